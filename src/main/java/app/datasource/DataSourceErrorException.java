package app.datasource;

/**
 * Data source failure carrying an error code, a message and a cause.
 */
public final class DataSourceErrorException extends DataSourceException {
    public DataSourceErrorException(int errorCode, String message, Exception cause) {
        super(errorCode, message, cause);
    }
}
