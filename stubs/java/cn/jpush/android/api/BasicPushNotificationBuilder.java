// Stand-in for the JPush client's BasicPushNotificationBuilder (push service, not served): holds the
// notification icon.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
