// Part of the local stand-in server (see LocalServer): the audio and images it generates. Audio is
// MPEG-1 Layer III (44.1 kHz, 32 kbit/s, mono) made of silent frames, served whole for clips and cut
// into 6-second segments under HLS playlists for live streams (a window that moves with the clock)
// and music tracks (the track's length). Images are small solid-colour PNGs whose colour comes from
// their path.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {

    private Media() {
    }

    private static final int SAMPLES_PER_FRAME = 1152;
    private static final int SAMPLE_RATE = 44_100;
    static final int FRAMES_PER_SEGMENT = 230;
    private static final double SEGMENT_SECONDS = FRAMES_PER_SEGMENT * (double) SAMPLES_PER_FRAME / SAMPLE_RATE;

    /** 144 * bit rate: a frame is this many bytes per sample-rate unit, 104.49 bytes on average. */
    private static final long FRAME_SIZE_TIMES_RATE = 144L * 32_000;

    /**
     * A silent frame: header (MPEG-1, Layer III, no CRC, 32 kbit/s, 44.1 kHz, mono), zero side info
     * and data; 104 bytes, or 105 with the padding bit set, which keeps the bit rate exact.
     */
    private static final byte[] FRAME = frame(false);
    private static final byte[] PADDED_FRAME = frame(true);

    private static byte[] frame(boolean padded) {
        byte[] f = new byte[padded ? 105 : 104];
        f[0] = (byte) 0xFF;
        f[1] = (byte) 0xFB;
        f[2] = (byte) (padded ? 0x12 : 0x10);
        f[3] = (byte) 0xC0;
        return f;
    }

    /** Where frame i starts (the byte length of frames 0 .. i-1). */
    static long offset(long frame) {
        return frame * FRAME_SIZE_TIMES_RATE / SAMPLE_RATE;
    }

    static long framesFor(double seconds) {
        return Math.max(1, (long) Math.ceil(seconds * SAMPLE_RATE / SAMPLES_PER_FRAME));
    }

    /** Writes bytes [from, to) of a stream of silent frames. */
    static void writeFrames(OutputStream out, long from, long to) throws IOException {
        OutputStream buffered = new java.io.BufferedOutputStream(out, 16 * 1024);
        long i = Math.max(0, from * SAMPLE_RATE / FRAME_SIZE_TIMES_RATE - 1);
        while (offset(i + 1) <= from) i++;
        long pos = from;
        while (pos < to) {
            long start = offset(i);
            byte[] f = offset(i + 1) - start == PADDED_FRAME.length ? PADDED_FRAME : FRAME;
            int skip = (int) (pos - start);
            int n = (int) Math.min(f.length - skip, to - pos);
            buffered.write(f, skip, n);
            pos += n;
            i++;
        }
        buffered.flush();
    }

    /** A live playlist: the last three segments up to now, numbered from the epoch. */
    static String livePlaylist(long nowMs) {
        long newest = (long) Math.floor(nowMs / 1000.0 / SEGMENT_SECONDS);
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n");
        b.append("#EXT-X-MEDIA-SEQUENCE:").append(newest - 2).append('\n');
        for (long seq = newest - 2; seq <= newest; seq++) {
            b.append(String.format(java.util.Locale.ROOT, "#EXTINF:%.3f,\nseg-%d.mp3\n", SEGMENT_SECONDS, seq));
        }
        return b.toString();
    }

    /** A whole (VOD) playlist for a track of the given length. */
    static String vodPlaylist(long seconds) {
        long frames = framesFor(seconds);
        long segments = (frames + FRAMES_PER_SEGMENT - 1) / FRAMES_PER_SEGMENT;
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (long seq = 0; seq < segments; seq++) {
            long n = Math.min(FRAMES_PER_SEGMENT, frames - seq * FRAMES_PER_SEGMENT);
            b.append(String.format(java.util.Locale.ROOT, "#EXTINF:%.3f,\nseg-%d.mp3\n",
                    n * (double) SAMPLES_PER_FRAME / SAMPLE_RATE, seq));
        }
        return b.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Frames in segment seq of a track of the given length (0 past its end). */
    static long vodSegmentFrames(long seconds, long seq) {
        long frames = framesFor(seconds);
        return Math.max(0, Math.min(FRAMES_PER_SEGMENT, frames - seq * FRAMES_PER_SEGMENT));
    }

    /** A 32 x 32 PNG of one colour, taken from the hash of key. */
    static byte[] png(String key) {
        int rgb = key.hashCode() & 0xFFFFFF | 0x404040;
        int size = 32;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
