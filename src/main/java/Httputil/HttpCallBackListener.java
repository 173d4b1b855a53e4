package Httputil;

/**
 * The outcome of HttpRequest.sendPost, reported on the main thread.
 */
public interface HttpCallBackListener {

    /**
     * The body of a successful (2xx) reply.
     */
    void onSuccess(String response);

    /**
     * The request could not be sent, or the server did not answer with 2xx.
     */
    void onError(Exception e);
}
