/*
 * Stand-in for AndroidUtilCode's ActivityUtils: keeps the live activities, oldest first, through
 * Application.ActivityLifecycleCallbacks, which init(Application) registers (called from MyApplication.onCreate).
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /** Finishes every live activity but the one created last. */
    public static void finishAllActivitiesExceptNewest() {
        for (int i = 0; i < ACTIVITIES.size() - 1; i++) {
            ACTIVITIES.get(i).finish();
        }
    }
}
