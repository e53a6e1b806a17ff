package com.garraria.bianque;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garraria.bianque.stub.StubServer;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.OkGoUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: starts the backend stand-in and points the app at it before the first request,
 * and waits for the background HTTP calls and the paused main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected StubServer stub;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startStub() throws Exception {
        // ButterKnife's click guard is static: a click a failed test left behind must not block this one's.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        stub = StubServer.startForApp();
    }

    @After
    public void stopStub() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        stub.stop();
    }

    /** Creates, starts and resumes a screen, then waits until its first requests are answered. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        settle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Runs the main looper until no HTTP call is in flight and nothing is left to run now. */
    protected void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (running() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static int running() {
        return calls(OkHttpUtils.class) + calls(OkGoUtils.class);
    }

    private static int calls(Class<?> owner) {
        for (Field field : owner.getDeclaredFields()) {
            if (field.getType() == OkHttpClient.class) {
                try {
                    field.setAccessible(true);
                    OkHttpClient client = (OkHttpClient) field.get(null);
                    return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return 0;
    }

    /** Stores the given user as logged in, as the login screens do. */
    protected void loggedInAs(int userId) {
        SharedPreferenceUtil.SaveData(UrlUtils.userId, userId);
    }

    /** Sends one operation (key, value, ...) through the app's own transport and returns the answer. */
    protected JSONObject call(String... kv) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int k = 0; k < kv.length; k += 2) map.put(kv[k], kv[k + 1]);
        return get(HttpUrl.get(UrlUtils.url).newBuilder().addQueryParameter("ciphertext", MyOkHttpUtils.stringToAscii(map)).build());
    }

    protected static JSONObject get(HttpUrl url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** Taps and settles: a ButterKnife click stays disabled until the main looper runs again. */
    protected void click(Activity in, int id) {
        in.findViewById(id).performClick();
        settle();
    }

    protected static String text(Activity in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
