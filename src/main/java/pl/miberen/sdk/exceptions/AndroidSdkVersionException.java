/*
 * Unchecked SDK error that carries only a message and adds no behaviour.
 */
package pl.miberen.sdk.exceptions;

public class AndroidSdkVersionException extends SdkException {

    public AndroidSdkVersionException(String message) {
        super(message);
    }
}
