package config.video.core;

import java.util.LinkedList;

/**
 * The received stream buffers, first in first out, shared by the stream thread that inserts and
 * the player thread that reads.
 */
public class BuffArray {

    /**
     * A buffer and the number of bytes of it that hold data (from index 0).
     */
    public static class BuffInfo {
        private byte[] buff;
        private int len;

        public byte[] getBuff() {
            return buff;
        }

        public void setBuff(byte[] buff) {
            this.buff = buff;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }
    }

    private final LinkedList<BuffInfo> m_buffList = new LinkedList<>();

    public synchronized void InsertOneBuff(BuffInfo buffInfo) {
        m_buffList.addLast(buffInfo);
    }

    /**
     * The oldest buffer, removed from the queue; null when the queue is empty.
     */
    public synchronized BuffInfo ReadOneBuff() {
        return m_buffList.pollFirst();
    }

    public synchronized void Clear() {
        m_buffList.clear();
    }
}
