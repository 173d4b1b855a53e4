/*
 * Plays back one recorded file. RunBefore connects, sends a replay request built from the file
 * description and reads the stream parameters; each Run call then reads one block from the socket
 * and queues it in the inherited buffer array. The public flags steer this: m_isStop and m_isPause
 * make Run only sleep 10 ms, and m_isControl makes read blocks be discarded. A failed start or
 * read sets m_isStop, which halts reading but does not end the thread. Control sends a replay
 * control command over its own socket, and RunAfter disconnects and clears the buffer.
 */
package config.video.core;

import android.util.Base64;
import android.util.Log;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放视频 数据获取类
 */
public class StreamVOD extends StreamDefine {

    private String m_hostId = "";
    private int m_channelIndex = -1;
    private JSONObject m_fileInfo = null;

    /**
     * Public so outside code can set them; m_isStop is also set here when the start or a read
     * fails.
     */
    public boolean m_isStop = false;
    public boolean m_isPause = false;
    public boolean m_isControl = false;

    /**
     * 构造方法
     *
     * @param playWnd 播放视频容器
     * @param taskId 任务值
     * @param ipAddr 服务器地址
     * @param port 服务器端口
     * @param hostId 设备在无服务器中的唯一标识
     * @param channelIndex 视频通道索引
     * @param fileInfo 回放文件的信息
     */
    public StreamVOD(MediaPlayer playWnd, String taskId, String ipAddr, int port, String hostId, int channelIndex, JSONObject fileInfo) {
        super(taskId, ipAddr, port);

        m_mediaPlayer = playWnd;
        m_hostId = hostId;
        m_channelIndex = channelIndex;
        m_fileInfo = fileInfo;

        // Stream kind marker: 1 here, 0 in StreamRTV.
        m_type = 1;
    }

    /**
     * 设置停止标志
     *
     * @param isStop 是否停止
     */
    @Override
    public void setStopFlag(boolean isStop) {
        m_isTerminated = isStop;

        // 如果需要停止
        if (m_isTerminated) {
            // 断开连接
            m_socket.DisConnect();
        }
    }

    /**
     * 线程运行前执行函数
     */
    @Override
    protected void RunBefore() {
        if (!StartRecvVideoStream()) {
            // Run then sees m_isStop on every call and only sleeps, so reading never starts.
            m_isStop = true;
        }
    }

    /**
     * 线程运行函数
     */
    @Override
    protected void Run() {
        try {
            // Paused or stopped: nothing is read, and the 10 ms sleep keeps repeated calls from
            // spinning.
            if (m_isStop || m_isPause) {
                // 停止休息
                sleep(10);
                return;
            }

            if (!RecvVideoStream()) {
                // Once set, no further reads happen; unlike the live stream, a failed read is not
                // retried.
                m_isStop = true;
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 线程运行后执行函数
     */
    @Override
    protected void RunAfter() {
        // 关闭视频流
        StopRecvVideoStream();
        // 清空数据缓存池
        ClearDataBuffer();
    }

    /**
     * 打开视频流
     */
    private boolean StartRecvVideoStream() {
        // 如果系统未连接
        if (!m_socket.IsConnected()) {
            // 连接服务器
            if (!m_socket.Connect(m_address, m_port, 5000)) {
                m_socket.DisConnect();
                return false;
            }
        }

        m_socket.SetReceiveBufferSize(1024 * 100);
        // A fresh request is built on each start and filled from m_fileInfo; a missing or mistyped
        // key throws JSONException and the start returns false.
        Json request = new Json();
        Json response = new Json();

        try {
            request.setApi("/zcell/video/getreplaystream.htm");

            request.setData("taskId", m_taskId);
            request.setData("hostId", m_hostId);
            request.setData("channelIndex", m_channelIndex);
            request.setData("fileName", m_fileInfo.getString("fileName"));
            request.setData("fileSize", m_fileInfo.getInt("fileSize"));
            request.setData("fileIndex", m_fileInfo.getInt("fileIndex"));
            request.setData("startTime", m_fileInfo.getString("startTime"));
            request.setData("endTime", m_fileInfo.getString("endTime"));
            request.setData("fileLocation", m_fileInfo.getInt("fileLocation"));
            request.setData("sessionId", m_fileInfo.getString("sessionId"));

            // 进行请求
            if (m_socket.Request(request.toString(), response, 60000) != 1 || response.Code() != 1) {
                if (response.Msg().isEmpty()) {
                    response.setMsg("服务器响应超时!");
                }

                m_socket.DisConnect();

                // 提醒用户
                if (m_mediaPlayer != null) {
                    // 提醒用户
                    m_mediaPlayer.setHint("播放异常【" + response.Msg() + "】");
                }

                return false;
            } else {
                // These fields come from Params, not Data as in the live stream: bufFill must be
                // the text true and videoSocket a positive number, otherwise the socket is
                // dropped.
                boolean bBufFill = Boolean.parseBoolean(response.Params("bufFill").toString());
                int videoSocket = Integer.parseInt(response.Params("videoSocket").toString());
                // 缓冲未填充或视频socket无效时断开
                if (!bBufFill || videoSocket <= 0) {
                    m_socket.DisConnect();
                    return false;
                }

                String streamAVParam = response.Params("streamAVParam").toString();

                // 如果有数据
                if (!streamAVParam.isEmpty()) {
                    byte[] streamAVParamBytes = Base64.decode(streamAVParam, Base64.DEFAULT);
                    _STREAM_AV_PARAM.ReadFormBuff(streamAVParamBytes);
                    // Logs the whole response only when stream parameters were present.
                    Log.i("StreamVOD", response.toString());
                }
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 接收远程视频流
     */
    private boolean RecvVideoStream() {
        // 如果未连接，返回失败
        if (m_socket == null || !m_socket.IsConnected()) {
            return false;
        }

        // 获取流数据
        ByteBuffer buff = m_socket.Read(30000);
        if (buff == null || buff.limit() <= 0) {
            m_socket.DisConnect();
            return false;
        }

        // 当处于控制阶段（快进，快退，暂停，拖动等），不要有数据进来
        if (m_isControl) {
            // During a control phase the block is still read, so the socket keeps draining, but it
            // is dropped instead of queued; returning true keeps m_isStop unset.
            return true;
        }

        BuffArray.BuffInfo buffInfo = new BuffArray.BuffInfo();
        buffInfo.setBuff(buff.array());
        buffInfo.setLen(buff.limit());
        m_buffArray.InsertOneBuff(buffInfo);

        return true;
    }

    /**
     * 关闭视频流
     */
    private boolean StopRecvVideoStream() {
        if (m_socket != null) {
            // 断开连接
            m_socket.DisConnect();
        }
        return true;
    }

    /**
     * 控制录像播放
     *
     * @param controlKind 控制类型
     * @param progresscode 进度值
     * @param controlFlag 控制标志
     */
    public boolean Control(int controlKind, int progresscode, long controlFlag) {
        // A separate socket keeps the control exchange apart from the stream being read on
        // m_socket; the finally block disconnects it on every path past the connect.
        JSocket socket = new JSocket();

        // 连接服务器
        if (!socket.Connect(m_address, m_port, 5000)) {
            socket.DisConnect();
            return false;
        }

        Json request = new Json();
        Json response = new Json();

        try {
            request.setApi("/zcell/video/replaycontrol.htm");
            request.setData("hostId", m_hostId);
            request.setData("taskId", m_taskId);
            request.setData("sessionId", m_fileInfo.getString("sessionId"));
            request.setData("channelIndex", m_channelIndex);
            request.setData("controlkind", controlKind);
            request.setData("progresscode", progresscode);
            request.setData("controlFlag", controlFlag);
            request.setData("fileName", m_fileInfo.getString("fileName"));
            request.setData("fileIndex", m_fileInfo.getInt("fileIndex"));
            request.setData("fileLocation", m_fileInfo.getInt("fileLocation"));

            // 进行请求
            if (socket.Request(request.toString(), response, 10000) != 1 || response.Code() != 1) {
                // True only when the call returns 1 and the server code is 1 within the 10000
                // timeout; the response message is not shown to the user here.
                return false;
            } else {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } finally {
            socket.DisConnect();
        }
    }
}
