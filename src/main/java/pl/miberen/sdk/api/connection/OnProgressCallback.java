/*
 * Callback that receives progress as a plain int through onProgress.
 */
package pl.miberen.sdk.api.connection;

@SuppressWarnings("unused")
public interface OnProgressCallback {

    void onProgress(int progress);

}
