/*
 * Sends control commands to a remote host over the base class's socket. sendRequest replaces any
 * running worker with a new MyThread. The worker sends the command through OpenStream and, if that
 * succeeds, sends the same command again half a second later with stop set to 1. OpenStream is
 * synchronized, so an old worker and its replacement never use the socket at the same time.
 * Connecting, building the JSON and waiting for the reply all happen on the worker thread, not on
 * the caller's thread.
 */
package config.video.core;

import android.util.Log;

public class ControlDirection extends StreamDefine {
    private String    m_hostId      = "";
    private int       m_channelIndex = -1;
    private boolean   m_isOpenStream = false;
    private boolean   Request=false;
    /**
     * Host id and channel index go into every request body; m_type is set to 0 for the base class.
     */
    public  ControlDirection(String taskId, String address, int port, String host_id, int channel_index) {
        super(taskId, address, port);
        m_hostId      = host_id;
        m_channelIndex = channel_index;
        m_type = 0;
    }

    private volatile MyThread myThread;
    /**
     * Worker for one command. Its fields hold the command, step and stop value, and resumeThread
     * can overwrite them before a paused run continues.
     */
    class MyThread extends Thread{
        private final Object lock = new Object();// 用于暂停/唤醒线程的锁
        private boolean pause = false;// 暂停标志
        private String ptzCommand,step;
        private int stop;
        public MyThread(String ptzCommand,String step,int stop) {
            this.ptzCommand=ptzCommand;
            this.step=step;
            this.stop=stop;
        }
        /**
         * 调用该方法可暂停线程，释放CPU
         */
        void pauseThread() {
            pause = true;
            // 此处不能直接将线程暂停，因为一旦线程被暂停，只有等到恢复后才会执行，因此暂停线程逻辑写在run方法中
        }

        /**
         * Clears the outer myThread field and then interrupts that thread. If the worker is in the
         * 500 ms sleep in run, the interrupt makes it skip the stop command.
         */
        void stopMyThread() {
            MyThread t = myThread;
            myThread = null;
            if (t != null) {
                t.interrupt();
            }
        }

        /**
         * 唤醒线程
         */
        void resumeThread(String ptzCommand,String step,int stop) {
            //唤醒的时候更新新的信息
            this.ptzCommand=ptzCommand;
            this.step=step;
            this.stop=stop;

            pause = false;// 将标志设为false，代表不暂停了，执行onPause()方法时wait()不会被调用，线程继续执行
            synchronized (lock) {// 获取锁
                lock.notifyAll();// 唤醒该对象上所有调用wait方法的线程
            }
        }

        /**
         * 暂停线程
         */
        void onPause() {
            synchronized (lock) {
                try {
                    lock.wait();//调用该对象的wait()，使线程进入阻塞状态，并不是空转耗费CPU。只能调用锁对象上的相关方法
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                Boolean cg= OpenStream(ptzCommand,step,stop);
                if (cg){
                    // Holds only between pauseThread and resumeThread; the flag is checked again
                    // after each wake-up.
                    while (pause) {
                        onPause();
                    }
                    //0.5秒以后自动发送一个stop命令，使他停止运动
                    try {
                        System.out.println(0);
                        sleep(500);
                        //发送停止命令
                        cg= OpenStream(ptzCommand,step,1);
                    } catch ( InterruptedException e ) {
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void RunBefore() {
        Log.e("tag", "--2222---");
    }

    @Override
    protected void Run() {

    }

    @Override
    protected void RunAfter() {

    }
    @Override
    public void setStopFlag(boolean Flag) {
    }

    /**
     * Any previous worker is interrupted and replaced, so a quick second command cancels the first
     * one's pending stop. The return value is the Request field, not the outcome of the send,
     * because the send happens later on the worker thread.
     */
    public  boolean sendRequest(String ptzCommand,String step,int stop){
        if(myThread!=null) {
            myThread.stopMyThread();
        }
        myThread=new MyThread(ptzCommand,step,stop);
        myThread.start();
        return Request;
    }

    /**
     * Connects with a 5 s timeout if needed and sets a 100 KiB receive buffer. It then sends one
     * request with hostId, channelIndex, ptzCommand, step and stop in the first data entry and
     * waits up to 1000 ms for the reply. Returns true at once when m_isOpenStream is set.
     */
    public synchronized Boolean OpenStream(String ptzCommand,String step,int stop) {
        if (m_isOpenStream)
            return true;

        if (!m_socket.IsConnected()) {
            if (!m_socket.Connect(m_address, m_port, 5000)) {
                m_socket.DisConnect();
                return false;
            }
        }

        m_socket.SetReceiveBufferSize(100 * 1024);

        Json request = new Json();
        Json response = new Json();

        request.setApi("/zcell/remotehost/ptzControl.htm");
        request.setData("hostId", m_hostId);
        request.setData("channelIndex", m_channelIndex);
        request.setData("ptzCommand",ptzCommand);
        request.setData("step",step);
        request.setData("stop",stop);
        int code = m_socket.Request(request.toString(), response, 1000);

        // Any result other than 1 (a send, read or parse failure) drops the connection, so the
        // next call reconnects.
        if ((code != 1)) {
            m_socket.DisConnect();
            return false;
        }

        return true;
    }

}
