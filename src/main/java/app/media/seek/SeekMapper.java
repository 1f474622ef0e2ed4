/*
 * Forwards fixed argument sets to the superclass constructor and offers a static big-endian
 * integer reader. The first two constructors take a source and two longs and differ only in the
 * second helper object and the final argument (1000 versus 940). The third derives every position
 * and size argument from one stream-info object.
 */
package app.media.seek;

import androidx.activity.result.i_2;

import app.analytics.AnalyticsOptions;
import app.analytics.AppHelpers;

import b.a_2;

import i2.z_2;

import y2.g_2;
import y2.t_2;

import z0.c_2;

public final class SeekMapper extends g_2 {
    public SeekMapper(z_2 source, long j, long j2) {
        super(new AppHelpers((AnalyticsOptions) null), new androidx.appcompat.widget.z_2(source, 0), j, j + 1, 0L, j2, 188L, 1000);
    }

    public SeekMapper(z_2 source, long j, long j2, final int i, final int i2) {
        super(new AppHelpers((AnalyticsOptions) null), new i_2(i, source, i2), j, j + 1, 0L, j2, 188L, 940);
    }

    // The second-to-last argument is an estimated frame size in bytes.
    public SeekMapper(t_2 streamInfo, int i, long j, long j2) {
        // When streamInfo.d > 0 the estimate is the midpoint of d and c plus one, e.g. d=10, c=6
        // gives 16/2+1 = 9. Otherwise it uses a (only when a equals b and is positive, else 4096)
        // times g times h over 8, plus 64, e.g. 4096*2*16/8+64 = 16448. The last argument is at
        // least 6.
        super(new a_2(streamInfo, 18), new c_2(streamInfo, i), streamInfo.b(), streamInfo.j, j, j2,
                streamInfo.d > 0
                        ? ((long) streamInfo.d + streamInfo.c) / 2L + 1L
                        : (streamInfo.a == streamInfo.b && streamInfo.a > 0 ? streamInfo.a : 4096L) * streamInfo.g * streamInfo.h / 8L + 64L,
                Math.max(6, streamInfo.c));
    }

    /**
     * The first byte ends up most significant. Masking each byte with 255 stops sign extension, so
     * bytes 00 00 01 02 give 258. The caller must ensure i+3 is in bounds. A leading byte of 0x80
     * or more yields a negative result.
     */
    public static int readBigEndianInt(int i, byte[] bArr) {
        return ((bArr[i + 3] & 255) << 0) | ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8);
    }
}
