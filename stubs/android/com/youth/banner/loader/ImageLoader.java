package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for youth Banner's ImageLoader (com.youth.banner), which is not served in a fitting
 * form. The banner makes an ImageView for each page and asks the loader to fill it from path.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
