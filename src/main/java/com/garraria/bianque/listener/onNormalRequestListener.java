package com.garraria.bianque.listener;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Callbacks of OkGoUtils.normalRequest, all on the main thread.
 */
public interface onNormalRequestListener<T> {

    void onUploadProgress(Progress progress);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
