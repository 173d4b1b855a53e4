// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo), which no registry serves: the callback
// that receives the reply body decoded as a picture.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    /** The bitmap is null when the body is not a picture BitmapFactory can decode. */
    @Override
    public Bitmap convertSuccess(Response response) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        response.close();
        return bitmap;
    }
}
