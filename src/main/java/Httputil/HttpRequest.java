package Httputil;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain form POST outside OkGo. The request runs on okhttp's worker thread; the listener is
 * called on the main thread.
 */
public class HttpRequest {

    private static OkHttpClient client = new OkHttpClient();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts each entry as a form field (its value as text; an entry with a null value is left
     * out).
     */
    public static void sendPost(String url, Map<String, ?> params, final HttpCallBackListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(builder.build()).build();
        } catch (IllegalArgumentException e) {
            postError(listener, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        postError(listener, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    postError(listener, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(final HttpCallBackListener listener, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(e);
            }
        });
    }
}
