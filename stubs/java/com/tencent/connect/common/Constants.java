// Stand-in for the QQ SDK's Constants (com.tencent.connect.common, QQ sign-in/share, no QQ app here).
package com.tencent.connect.common;

public final class Constants {
    /** Request code of the QQ sign-in, under which its answer comes back as an activity result. */
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}
