/*
 * Streams an app asset through the open, read and close cycle. open maps the URI path to an asset
 * name, opens it, skips to the requested position and sets bytesRemaining. It takes that count
 * from the requested length, or from the stream's available count when the length is -1. read caps
 * each read at bytesRemaining and reports the bytes it transferred. close releases the stream and
 * reports the end of the transfer only when open had completed. I/O failures surface as
 * AssetDataSourceException with a numeric code.
 */
package app.datasource;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class AssetDataSource extends BaseDataSource {
    public final AssetManager assetManager;
    public InputStream inputStream;
    public long bytesRemaining;
    public boolean opened;
    public Uri uri;

    public AssetDataSource(Context context) {
        super(false);
        this.assetManager = context.getAssets();
    }

    /**
     * The finally block drops the stream even if closing it throws. The opened flag makes sure
     * transferEnded fires only after a matching transferStarted, and at most once.
     */
    @Override public void close() throws AssetDataSourceException {
        this.uri = null;
        try {
            if (this.inputStream != null)
                this.inputStream.close();
        } catch (IOException e) {
            throw new AssetDataSourceException(e, 2000);
        } finally {
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }

    @Override public long open(DataSpec dataSpec) throws AssetDataSourceException {
        try {
            Uri itemUri = dataSpec.uri;
            // Despite its name, this holds the start offset in the asset, which is skipped below.
            long contentLength = dataSpec.position;
            uri = itemUri;
            String itemPath = itemUri.getPath();
            Objects.requireNonNull(itemPath);
            // "/android_asset/" is 15 characters. For example, "/android_asset/sounds/a.mp3"
            // becomes "sounds/a.mp3" and "/b.txt" becomes "b.txt".
            String trimmed = itemPath.startsWith("/android_asset/") ?
                    itemPath.substring(15) :
                    itemPath.startsWith("/") ?
                            itemPath.substring(1) :
                            itemPath;

            prepareOpen();

            // Mode 1 is AssetManager.ACCESS_RANDOM.
            InputStream asset = assetManager.open(trimmed, 1);
            this.inputStream = asset;
            long skipped = this.inputStream.skip(contentLength);

            // A short skip means the asset ends before the requested position, so open fails with
            // code 2008.
            if (skipped < contentLength) {
                throw new AssetDataSourceException(null, 2008);
            }
            if (dataSpec.length != -1L) {
                this.bytesRemaining = dataSpec.length;
            }
            else {
                this.bytesRemaining = this.inputStream.available();
                // An available count of Integer.MAX_VALUE is treated as an unknown length (-1), so
                // reads are then bounded only by the stream's end.
                if (this.bytesRemaining == 2147483647L) {
                    this.bytesRemaining = -1L;
                }
            }
            opened = true;
            transferStarted(dataSpec);
            return this.bytesRemaining;
        } catch (AssetDataSourceException e) {
            throw e;
        } catch (IOException e) {
            // A missing asset maps to code 2005, and any other I/O failure to 2000.
            throw new AssetDataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override public Uri getUri() {
        return uri;
    }

    @Override public int read(byte[] buffer, int offset, int readLength) throws AssetDataSourceException {
        // A zero-length request returns 0 even when no bytes remain, before the end check.
        if (readLength == 0) {
            return 0;
        }
        if (this.bytesRemaining == 0L) {
            return -1;
        }
        try {
            // The cast is in range because the minimum never exceeds readLength. For example, 100
            // bytes remaining and a request of 4096 reads at most 100.
            int localLength = this.bytesRemaining != -1L ? (int) Math.min(this.bytesRemaining, readLength) : readLength;
            int count = this.inputStream.read(buffer, offset, localLength);
            if (count == -1) {
                return -1;
            }
            // With an unknown length (-1), the counter is never decremented, so reads continue
            // until the stream returns -1.
            if (this.bytesRemaining != -1L) {
                this.bytesRemaining -= count;
            }
            bytesTransferred(count);
            return count;
        } catch (IOException e) {
            throw new AssetDataSourceException(e, 2000);
        }
    }

}
