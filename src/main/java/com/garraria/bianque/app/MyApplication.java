package com.garraria.bianque.app;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.garraria.bianque.utils.SharedPreferenceUtil;

/**
 * Starts the stored settings, the activity list and the image library, and shows one progress
 * dialog at a time for the screens that wait on an upload or a request.
 */
public class MyApplication extends Application {

    private static ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
        ActivityUtils.init(this);
        // SoLoader, started by Fresco, reads the native library folder, which a JVM host (Robolectric)
        // leaves unset.
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        }
        Fresco.initialize(this);
    }

    public static void mSVProgressHUDShow(Context context, String msg) {
        mSVProgressHUDHide();
        progressDialog = ProgressDialog.show(context, null, msg);
    }

    /**
     * Closes the progress dialog; does nothing when none is showing.
     */
    public static void mSVProgressHUDHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
