/*
 * Static helpers that change the status bar of an activity's window: its colour, a transparent bar
 * with content drawn beneath it, the darkness of its icons, and hiding it. Each helper acts on the
 * window at the moment it is called, so later calls can overwrite earlier ones. For example,
 * setLightStatusBar replaces the whole system UI visibility value that transparencyBar set, while
 * hideStatusBar only toggles the separate FLAG_FULLSCREEN window flag.
 */
package com.obdedor.xingyikaojiao.receiver;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * colorId is a colour resource id.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // A translucent status bar would draw a scrim over the colour, so that flag is cleared
        // first. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // getColor resolves the resource id; passing a raw ARGB value here instead of an id would
        // throw Resources.NotFoundException.
        window.setStatusBarColor(activity.getColor(colorId));
    }

    /**
     * 全透明状态栏: the content is laid out under it.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The layout flags let the content extend under the bar, which the transparent colour then
        // shows through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * dark: dark icons and text on the status bar; fullScreen keeps the content under the bar.
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean fullScreen) {
        // For example, dark=true with fullScreen=false gives SYSTEM_UI_FLAG_VISIBLE |
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Because the whole value is replaced, this also removes
        // the layout flags that transparencyBar set.
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_VISIBLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static void hideStatusBar(Activity activity, boolean hide) {
        // Adding or clearing FLAG_FULLSCREEN leaves the bar colour and the visibility flags set by
        // the other helpers unchanged.
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
