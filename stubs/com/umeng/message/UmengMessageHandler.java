// Stand-in for Umeng push (not usable here): told of arriving messages. There is no push service,
// so messages arrive only when a caller (a test) hands them to these methods.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** A notification message arrived; returns the notification to show, or null for none. */
    public Notification getNotification(Context context, UMessage msg) {
        // Always null here; Umeng's own handler builds a default notification.
        return null;
    }

    /** A custom (silent) message arrived. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
