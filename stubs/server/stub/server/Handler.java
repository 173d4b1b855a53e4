package stub.server;

/**
 * One endpoint of the server stand-in: returns the value sent as "data" of {"code":"0","data":...}
 * (null leaves "data" out; a StubServer.top(...) map is sent at the top level instead), or throws ApiError.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
