/*
 * Contract an app supplies through InterfaceManager.set to identify its home and guide activities
 * and to name the home activity.
 */
package com.fenvinix.base;

import android.app.Activity;

public interface IMessage {
    /** 是否是主页 */
    boolean isHomeActivity(Activity activity);

    /** 重启进主页 */
    Class<? extends Activity> getHomeActivity();

    String getHomeActivityName();

    /** 是否是引导页 */
    boolean isGuideActivity(Activity activity);
}
