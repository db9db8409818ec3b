// Stand-in for the app's backend: makes its files (placeholder score PNGs, silent MP3s, timed lyrics).
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Files made from the song data, the same bytes for the same song each time. */
public final class Media {
    private Media() {
    }

    private static final int W = 480, H = 640;

    /** 3x5 glyphs, rows top to bottom, 3 bits a row. */
    private static int[] glyph(char c) {
        switch (c) {
            case '0': return new int[]{7, 5, 5, 5, 7};
            case '1': return new int[]{2, 6, 2, 2, 7};
            case '2': return new int[]{7, 1, 7, 4, 7};
            case '3': return new int[]{7, 1, 7, 1, 7};
            case '4': return new int[]{5, 5, 7, 1, 1};
            case '5': return new int[]{7, 4, 7, 1, 7};
            case '6': return new int[]{7, 4, 7, 5, 7};
            case '7': return new int[]{7, 1, 1, 2, 2};
            case '8': return new int[]{7, 5, 7, 5, 7};
            case '9': return new int[]{7, 5, 7, 1, 7};
            case 'a': return new int[]{0, 7, 5, 7, 5};
            case 'b': return new int[]{4, 4, 7, 5, 7};
            case 'c': return new int[]{0, 7, 4, 4, 7};
            case 'd': return new int[]{1, 1, 7, 5, 7};
            case 'f': return new int[]{3, 4, 7, 4, 4};
            default: return null;
        }
    }

    /** A plain score page: the song's number on top, five staves with notes placed from the song id. */
    public static byte[] scoreImage(Store.Song song) {
        byte[] px = new byte[W * H];
        java.util.Arrays.fill(px, (byte) 255);
        String label = (song.isAddendum ? "f" : "") + song.no + song.multiTag.toLowerCase();
        int x = 30;
        for (char c : label.toCharArray()) {
            int[] g = glyph(c);
            if (g == null) continue;
            for (int row = 0; row < 5; row++)
                for (int col = 0; col < 3; col++)
                    if ((g[row] >> (2 - col) & 1) != 0) fill(px, x + col * 6, 30 + row * 6, 6, 6);
            x += 24;
        }
        long seed = song.id * 2654435761L + song.bookId;
        for (int staff = 0; staff < 5; staff++) {
            int top = 120 + staff * 100;
            for (int line = 0; line < 5; line++) fill(px, 30, top + line * 10, 420, 1);
            for (int note = 0; note < 10; note++) {
                seed = (seed * 6364136223846793005L + 1442695040888963407L);
                int step = (int) ((seed >>> 33) % 9);
                int cx = 60 + note * 38, cy = top + 40 - step * 5;
                for (int dy = -4; dy <= 4; dy++)
                    for (int dx = -5; dx <= 5; dx++)
                        if (dx * dx * 16 + dy * dy * 25 <= 400) fill(px, cx + dx, cy + dy, 1, 1);
                fill(px, cx + 5, cy - 30, 1, 30);
            }
        }
        return png(W, H, px);
    }

    private static void fill(byte[] px, int x, int y, int w, int h) {
        for (int j = y; j < y + h; j++)
            for (int i = x; i < x + w; i++)
                if (i >= 0 && i < W && j >= 0 && j < H) px[j * W + i] = 0;
    }

    /** An 8-bit grey PNG. */
    static byte[] png(int w, int h, byte[] grey) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int32(ihdr, w);
            int32(ihdr, h);
            ihdr.write(new byte[]{8, 0, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    z.write(grey, y * w, w);
                }
            }
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    /** MPEG-1 Layer III, 32 kbit/s, 32 kHz, mono: silent frames of 144 bytes, 1152 samples each. */
    public static byte[] mp3(int seconds) {
        int frames = seconds * 32000 / 1152 + 1;
        byte[] out = new byte[frames * 144];
        for (int f = 0; f < frames; f++) {
            out[f * 144] = (byte) 0xFF;
            out[f * 144 + 1] = (byte) 0xFB;
            out[f * 144 + 2] = (byte) 0x18;
            out[f * 144 + 3] = (byte) 0xC0;
        }
        return out;
    }

    /** Timed lyrics: the lines of the words spread evenly over the length of the music. */
    public static String lrc(String title, String words, int seconds) {
        String[] lines = words.split("\n");
        StringBuilder sb = new StringBuilder("[ti:").append(title).append("]\n");
        for (int i = 0; i < lines.length; i++) {
            int cs = i * seconds * 100 / lines.length;
            sb.append(String.format("[%02d:%02d.%02d]", cs / 6000, cs / 100 % 60, cs % 100)).append(lines[i].trim()).append('\n');
        }
        return sb.toString();
    }
}
