/*
 * Fixed binary layouts for the stream protocol, each read from a byte array at a given offset by
 * ReadFormBuff, with multi-byte values in little-endian order. Each class's Size gives its byte
 * length; ReadFormBuff first checks that offset plus Size fits in the array, and any exception,
 * such as from a null array, is printed and turned into false. STREAM_AV_PARAM nests VIDEO_PARAM
 * and AUDIO_PARAM and parses them in turn, advancing by each Size. The frame constants name values
 * of StreamHeader.type.
 */
package config.video.core;

public class Struct {

    public static final int O_FRAME = 11;
    public static final int AMR32_FRAME = 13;
    public static final int I_FRAME = 0;
    public static final int H_FRAME = 12;
    public static final int P_FRAME = 1;
    public static final int B_FRAME = 2;
    public static final int A_FRAME = 10; // audio

    /**
     * Little-endian: b[pos] is the lowest byte. Bytes 0x10 0x00 0x00 0x00 give 16; a top byte of
     * 0x80 or more gives a negative int.
     */
    private static int ByteToInt(byte[] b, int pos) {
        int value = (b[pos++] & 0xff) | (b[pos++] & 0xff) << 8 |
                (b[pos++] & 0xff) << 16 | (b[pos] & 0xff) << 24;
        return value;
    }

    /**
     * Two bytes, low byte first: 0x01 0x02 give 0x0201 = 513.
     */
    private static short ByteToShort(byte[] b, int pos) {
        short value = (short) (b[pos++] & 0xff);
        value |= (b[pos] & 0xff) << 8;
        return value;
    }

    /**
     * Same four-byte little-endian read as ByteToInt, returned as long; 0x01 0x00 0x00 0x00 gives
     * 1.
     */
    private static long ByteToLong(byte[] b, int pos) {
        long value = (b[pos++] & 0xff) | (b[pos++] & 0xff) << 8 |
                (b[pos++] & 0xff) << 16 | (b[pos] & 0xff) << 24;
        return value;
    }

    //
    // 描述:流头信息(12 bytes)
    //
    public static class StreamHeader {
        public byte version = 0;
        public byte type = 0; // 帧类型，见 I_FRAME、P_FRAME 等
        public byte[] Reverse = new byte[2]; // 保留
        public int length = 0; // 数据长度
        public int timestamp = 0; // 时间戳

        public boolean ReadFormBuff(byte[] buff) {
            return ReadFormBuff(buff, 0);
        }

        public boolean ReadFormBuff(byte[] buff, int pos) {
            try {
                // 缓存区溢出
                if ((pos + Size()) > buff.length) {
                    // A 12-byte header at pos 5 needs an array of at least 17 bytes; a shorter
                    // array returns false and leaves the fields unchanged.
                    return false;
                }

                int curPos = pos;

                version = buff[curPos++];
                type = buff[curPos++];
                System.arraycopy(buff, curPos, Reverse, 0, 2);
                curPos += 2;

                length = ByteToInt(buff, curPos);
                curPos += 4;

                timestamp = ByteToInt(buff, curPos);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        public int Size() {
            // 1 + 1 + 2 + 4 + 4 = 12.
            return (1 + 1 + 2) * 1 + (4 + 4) * 1;
        }
    }

    /**
     * Layout: 256-byte codec, width to bitrate as ints at 256, 260, 264, 268 and 272, 256-byte
     * vol_data at 276, vol_length at 532.
     */
    public static class VIDEO_PARAM {
        public byte[] codec = new byte[256];
        public int width = 0; // width
        public int height = 0; // height
        public int colorbits = 0; // color depth
        public int framerate = 0;
        public int bitrate = 0;
        public byte[] vol_data = new byte[256];
        public int vol_length = 0;

        public boolean ReadFormBuff(byte[] buff) {
            return ReadFormBuff(buff, 0);
        }

        public boolean ReadFormBuff(byte[] buff, int pos) {
            try {
                // 缓存区溢出
                if ((pos + Size()) > buff.length) {
                    return false;
                }

                int curPos = pos;

                System.arraycopy(buff, curPos, codec, 0, 256);
                curPos += 256;

                width = ByteToInt(buff, curPos);
                curPos += 4;

                height = ByteToInt(buff, curPos);
                curPos += 4;

                colorbits = ByteToInt(buff, curPos);
                curPos += 4;

                framerate = ByteToInt(buff, curPos);
                curPos += 4;

                bitrate = ByteToInt(buff, curPos);
                curPos += 4;

                System.arraycopy(buff, curPos, vol_data, 0, 256);
                curPos += 256;

                vol_length = ByteToInt(buff, curPos);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        public int Size() {
            // 256 * 2 + 4 * 6 = 536: two byte blocks and six ints, width through bitrate plus
            // vol_length.
            return 256 * 2 + 4 * 6;
        }
    }

    /**
     * Layout: 256-byte codec, then samplerate, bitspersample, channels, framerate and bitrate as
     * ints at 256, 260, 264, 268 and 272.
     */
    public static class AUDIO_PARAM {
        public byte[] codec = new byte[256];
        public int samplerate = 0; // 采样率
        public int bitspersample = 0; // 采样位深
        public int channels = 0; // 声道
        public int framerate = 0;
        public int bitrate = 0;

        public boolean ReadFormBuff(byte[] buff) {
            return ReadFormBuff(buff, 0);
        }

        public boolean ReadFormBuff(byte[] buff, int pos) {
            try {
                // 缓存区溢出
                if ((pos + Size()) > buff.length) {
                    return false;
                }

                int curPos = pos;

                System.arraycopy(buff, curPos, codec, 0, 256);
                curPos += 256;

                samplerate = ByteToInt(buff, curPos);
                curPos += 4;

                bitspersample = ByteToInt(buff, curPos);
                curPos += 4;

                channels = ByteToInt(buff, curPos);
                curPos += 4;

                framerate = ByteToInt(buff, curPos);
                curPos += 4;

                bitrate = ByteToInt(buff, curPos);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        public int Size() {
            // 256 + 4 * 5 = 276.
            return 256 * 1 + 4 * 5;
        }
    }

    /**
     * Layout: 32-byte ProtocolName, bHaveVideo at 32, bHaveAudio at 34, VIDEO_PARAM at 36 and
     * AUDIO_PARAM at 572, which is 36 + 536.
     */
    public static class STREAM_AV_PARAM {
        public byte[] ProtocolName = new byte[32];//协议名称
        public short bHaveVideo = 0; //是否有视频
        public short bHaveAudio = 0; //是否有音频
        public VIDEO_PARAM videoParam = new VIDEO_PARAM();
        public AUDIO_PARAM audioParam = new AUDIO_PARAM();

        public boolean ReadFormBuff(byte[] buff) {
            return ReadFormBuff(buff, 0);
        }

        public boolean ReadFormBuff(byte[] buff, int pos) {
            try {
                // 缓存区溢出
                if ((pos + Size()) > buff.length) {
                    // All 848 bytes must fit, so the nested bound checks below only repeat this
                    // one.
                    return false;
                }

                int curPos = pos;

                System.arraycopy(buff, curPos, ProtocolName, 0, 32);
                curPos += 32;

                bHaveVideo = ByteToShort(buff, curPos);
                curPos += 2;

                bHaveAudio = ByteToShort(buff, curPos);
                curPos += 2;

                // Fields read before a nested failure keep their new values; the caller only sees
                // false.
                if (!videoParam.ReadFormBuff(buff, curPos)) {
                    return false;
                }
                curPos += videoParam.Size();

                if (!audioParam.ReadFormBuff(buff, curPos)) {
                    return false;
                }

                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        public int Size() {
            // 32 + 2 * 2 + 536 + 276 = 848.
            return 32 * 1 + 2 * 2 + videoParam.Size() * 1 + audioParam.Size() * 1;
        }
    }

    /**
     * Three four-byte little-endian values at offsets 0, 4 and 8, 12 bytes in all.
     */
    public static class RecordFrame {
        public long dwSize = 0;
        public long dwtimestamp = 0;
        public long dwType = 0;

        public boolean ReadFormBuff(byte[] buff) {
            return ReadFormBuff(buff, 0);
        }

        public boolean ReadFormBuff(byte[] buff, int pos) {
            try {
                // 缓存区溢出
                if ((pos + Size()) > buff.length) {
                    return false;
                }

                int curPos = pos;

                dwSize = ByteToLong(buff, curPos);
                curPos += 4;

                dwtimestamp = ByteToLong(buff, curPos);
                curPos += 4;

                dwType = ByteToLong(buff, curPos);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        public int Size() {
            return 4 * 3;
        }
    }

    /**
     * A single four-byte value at offset 0.
     */
    public static class ExtraFrameInfo {
        public long dwProgressCode = 0;

        public boolean ReadFormBuff(byte[] buff) {
            return ReadFormBuff(buff, 0);
        }

        public boolean ReadFormBuff(byte[] buff, int pos) {
            try {
                // 缓存区溢出
                if ((pos + Size()) > buff.length) {
                    return false;
                }

                int curPos = pos;
                dwProgressCode = ByteToLong(buff, curPos);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        public int Size() {
            return 4;
        }
    }

    /**
     * Layout: four single bytes, then lStreamLen, lExtraLen and lControlFlag as four-byte values
     * at 4, 8 and 12.
     */
    public static class FrameHeadInfoEx {
        public byte streamType = 0; // 偏0
        public byte extra1 = 0; // 偏1
        public byte extra2 = 0; // 偏2
        public byte extra3 = 0; // 偏3
        public long lStreamLen = 0; // 偏4
        public long lExtraLen = 0; // 偏8
        public long lControlFlag = 0; // 偏12

        public boolean ReadFormBuff(byte[] buff) {
            return ReadFormBuff(buff, 0);
        }

        public boolean ReadFormBuff(byte[] buff, int pos) {
            try {
                // 缓存区溢出
                if ((pos + Size()) > buff.length) {
                    return false;
                }

                int curPos = pos;

                streamType = buff[curPos++];
                extra1 = buff[curPos++];
                extra2 = buff[curPos++];
                extra3 = buff[curPos++];

                lStreamLen = ByteToLong(buff, curPos); // 偏4
                curPos += 4;

                lExtraLen = ByteToLong(buff, curPos); // 偏8
                curPos += 4;

                lControlFlag = ByteToLong(buff, curPos); // 偏12
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        public int Size() {
            // (3 + 1) + 3 * 4 = 16.
            return (3 + 1) * 1 + 3 * 4;
        }
    }

}
