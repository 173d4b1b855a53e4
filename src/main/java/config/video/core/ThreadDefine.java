package config.video.core;

/**
 * A worker thread that runs RunBefore once, then Run over and over until setStopFlag(true), then
 * RunAfter once. To stop it: setStopFlag(true), then join().
 */
public abstract class ThreadDefine extends Thread {

    /**
     * Set from other threads and polled by this one.
     */
    protected volatile boolean m_isTerminated = false;

    public void setStopFlag(boolean flag) {
        m_isTerminated = flag;
    }

    @Override
    public void run() {
        RunBefore();
        while (!m_isTerminated) {
            Run();
        }
        RunAfter();
    }

    protected abstract void RunBefore();

    /**
     * One pass of the loop.
     */
    protected abstract void Run();

    protected abstract void RunAfter();
}
