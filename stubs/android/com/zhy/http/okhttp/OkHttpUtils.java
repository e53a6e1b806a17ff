package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' OkHttpUtils (com.zhy), which is not served in a fitting form. Only the
 * GET and multipart POST chains the app calls: get()/post(), url, addParams, addFile, build,
 * execute(StringCallback). The request is sent by okhttp3 in the background and the answer is
 * handed to the callback on the main thread.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    /** Collects the url, the parameters and (for a POST) the files of one request. */
    public static class RequestBuilder {
        private final boolean post;
        private String url;
        /**
         * Kept as a list, so a key added twice is sent twice; the library keeps parameters in a
         * map, where the later value replaces the earlier one.
         */
        private final List<String[]> params = new ArrayList<>();
        private final List<Object[]> files = new ArrayList<>();

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            params.add(new String[]{key, value});
            return this;
        }

        public RequestBuilder addFile(String name, String filename, File file) {
            files.add(new Object[]{name, filename, file});
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            if (post) {
                // Posts always go out as multipart form data, even with no files, where the
                // library sends a URL-encoded form when no file is added.
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (String[] p : params) {
                    body.addFormDataPart(p[0], p[1]);
                }
                for (Object[] f : files) {
                    String type = URLConnection.guessContentTypeFromName((String) f[1]);
                    body.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(
                            MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
                }
                request.url(url).post(body.build());
            } else {
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                for (String[] p : params) {
                    httpUrl.addQueryParameter(p[0], p[1]);
                }
                request.url(httpUrl.build());
            }
            return new RequestCall(CLIENT.newCall(request.build()));
        }
    }

    /** One built request; execute sends it and reports exactly one answer to the callback. */
    public static class RequestCall {
        private final Call call;

        RequestCall(Call call) {
            this.call = call;
        }

        public void execute(final StringCallback callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    error(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            error(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        final String body = response.body().string();
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body);
                            }
                        });
                    } catch (IOException e) {
                        error(call, e);
                    } finally {
                        response.close();
                    }
                }

                private void error(final Call call, final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }
            });
        }
    }
}
