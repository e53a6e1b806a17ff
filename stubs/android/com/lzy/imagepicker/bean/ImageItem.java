/*
 * Stand-in for lzy ImagePicker's bean.ImageItem: a picked image, as the app reads it.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** Absolute path of the image file. */
    public String path;
}
