// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo), which no registry serves: a GET request,
// its parameters sent in the query string.
package com.lzy.okgo.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') > 0 || url.indexOf('&') > 0 ? "&" : "?");
        try {
            for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    sb.append(entry.getKey()).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        sb.deleteCharAt(sb.length() - 1);
        return new Request.Builder().url(sb.toString()).get().tag(tag).build();
    }
}
