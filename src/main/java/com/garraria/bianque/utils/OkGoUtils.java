/*
 * Builds a multipart form from an HttpParams object, sends it asynchronously with one shared
 * OkHttpClient, and hands the outcome to the listener through a main-thread Handler. Text entries
 * become plain fields and file entries become octet-stream parts named after the file.
 * onUploadProgress is not called anywhere in this class.
 */
package com.garraria.bianque.utils;

import android.os.Handler;
import android.os.Looper;

import com.garraria.bianque.listener.onNormalRequestListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 上传: posts the params as a multipart form (text fields and files) and answers on the main thread.
 * A reply with HTTP status 2xx goes to onSuccess with its text; anything else, or no reply, to onError.
 */
public class OkGoUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void normalRequest(String url, Object tag, HttpParams params, final onNormalRequestListener<String> listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Only urlParams and fileParams are read; each map entry becomes one form part.
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParams.entrySet()) {
            File file = entry.getValue();
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // Stores the caller's tag on the OkHttp request so the call can be found by that tag
        // later.
        Request request = new Request.Builder().url(url).tag(tag).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A network failure gives onError with null text, so listeners must cope with a
                // null body.
                deliver(listener, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read fully on OkHttp's worker thread before switching threads; a 404
                // reply still reaches onError, carrying its page text.
                String text = response.body().string();
                deliver(listener, response.isSuccessful(), text);
            }
        });
    }

    private static void deliver(final onNormalRequestListener<String> listener, final boolean success, final String text) {
        // Posting to the main looper makes both callbacks run on the UI thread even though OkHttp
        // answers on a background thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess(new Response<>(text));
                } else {
                    listener.onError(new Response<>(text));
                }
            }
        });
    }
}
