/*
 * Verifier that allows one check per address in each timeout window and remembers the last payload
 * seen for each address. verifyAddress returns true only when a check inside the window finds the
 * same bytes as the previous one. An update passes only when its bytes differ.
 */
package pl.miberen.sdk.scan;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class DuplicateFilter implements Verifier {

  /**
   * Both maps grow by one entry per new address and entries are never removed.
   */
  private Map<String, Long> lastSeen;
  private Map<String, byte[]> lastPayloads;
  private final long timeoutMillis;

  DuplicateFilter(final long timeoutMillis) {
    this.lastSeen = new HashMap<>();
    this.lastPayloads = new HashMap<>();
    this.timeoutMillis = timeoutMillis;
  }

  private boolean isThrottled(final String address) {
    final long currentTimeMillis = System.currentTimeMillis();
    final Long lastSeenTimeMillis = lastSeen.get(address);

    // The timestamp is refreshed only when a check gets through. For example, with a timeout of
    // 1000 and a last-seen time of 5000, a call at 5600 is throttled, and a call at 6000 passes
    // and stores 6000.
    if (lastSeenTimeMillis == null || lastSeenTimeMillis + timeoutMillis <= currentTimeMillis) {
      lastSeen.put(address, currentTimeMillis);
      return false;
    }
    return true;
  }

  @Override
  public boolean verifyUpdate(byte[] oldValue, byte[] newValue) {
    return !Arrays.equals(oldValue, newValue);
  }

  @Override
  public boolean verifyAddress(String address, byte[]  data) {
    // A throttled call returns before the payload is stored, so the stored payload changes only on
    // checks that get through.
    if (isThrottled(address)) {
      return false;
    }

    final byte[] lastPayload = lastPayloads.get(address);
    lastPayloads.put(address, data);

    // The first payload for an address is compared against null and yields false; after that, the
    // result is true only when the bytes equal the previous payload.
    return Arrays.equals(data, lastPayload);
  }

}
