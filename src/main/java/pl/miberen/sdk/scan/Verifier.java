/*
 * Two checks a payload must pass, address first, before AdvertisementVerifier caches it;
 * latestPayload may be null.
 */
package pl.miberen.sdk.scan;

interface Verifier {
    boolean verifyUpdate(byte[] payload, byte[] latestPayload);
    boolean verifyAddress(String address, byte[] payload);
}
