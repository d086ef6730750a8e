/*
 * Keeps DuplicateFilter's address check but accepts every payload change, ignoring the cached one.
 */
package pl.miberen.sdk.scan;

class PassthroughVerifier extends DuplicateFilter {

    PassthroughVerifier(long sleepTimeMillis) {
        super(sleepTimeMillis);
    }

    @Override
    public boolean verifyUpdate(byte[] payload, byte[] latestPayload) {
        return true;
    }
}
