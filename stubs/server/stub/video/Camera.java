package stub.video;

/**
 * One camera channel of the video server stand-in: its pan/tilt position, moved by PTZ commands (a move
 * runs from a command with stop 0 until one with stop 1), and the picture it sends: colour bars of a scene
 * that shifts with the position, darker bands that shift with the tilt, and a small marker crossing the
 * bottom once per frame so that consecutive frames differ.
 *
 * Frame payload ("RLE565", what the decoder stand-in in stubs/native reads): width u16, height u16, then
 * runs of (count u16, pixel u16) covering width * height RGB_565 pixels row by row; all little-endian.
 */
class Camera {
    /** Size of the main stream picture; the scene coordinates (and the position) are in its pixels. */
    static final int MAIN_WIDTH = 352;
    static final int MAIN_HEIGHT = 288;
    static final int SUB_WIDTH = 176;
    static final int SUB_HEIGHT = 144;
    static final int FRAME_RATE = 5;

    /** PTZ directions by ptzCommand: 1 up, 2 down, 3 left, 4 right. */
    private static final int[][] DIRECTIONS = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
    /** Scene pixels a second per unit of the command's step. */
    private static final int PIXELS_PER_STEP = 8;

    private static final int[][] BARS = {
            {255, 255, 255}, {255, 255, 0}, {0, 255, 255}, {0, 255, 0},
            {255, 0, 255}, {255, 0, 0}, {0, 0, 255}, {0, 0, 0}};
    private static final int BAR_WIDTH = MAIN_WIDTH / 8;

    private double pan;
    private double tilt;
    private int dirX;
    private int dirY;
    private double speed;
    private long since = System.currentTimeMillis();

    /** Starts (stop false) or ends (stop true) a move; returns false for a command other than 1-4. */
    synchronized boolean ptz(int command, int step, boolean stop) {
        if (command < 1 || command > DIRECTIONS.length) {
            return false;
        }
        settle();
        if (stop) {
            dirX = 0;
            dirY = 0;
            speed = 0;
        } else {
            dirX = DIRECTIONS[command - 1][0];
            dirY = DIRECTIONS[command - 1][1];
            speed = Math.max(step, 1) * PIXELS_PER_STEP;
        }
        return true;
    }

    /** The current pan and tilt in scene pixels (left and up are negative). */
    synchronized int[] position() {
        settle();
        return new int[] {(int) Math.round(pan), (int) Math.round(tilt)};
    }

    private void settle() {
        long now = System.currentTimeMillis();
        pan += dirX * speed * (now - since) / 1000.0;
        tilt += dirY * speed * (now - since) / 1000.0;
        since = now;
    }

    /** The payload of frame number frameNo of a width x height stream, RLE565-coded. */
    byte[] frame(int width, int height, long frameNo) {
        int[] pos = position();
        int markerSize = Math.max(height / 24, 4);
        int markerX = (int) (frameNo * markerSize % width);
        int markerY = height - 2 * markerSize;
        Rle rle = new Rle(width, height);
        for (int y = 0; y < height; y++) {
            int sy = pos[1] + y * MAIN_HEIGHT / height;
            boolean dark = Math.floorMod(sy, MAIN_HEIGHT / 2) >= MAIN_HEIGHT * 3 / 8;
            boolean markerRow = y >= markerY && y < markerY + markerSize;
            for (int x = 0; x < width; x++) {
                int pixel;
                if (markerRow && x >= markerX && x < markerX + markerSize) {
                    pixel = rgb565(255, 255, 255) ^ (frameNo % 2 == 0 ? 0 : 0xFFFF);
                } else {
                    int sx = pos[0] + x * MAIN_WIDTH / width;
                    int[] c = BARS[Math.floorMod(Math.floorDiv(sx, BAR_WIDTH), BARS.length)];
                    pixel = dark ? rgb565(c[0] / 2, c[1] / 2, c[2] / 2) : rgb565(c[0], c[1], c[2]);
                }
                rle.add(pixel);
            }
        }
        return rle.bytes();
    }

    static int rgb565(int r, int g, int b) {
        return (r >> 3) << 11 | (g >> 2) << 5 | (b >> 3);
    }

    /** Collects pixels into (count, pixel) runs behind the width/height header. */
    private static class Rle {
        private final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        private int pixel = -1;
        private int count;

        Rle(int width, int height) {
            u16(width);
            u16(height);
        }

        void add(int p) {
            if (p != pixel || count == 0xFFFF) {
                flush();
                pixel = p;
            }
            count++;
        }

        private void flush() {
            if (count > 0) {
                u16(count);
                u16(pixel);
            }
            count = 0;
        }

        private void u16(int v) {
            out.write(v & 0xFF);
            out.write(v >> 8 & 0xFF);
        }

        byte[] bytes() {
            flush();
            return out.toByteArray();
        }
    }
}
