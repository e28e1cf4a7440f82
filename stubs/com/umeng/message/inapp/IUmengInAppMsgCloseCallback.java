// Stand-in for the Umeng push SDK's in-app message callback (not served by Maven Central).
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onColse();
}
