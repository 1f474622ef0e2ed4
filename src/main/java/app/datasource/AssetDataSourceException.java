package app.datasource;

import java.io.IOException;

/**
 * Asset read failure carrying the underlying I/O cause and a numeric error code.
 */
public final class AssetDataSourceException extends DataSourceException {

    public AssetDataSourceException(IOException cause, int errorCode) {
        super(cause, errorCode);
    }
}
