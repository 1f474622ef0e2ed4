/*
 * Wraps another DataSource and passes every call through, keeping a running count of bytes read.
 * open first records the requested URI. Once the upstream opens, it replaces that URI with the
 * upstream's own getUri result, which must not be null. read adds each returned count to
 * bytesTransferred except the -1 end marker.
 */
package app.datasource;

import android.net.Uri;

import media.DataSpecException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class ForwardingDataSource implements DataSource {
    public final DataSource upstream;
    public long bytesTransferred;
    public Uri realUri;

    public ForwardingDataSource(DataSource dataSource) {
        Objects.requireNonNull(dataSource);
        this.upstream = dataSource;
        // Starts as Uri.EMPTY rather than null, so realUri is never null before the first open.
        this.realUri = Uri.EMPTY;
        Collections.emptyMap();
    }

    @Override public void addTransferListener(TransferListener transferListener) {
        Objects.requireNonNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override public void close() throws DataSourceErrorException, AssetDataSourceException, UnsupportedDataSourceException, ClosedDataSourceException, DataSourceStateException {
        this.upstream.close();
    }

    @Override public Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override public long open(DataSpec dataSpec) throws DataSpecException, UnsupportedEncodingException, DataSourceException {
        // Recorded before the upstream opens, so realUri still names the requested URI if open
        // throws.
        this.realUri = dataSpec.uri;
        Collections.emptyMap();

        long openResult = this.upstream.open(dataSpec);
        Uri resultUri = this.getUri();
        // The upstream must report a URI once it is open; null here throws NullPointerException.
        Objects.requireNonNull(resultUri);
        this.realUri = resultUri;
        this.getResponseHeaders();

        return openResult;
    }

    @Override public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override public int read(byte[] buffer, int offset, int readLength) throws EOFException, InterruptedIOException, DataSourceErrorException, AssetDataSourceException, UnsupportedDataSourceException, EndOfDataException, ClosedDataSourceException, DataSourceStateException {
        int readCount = this.upstream.read(buffer, offset, readLength);
        // The -1 end marker is not added, so the counter holds only bytes actually delivered.
        if (readCount != -1) {
            this.bytesTransferred += readCount;
        }
        return readCount;
    }

}
