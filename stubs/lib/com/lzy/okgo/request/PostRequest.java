// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo), which no registry serves: a POST request,
// a url-encoded form, or a multipart form when files are added.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Adds the files under the one key, after any files the key already has. */
    public PostRequest addFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            List<File> list = fileParamsMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParamsMap.put(key, list);
            }
            for (File file : files) {
                if (file != null) {
                    list.add(file);
                }
            }
        }
        return this;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        // Here the body type depends only on whether files were added. OkGo's PostRequest can also
        // force a multipart form with isMultipart and send a raw body with upString or upJson,
        // which this stub does not offer.
        if (fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(guessMimeType(file.getName()), file));
                }
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body).tag(tag).build();
    }

    private static MediaType guessMimeType(String name) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(name.replace("#", ""));
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
