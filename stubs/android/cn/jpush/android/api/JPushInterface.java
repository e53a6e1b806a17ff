/*
 * Stand-in for the JPush client's JPushInterface. Push is a service that is not rebuilt: there is no
 * registration, so getRegistrationID gives "", an alias is never set (the callback answers NOT_REGISTERED
 * on the main thread), and stopping or resuming push does nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    /** The code setAliasAndTags answers with: not set, as there is no registration. */
    private static final int NOT_REGISTERED = -1;

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(NOT_REGISTERED, alias, tags));
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
