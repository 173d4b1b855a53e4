// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo), which no registry serves: the request
// builder base, handing the request on to okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Self-typed so that tag/params return the concrete PostRequest or GetRequest.
 * Parameters are kept as OkGo keeps them: a key maps to a list of values; a null key or value is
 * ignored; isReplace (default true) replaces the earlier values of the key instead of adding.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        put(key, value, isReplace.length > 0 ? isReplace[0] : true);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace.length > 0 ? isReplace[0] : true);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace.length > 0 ? isReplace[0] : true);
        return (R) this;
    }

    /** Adds every value under the one key, after any values the key already has. */
    public R addUrlParams(String key, List<String> values) {
        if (key != null && values != null) {
            for (String value : values) {
                put(key, value, false);
            }
        }
        return (R) this;
    }

    private void put(String key, String value, boolean isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace) {
            values.clear();
        }
        values.add(value);
    }

    /** The okhttp request this builder stands for. */
    protected abstract Request generateRequest();

    /**
     * Calls onBefore on the calling thread, runs the call on okhttp's threads, converts the reply
     * there, and delivers onSuccess or onError, then onAfter, on the main thread.
     * A reply with code 404 or 500 and above is an error, as in OkGo; other replies are converted.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        Request request = generateRequest();
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                sendError(delivery, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    sendError(delivery, callback, call, response, new IllegalStateException("服务器数据异常!"));
                    return;
                }
                final T t;
                try {
                    t = callback.convertSuccess(response);
                } catch (final Exception e) {
                    response.close();
                    sendError(delivery, callback, call, response, e);
                    return;
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        callback.onSuccess(t, call, response);
                        callback.onAfter(t, null);
                    }
                });
            }
        });
    }

    private static <T> void sendError(Handler delivery, final AbsCallback<T> callback, final Call call,
                                      final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
