// Stand-in for the Umeng push SDK's UTrack (com.umeng.message, a push service that cannot run here): holds the
// callback type of PushAgent.addExclusiveAlias.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
