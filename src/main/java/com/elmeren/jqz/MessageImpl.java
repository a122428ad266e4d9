/*
 * Answers the IMessage questions about screens: MainActivity is the home activity and
 * GuideActivity the guide, both checked with instanceof, while the home activity name is returned
 * as null.
 */
package com.elmeren.jqz;

import android.app.Activity;

import com.elmeren.jqz.ui.guide.GuideActivity;
import com.elmeren.jqz.ui.home.MainActivity;
import com.fenvinix.base.IMessage;

public class MessageImpl implements IMessage {
    @Override
    public Class<? extends Activity> getHomeActivity() {
        return MainActivity.class;
    }

    @Override
    public boolean isGuideActivity(Activity activity) {
        return activity instanceof GuideActivity;
    }

    @Override
    public boolean isHomeActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    @Override
    public String getHomeActivityName() {
        return null;
    }
}
