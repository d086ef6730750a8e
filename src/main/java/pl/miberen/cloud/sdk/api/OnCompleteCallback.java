/*
 * Callback with no arguments, signalling that some operation finished.
 */
package pl.miberen.cloud.sdk.api;

public interface OnCompleteCallback {
    void onComplete();
}
