// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo), which no registry serves: the callback
// that saves the reply body to a file and reports the download progress.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import okhttp3.Response;

/**
 * Saves into the "download" folder of the external storage, under the name the reply's
 * Content-Disposition gives, else the last segment of the URL.
 */
public abstract class FileCallback extends AbsCallback<File> {

    /** Least time between two progress reports, in ms. */
    private static final long REFRESH_TIME = 100;

    @Override
    public File convertSuccess(Response response) throws Exception {
        // This stub always saves into the external storage's download folder, under the reply's
        // own file name. OkGo's FileCallback can be given a folder and a file name through its
        // constructors.
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        File file = new File(dir, getNetFileName(response));
        Handler delivery = new Handler(Looper.getMainLooper());
        long total = response.body().contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buf = new byte[2048];
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                current += len;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= REFRESH_TIME) {
                    lastReport = now;
                    postProgress(delivery, current, total, start, now);
                }
            }
            fos.flush();
        } finally {
            fos.close();
            response.close();
        }
        postProgress(delivery, current, total, start, SystemClock.elapsedRealtime());
        return file;
    }

    private void postProgress(Handler delivery, final long current, long total, long start, long now) {
        final long totalSize = total < 0 ? current : total;
        final float progress = totalSize == 0 ? 1f : current * 1f / totalSize;
        final long speed = now > start ? current * 1000 / (now - start) : current;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, totalSize, progress, speed);
            }
        });
    }

    private static String getNetFileName(Response response) throws Exception {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i != -1) {
                String name = disposition.substring(i + "filename=".length()).replace("\"", "");
                if (name.length() > 0) {
                    return URLDecoder.decode(name, "UTF-8");
                }
            }
        }
        String path = response.request().url().encodedPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() > 0 ? URLDecoder.decode(name, "UTF-8") : "nofilename";
    }
}
