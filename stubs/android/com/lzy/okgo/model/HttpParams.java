/*
 * Stand-in for OkGo's model.HttpParams: the text and file parts of a request, in the order put.
 * The app's utils.OkGoUtils reads urlParams and fileParams to build its multipart body.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, File file) {
        fileParams.put(key, file);
    }

    /** isReplace is accepted as the callers pass it; a key put again replaces the old value. */
    public void put(String key, String value, boolean... isReplace) {
        urlParams.put(key, value);
    }
}
