/*
 * Stand-in for Umeng's UMShareAPI. Third-party sign-in is a service that is not rebuilt: getPlatformInfo
 * answers, on the main thread, with one plain identity per platform (uid, name, gender, and an iconurl
 * that is a file:// URL of a plain grey PNG in the cache dir), so the app's own code after sign-in runs.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            String id = platform.name().toLowerCase();
            Map<String, String> data = new HashMap<>();
            data.put("uid", id + "-uid-1");
            data.put("name", id + " user");
            data.put("gender", "男");
            try {
                data.put("iconurl", Uri.fromFile(avatar(activity, id)).toString());
            } catch (IOException e) {
                listener.onError(platform, 0, e);
                return;
            }
            listener.onComplete(platform, 0, data);
        });
    }

    /** Nothing to hand on: sign-in does not go through another activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static File avatar(Context context, String id) throws IOException {
        File file = new File(context.getCacheDir(), "umeng_avatar_" + id + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }
}
