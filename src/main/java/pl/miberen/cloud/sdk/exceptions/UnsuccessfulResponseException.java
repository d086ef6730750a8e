/*
 * Keeps a failed response's HTTP status as a field and as the message prefix, so 404 with reason
 * "Not Found" reads "404 Not Found".
 */
package pl.miberen.cloud.sdk.exceptions;

/**
 * The server answered with a non-2xx HTTP status.
 */
public class UnsuccessfulResponseException extends SdkException {

    private final int code;

    public UnsuccessfulResponseException(int code, String message) {
        super(code + " " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
