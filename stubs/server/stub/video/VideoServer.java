package stub.video;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stub.server.Store;

import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * Stands in for the video device-management / media server (the server that commands the cameras), which the
 * app reaches over raw TCP through config.video.core.JSocket: one server for both roles.
 *
 * Usage
 * - Run alone: {@code java -cp <test classes + gson> stub.video.VideoServer [port]} (port 9000 by default, the
 *   seed's deviceManagePort; it loads the seed data itself). In-process: {@code int port = VideoServer.start(0);
 *   ... VideoServer.stop();} (port 0 picks a free port and the real one is returned); the app finds it through
 *   the login's deviceManageIp/deviceManagePort (AccountApi sends the system property zyprotection.video.port).
 * - Framing (JSocket, NET_TYPE_ZYXF): "ZYXF0001" + the body length as 16 zero-padded digits, then the body:
 *   a request or reply is GBK JSON text plus "\n"; a media frame is Struct.StreamHeader (12 bytes LE: version,
 *   type 0 = I frame, 2 reserved, payload length, timestamp ms) followed by the payload (see Camera).
 *   Requests and replies use the envelope {"version","kind","sessionId","api","params":{"data":[{row 0}]}}.
 * - getDeviceById, data {deviceId, channelIndex}: top-level "code" 0 with mediaSvrOutIP/mediaSvrOutPort (the
 *   address the request came to: this server is the media server too) and params.data[0] {deviceId,
 *   channelIndex, channelName, deviceName}; an unknown camera gives code 1 and "error".
 * - /vcell/video/getrealstream.htm, data {deviceId, channelIndex, streamCode 0 main / 1 sub}: params.code 1 and
 *   params.data[0].streamAVParam (Base64 of Struct.STREAM_AV_PARAM, 848 bytes: codec "RLE565", width,
 *   height, 16 colour bits, frame rate); then frames on the same connection, FRAME_RATE a second, until the
 *   app closes it. A failure gives params.code 0 and params.msg.
 * - /zcell/remotehost/ptzControl.htm, data {hostId, channelIndex, ptzCommand 1 up / 2 down / 3 left / 4 right,
 *   step, stop 0 start / 1 stop}: moves the camera (its pictures follow) and answers params.code 1 on the same
 *   connection, which stays open for the next command.
 * - A camera is a row of the stand-in store's deviceChannels (stub.server.Store) of channelType 1 on a video
 *   host (a device of deviceType 1) whose hostId or deviceId is the id asked for, with that channelIndex.
 * - For tests: framesSent(), ptzCommands() (the rows received, in order) and position(hostId, channelIndex).
 */
public class VideoServer {
    public static final String API_DEVICE = "getDeviceById";
    public static final String API_REAL_STREAM = "/vcell/video/getrealstream.htm";
    public static final String API_PTZ = "/zcell/remotehost/ptzControl.htm";

    private static final String PREFIX = "ZYXF0001";
    private static final int HEAD_LEN = 24;
    private static final Charset GBK = Charset.forName("GBK");

    private static ServerSocket server;
    private static final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private static final Map<String, Camera> cameras = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> ptzLog = new ArrayList<>();
    private static final AtomicLong framesSent = new AtomicLong();

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        Store.reload();
        port = start(port);
        System.out.println("video server stand-in on port " + port + " (cameras from " + Store.get().sources() + ")");
        Thread.currentThread().join();
    }

    /** Starts (or restarts) the server on the port (0: a free one) with every camera at rest; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        cameras.clear();
        synchronized (ptzLog) {
            ptzLog.clear();
        }
        framesSent.set(0);
        final ServerSocket s = new ServerSocket(port);
        server = s;
        Thread acceptor = new Thread(() -> accept(s), "stub-video");
        acceptor.setDaemon(true);
        acceptor.start();
        return s.getLocalPort();
    }

    /** Stops listening and closes every open connection (an open stream ends). */
    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            server = null;
        }
        for (Socket c : clients) {
            try {
                c.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        clients.clear();
    }

    /** Media frames sent since start, over all streams. */
    public static long framesSent() {
        return framesSent.get();
    }

    /** The PTZ commands received since start: rows {hostId, channelIndex, ptzCommand, step, stop}. */
    public static List<Map<String, Object>> ptzCommands() {
        synchronized (ptzLog) {
            return new ArrayList<>(ptzLog);
        }
    }

    /** The pan and tilt of a camera channel (0, 0 until it is moved). */
    public static int[] position(String hostId, int channelIndex) {
        return camera(hostId, String.valueOf(channelIndex)).position();
    }

    private static Camera camera(String id, String channelIndex) {
        return cameras.computeIfAbsent(id + "/" + channelIndex, k -> new Camera());
    }

    private static void accept(ServerSocket s) {
        while (!s.isClosed()) {
            try {
                Socket c = s.accept();
                clients.add(c);
                Thread t = new Thread(() -> serve(c), "stub-video-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** A stream opened on a connection: what it sends and when the next frame is due. */
    private static class Stream {
        Camera camera;
        int width;
        int height;
        long start = System.currentTimeMillis();
        long frameNo;
    }

    /**
     * Answers requests until the peer closes. Once a stream is open, frames go out at FRAME_RATE; between them
     * the connection is watched for the peer closing it or sending another request.
     */
    private static void serve(Socket socket) {
        try {
            PushbackInputStream in = new PushbackInputStream(socket.getInputStream(), 1);
            OutputStream out = socket.getOutputStream();
            Stream stream = null;
            while (true) {
                if (stream != null) {
                    long due = stream.start + stream.frameNo * 1000 / Camera.FRAME_RATE;
                    long wait = due - System.currentTimeMillis();
                    if (wait < -1000) {
                        // the peer fell behind: go on from now instead of sending the missed frames at once
                        stream.start -= wait;
                        wait = 0;
                    }
                    if (wait > 0) {
                        socket.setSoTimeout((int) wait);
                        int b;
                        try {
                            b = in.read();
                        } catch (SocketTimeoutException e) {
                            b = -2;
                        } finally {
                            socket.setSoTimeout(0);
                        }
                        if (b == -1) {
                            return;
                        }
                        if (b >= 0) {
                            in.unread(b);
                        } else {
                            continue;
                        }
                    } else {
                        sendFrame(out, stream);
                        continue;
                    }
                }
                JsonObject request = readRequest(in);
                if (request == null) {
                    return;
                }
                Stream opened = answer(socket, out, request);
                if (opened != null) {
                    stream = opened;
                }
            }
        } catch (IOException e) {
            // the peer went away
        } finally {
            clients.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    /** One framed request, or null when the connection ends or the header is not a ZYXF one. */
    private static JsonObject readRequest(PushbackInputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] head = new byte[HEAD_LEN];
        try {
            data.readFully(head);
        } catch (java.io.EOFException e) {
            return null;
        }
        String h = new String(head, GBK);
        if (!h.startsWith(PREFIX)) {
            return null;
        }
        int len = Integer.parseInt(h.substring(PREFIX.length()));
        byte[] body = new byte[len];
        data.readFully(body);
        return JsonParser.parseString(new String(body, GBK).trim()).getAsJsonObject();
    }

    private static Stream answer(Socket socket, OutputStream out, JsonObject request) throws IOException {
        String api = request.has("api") ? request.get("api").getAsString() : "";
        JsonObject row = row0(request);
        JsonObject reply = new JsonObject();
        reply.addProperty("version", 0);
        reply.addProperty("kind", 0);
        reply.add("sessionId", request.has("sessionId") ? request.get("sessionId") : null);
        reply.addProperty("api", api);
        JsonObject params = new JsonObject();
        JsonArray datas = new JsonArray();
        params.add("data", datas);
        reply.add("params", params);
        Stream opened = null;
        if (API_DEVICE.equals(api)) {
            deviceById(socket, row, reply, datas);
        } else if (API_REAL_STREAM.equals(api)) {
            opened = realStream(row, params, datas);
        } else if (API_PTZ.equals(api)) {
            ptz(row, params);
        } else {
            params.addProperty("code", 0);
            params.addProperty("msg", "不支持的接口" + api);
        }
        send(out, (reply + "\n").getBytes(GBK));
        return opened;
    }

    /** The device manager's answer: where the camera's media server is (here: this server). */
    private static void deviceById(Socket socket, JsonObject row, JsonObject reply, JsonArray datas) {
        String deviceId = text(row, "deviceId");
        String channelIndex = text(row, "channelIndex");
        Map<String, Object> channel = channel(deviceId, channelIndex);
        if (channel == null) {
            reply.addProperty("code", 1);
            reply.addProperty("error", "设备不存在");
            return;
        }
        Map<String, Object> device = Store.get().one("devices", "deviceId", channel.get("deviceId"));
        reply.addProperty("code", 0);
        reply.addProperty("mediaSvrOutIP", socket.getLocalAddress().getHostAddress());
        reply.addProperty("mediaSvrOutPort", String.valueOf(socket.getLocalPort()));
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", deviceId);
        d.addProperty("channelIndex", channelIndex);
        d.addProperty("channelName", str(channel.get("channelName")));
        d.addProperty("deviceName", device == null ? "" : str(device.get("deviceName")));
        datas.add(d);
    }

    /** The media server opening a live stream: its parameters now, its frames after the reply. */
    private static Stream realStream(JsonObject row, JsonObject params, JsonArray datas) {
        String deviceId = text(row, "deviceId");
        String channelIndex = text(row, "channelIndex");
        String streamCode = text(row, "streamCode");
        if (channel(deviceId, channelIndex) == null) {
            params.addProperty("code", 0);
            params.addProperty("msg", "设备不存在");
            return null;
        }
        if (!"0".equals(streamCode) && !"1".equals(streamCode)) {
            params.addProperty("code", 0);
            params.addProperty("msg", "码流类型错误");
            return null;
        }
        Stream stream = new Stream();
        stream.camera = camera(deviceId, channelIndex);
        stream.width = "0".equals(streamCode) ? Camera.MAIN_WIDTH : Camera.SUB_WIDTH;
        stream.height = "0".equals(streamCode) ? Camera.MAIN_HEIGHT : Camera.SUB_HEIGHT;
        params.addProperty("code", 1);
        params.addProperty("msg", "");
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", deviceId);
        d.addProperty("channelIndex", channelIndex);
        d.addProperty("streamCode", streamCode);
        d.addProperty("streamAVParam", Base64.getEncoder().encodeToString(avParam(stream.width, stream.height)));
        datas.add(d);
        return stream;
    }

    private static void ptz(JsonObject row, JsonObject params) {
        String hostId = text(row, "hostId");
        String channelIndex = text(row, "channelIndex");
        String command = text(row, "ptzCommand");
        String step = text(row, "step");
        String stop = text(row, "stop");
        synchronized (ptzLog) {
            ptzLog.add(row("hostId", hostId, "channelIndex", channelIndex, "ptzCommand", command, "step", step,
                    "stop", stop));
        }
        if (channel(hostId, channelIndex) == null) {
            params.addProperty("code", 0);
            params.addProperty("msg", "设备不存在");
            return;
        }
        boolean done;
        try {
            done = camera(hostId, channelIndex).ptz(Integer.parseInt(command),
                    step.isEmpty() ? 1 : Integer.parseInt(step), "1".equals(stop));
        } catch (NumberFormatException e) {
            done = false;
        }
        params.addProperty("code", done ? 1 : 0);
        params.addProperty("msg", done ? "" : "不支持的云台命令");
    }

    /** The camera channel: a video channel of that hostId or deviceId and channelIndex, or null. */
    private static Map<String, Object> channel(String id, String channelIndex) {
        if (id.isEmpty()) {
            return null;
        }
        return Store.get().first("deviceChannels", r -> (id.equals(str(r.get("hostId"))) || id.equals(str(r.get("deviceId"))))
                && channelIndex.equals(str(r.get("channelIndex"))) && Store.is(r, "channelType", "1")
                && Store.get().count("devices", Store.eq("deviceId", r.get("deviceId"), "deviceType", "1")) > 0);
    }

    /** Struct.STREAM_AV_PARAM: ProtocolName[32], bHaveVideo, bHaveAudio (short), VIDEO_PARAM, AUDIO_PARAM. */
    private static byte[] avParam(int width, int height) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(32 + 2 + 2 + 536 + 276).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put(fixed("RTV", 32));
        b.putShort((short) 1);
        b.putShort((short) 0);
        b.put(fixed("RLE565", 256));
        b.putInt(width);
        b.putInt(height);
        b.putInt(16);
        b.putInt(Camera.FRAME_RATE);
        b.putInt(0);
        b.put(new byte[256]);
        b.putInt(0);
        // AUDIO_PARAM: no audio, all zero
        return b.array();
    }

    private static byte[] fixed(String s, int len) {
        byte[] out = new byte[len];
        byte[] src = s.getBytes(GBK);
        System.arraycopy(src, 0, out, 0, Math.min(src.length, len));
        return out;
    }

    private static void sendFrame(OutputStream out, Stream stream) throws IOException {
        byte[] payload = stream.camera.frame(stream.width, stream.height, stream.frameNo);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(12 + payload.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 1);
        b.put((byte) 0);
        b.putShort((short) 0);
        b.putInt(payload.length);
        b.putInt((int) (System.currentTimeMillis() - stream.start));
        b.put(payload);
        send(out, b.array());
        stream.frameNo++;
        framesSent.incrementAndGet();
    }

    private static void send(OutputStream out, byte[] body) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream(HEAD_LEN + body.length);
        frame.write(String.format("%s%016d", PREFIX, body.length).getBytes(GBK));
        frame.write(body);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static JsonObject row0(JsonObject request) {
        if (request.has("params") && request.get("params").isJsonObject()) {
            JsonObject params = request.getAsJsonObject("params");
            if (params.has("data") && params.get("data").isJsonArray() && params.getAsJsonArray("data").size() > 0
                    && params.getAsJsonArray("data").get(0).isJsonObject()) {
                return params.getAsJsonArray("data").get(0).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
