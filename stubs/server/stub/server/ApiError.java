package stub.server;

/** An error reply of the server stand-in: {"code":"<code>","error":"<message>"}. */
public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(int code, String message) {
        this(String.valueOf(code), message);
    }
}
