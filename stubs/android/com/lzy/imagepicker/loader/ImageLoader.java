/*
 * Stand-in for lzy ImagePicker's loader.ImageLoader: what a picker grid would call to show a thumbnail.
 * The app's utils.ImageLoaderUtils implements it.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
