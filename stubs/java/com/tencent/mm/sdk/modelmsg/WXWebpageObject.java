// Stand-in for the WeChat SDK's WXWebpageObject (com.tencent.mm.sdk, WeChat sign-in/share, no WeChat app here): the
// address of a shared web page.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
