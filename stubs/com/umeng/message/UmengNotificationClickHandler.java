// Stand-in for Umeng push (not usable here): told when a push notification with a custom action
// is clicked (only a caller such as a test does that here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
