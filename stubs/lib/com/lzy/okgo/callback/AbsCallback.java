// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo), which no registry serves: the callback
// base that a request calls back.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * onBefore runs on the thread that calls execute; convertSuccess runs on okhttp's thread;
 * onSuccess or onError, then onAfter, run on the main thread.
 */
public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    /** Turns the reply into the value handed to onSuccess. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    /** t is the converted value after a success (e null), or null after an error. */
    public void onAfter(T t, Exception e) {
    }

    /** Progress of a file download, in bytes; networkSpeed is bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
