/*
 * Callback with no payload, which signals completion through onComplete alone.
 */
package pl.miberen.sdk.api.connection;

@SuppressWarnings("unused")
public interface OnConnectionCompleteCallback {

    void onComplete();

}
