/*
 * Pulls a live video stream for one channel from a server over the inherited socket and queues
 * each received block in the inherited buffer array. RunBefore does nothing. Each call of Run does
 * one step, driven by flags that carry state between calls: a pending close first, then a pending
 * open, then one read if the stream is open. A failed read sets both pending flags, so a later Run
 * reconnects and resends the request. RunAfter closes an open stream and clears the buffer, and
 * setStopFlag cuts waits short and drops the connection.
 */
package config.video.core;

import android.util.Base64;

import java.nio.ByteBuffer;

/**
 * 实时视频 数据获取线程
 */
public class StreamRTV extends StreamDefine {

    private String m_hostId = "";
    private int m_channelIndex = -1;
    private int m_codeType = 0;
    /**
     * m_isNeedOpenStream starts true so the first Run opens the stream; m_isNeedCloseStream is set
     * only after a failed read.
     */
    private boolean m_isOpenStream = false;
    private boolean m_isNeedOpenStream = true;
    private boolean m_isNeedCloseStream = false;

    private Json m_request = null;

    /**
     * 构造方法
     *
     * @param playWnd 播放视频容器
     * @param taskId 任务值
     * @param ipAddr 服务器地址
     * @param port 服务器端口
     * @param hostId 设备在无服务器中的唯一标识
     * @param channelIndex 视频通道索引
     * @param codeType 码流类型
     * @param request 请求的json
     */
    public StreamRTV(MediaPlayer playWnd, String taskId, String ipAddr, int port, String hostId, int channelIndex, int codeType, Json request) {
        super(taskId, ipAddr, port);

        m_mediaPlayer = playWnd;
        m_hostId = hostId;
        m_channelIndex = channelIndex;
        m_codeType = codeType;
        // Stream kind marker: 0 here, 1 in StreamVOD.
        m_type = 0;
        m_request = request;
    }

    /**
     * 设置停止标志
     *
     * @param isStop 是否停止
     */
    @Override
    public void setStopFlag(boolean isStop) {
        // Disconnects at once instead of waiting for Run to see the flag; a false value only
        // clears the flag and leaves the socket as it is.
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
    }

    /**
     * 线程运行函数
     */
    @Override
    protected void Run() {
        try {
            // 判断是否需要关闭数据
            if (m_isNeedCloseStream) {
                // 判断是否已开启流
                if (m_isOpenStream) {
                    // 关闭流
                    CloseStream();
                }
                m_isOpenStream = false;
                m_isNeedCloseStream = false;
            }

            // 如果需要打开流
            if (m_isNeedOpenStream) {
                // 如果当前已开启流
                if (m_isOpenStream) {
                    // Opened on an earlier call, so the open request is cleared and no new request
                    // is sent.
                    m_isNeedOpenStream = false;
                } else {
                    // 开启流
                    m_isOpenStream = OpenStream();

                    // 判断是否开启成功
                    if (!m_isOpenStream) {
                        // 停顿３秒钟再执行
                        Wait(3000);
                    }
                }
            }

            // 如果已经开始流
            if (m_isOpenStream) {
                // 获取视频流
                if (!RecvStream()) {
                    // 停止休息100毫秒
                    sleep(100);

                    // RecvStream has already disconnected on a read failure; these flags make the
                    // next call run CloseStream and then OpenStream, which reconnects and resends
                    // the request.
                    m_isNeedCloseStream = true;
                    m_isNeedOpenStream = true;
                }
            }
        } catch (InterruptedException ex) {
            // Thrown by the sleeps; the step ends and the flags keep their values for the next
            // call.
            ex.printStackTrace();
        }
    }

    /**
     * 线程运行后执行函数
     */
    @Override
    protected void RunAfter() {

        // 判断是否已开启流
        if (m_isOpenStream) {
            // 关闭流
            CloseStream();
            m_isOpenStream = false;
        }

        // 将缓存数据流恢复到初始状态
        if (m_buffArray != null) {
            m_buffArray.Clear();
        }
    }

    /**
     * 打开直播视频流
     */
    private boolean OpenStream() {
        // 如果已开启流
        if (m_isOpenStream) {
            return true;
        }

        // 如果系统未连接
        if (!m_socket.IsConnected()) {
            // 连接服务器
            if (!m_socket.Connect(m_address, m_port, 5000)) {
                m_socket.DisConnect();
                return false;
            }
        }

        Json response = new Json();
        // Receive buffer of 1024 * 100 = 102400 bytes, set before the request is sent.
        m_socket.SetReceiveBufferSize(1024 * 100);

        // 打开流需要的参数
        Json request = m_request;

        // 添加参数
        request.toString();
        // The constructor's Json is used by reference, so the API and the two stream keys are
        // written into the caller's object on every open.
        request.setApi("/vcell/video/getrealstream.htm");
        request.setData("streamCode", m_codeType);
        request.setData("channelIndex", m_channelIndex);

        // 进行请求
        if (m_socket.Request(request.toString(), response, 60000) != 1 || response.Code() != 1) {
            // Reached when the socket call does not return 1 or the server code is not 1; an empty
            // message is replaced by a timeout text before it is shown.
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
            // The optional Base64 field streamAVParam is decoded into the shared _STREAM_AV_PARAM
            // layout; an empty string leaves the earlier values in place.
            String streamAVParam = response.Data("streamAVParam").toString();

            // 如果有数据
            if (!streamAVParam.isEmpty()) {
                byte[] streamAVParamBytes = Base64.decode(streamAVParam, Base64.DEFAULT);
                _STREAM_AV_PARAM.ReadFormBuff(streamAVParamBytes);
            }
            return true;
        }
    }

    /**
     * 接收视频流
     */
    private boolean RecvStream() {
        // 如果未连接，返回失败
        if (m_socket == null || !m_socket.IsConnected()) {
            return false;
        }

        // 获取流数据
        ByteBuffer buff = m_socket.Read(30000);
        // A null or empty block within the 30000 read timeout counts as a lost connection, so the
        // socket is dropped and Run schedules a reopen.
        if (buff == null || buff.limit() <= 0) {
            m_socket.DisConnect();
            return false;
        }

        BuffArray.BuffInfo buffInfo = new BuffArray.BuffInfo();
        // The buffer's backing array and its limit as length are passed on, so only the first
        // limit bytes are data.
        buffInfo.setBuff(buff.array());
        buffInfo.setLen(buff.limit());
        m_buffArray.InsertOneBuff(buffInfo);

        return true;
    }

    /**
     * 关闭视频流
     */
    private boolean CloseStream() {
        if (m_socket != null) {
            // 断开连接
            m_socket.DisConnect();
        }
        return true;
    }

    /**
     * 等待函数
     *
     * @param milliSeconds 等待豪秒数
     * @throws InterruptedException 异常
     */
    private void Wait(int milliSeconds) throws InterruptedException {
        // Polls every 10 ms until milliSeconds have passed or the stop flag is set; Wait(3000)
        // ends after about 3000 ms, or within about 10 ms of setStopFlag(true).
        double start = System.currentTimeMillis();
        // 如果子线程需要退出，跳出循环，结束线程
        while (!m_isTerminated) {
            if (System.currentTimeMillis() - start >= milliSeconds) {
                break;
            }

            sleep(10);
        }
    }
}
