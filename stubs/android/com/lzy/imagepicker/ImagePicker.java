/*
 * Stand-in for lzy ImagePicker's ImagePicker (com.lzy.imagepicker): only the members the app calls.
 * Picking is handed on to the system's picker or camera by ui.ImageGridActivity; cropping is never done.
 */
package com.lzy.imagepicker;

import android.content.Context;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ImagePicker {

    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Key of the ArrayList<ImageItem> in the result Intent. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private int selectLimit = 9;
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** The system's picker decides whether it offers the camera. */
    public void setShowCamera(boolean showCamera) {
    }

    /** Crop settings: the stand-in does not crop. */
    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    /** Folder for picked copies; the crop folder is a sub-folder of it. */
    public File getPickFolder(Context context) {
        return new File(context.getCacheDir(), "imagepicker");
    }

    public File getCropCacheFolder(Context context) {
        return new File(getPickFolder(context), "crop");
    }
}
