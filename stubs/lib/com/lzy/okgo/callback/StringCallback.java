// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo), which no registry serves: the callback
// that receives the reply body as text.
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        String s = response.body().string();
        response.close();
        return s;
    }
}
