package util.fragmentphoto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast on the main thread, so it can be called from any thread.
     */
    public static void showToast(final Context context, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
