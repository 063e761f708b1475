// Stand-in for the JPush client's JPushInterface (push service, not served): keeps what the app sets
// (debug mode, init, notification builders, alias) in memory to be read back; nothing is sent.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JPushInterface {
    public static volatile boolean debugMode;
    public static volatile boolean initialized;
    public static volatile String alias;
    public static final Map<Integer, BasicPushNotificationBuilder> builders = new ConcurrentHashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
