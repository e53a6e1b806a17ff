package com.zyao89.view.zloading;

/**
 * Stand-in for ZLoading's Z_TYPE (com.zyao89.view.zloading), which is not served in a fitting
 * form: the loading animation the app asks for.
 */
public enum Z_TYPE {
    LEAF_ROTATE
}
