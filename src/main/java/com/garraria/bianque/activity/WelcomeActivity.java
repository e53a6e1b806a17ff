/*
 * Splash screen that sends a "public" request carrying the app's version code and, apart from that
 * request, opens MainActivity and finishes itself 3000 ms after onCreate. The reply can only show
 * a tips message; it never changes the timing or where the app goes next. onDestroy clears the
 * handler so that leaving early stops the delayed launch.
 */
package com.garraria.bianque.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.StateBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {

    /**
     * Created on the main thread, so the delayed Runnable runs there; onDestroy removes everything
     * queued on it.
     */
    private Handler handler = new Handler();

    @Override
    int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent before the timer is posted, and the 3000 ms delay does not wait for its reply.
        getCommn();
        handler
                .postDelayed(
                        new Runnable() {
                            public void run() {
                                openActivity(MainActivity.class);
                                finish();
                            }
                        }, 3000);

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (back) cancels the pending opening of MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void getCommn() {

        Map<String, String> params = new HashMap<>();
        params.put("mapping", "public");
        params.put("state", "2");
        // packageCode's result is made a String, since the params map holds only strings.
        params.put("version", "" + packageCode(this));
        params.put("httpStyle", "1");
        String ciphertext = MyOkHttpUtils.stringToAscii(params);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    // A failed request is ignored; the splash still moves on when the timer fires.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Logs the whole raw reply at error level.
                        Log.e("shi<<<", response);
                        try {
                            StateBean bean = new Gson().fromJson(response, StateBean.class);
                            // Only a code other than 1 shows the server message. Code 1, an empty
                            // body and a body that is not JSON pass silently.
                            if (bean != null && bean.getCode() != 1) {
                                showTips(bean.getMsg());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
