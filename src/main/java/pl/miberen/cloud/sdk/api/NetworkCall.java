/*
 * Handle to a started request that lets the caller cancel it.
 */
package pl.miberen.cloud.sdk.api;

public interface NetworkCall {
    void cancel();
}
