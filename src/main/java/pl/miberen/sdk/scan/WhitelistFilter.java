/*
 * Decides which scanned addresses to skip from a whitelist; an entry without a colon switches
 * filtering off.
 */
package pl.miberen.sdk.scan;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.miberen.sdk.ble.codec.AddressPrefixes;

class WhitelistFilter implements AddressFilter {

  private final Set<String> addresses;
  private final boolean acceptsAll;

  WhitelistFilter(List<String> whitelistedCodes) {
    this.addresses = new HashSet<>(whitelistedCodes);
    this.acceptsAll = containsNames(addresses);
  }

  private boolean containsNames(Set<String> codes) {
    for (String code : codes) {
      if (!code.contains(":")) return true;
    }
    return false;
  }

  /**
   * Matches an empty list, an exact case-sensitive entry, a key passing hasEb00Prefix, or any key
   * once acceptsAll is set. Example: the list {AA:BB:CC:DD:EE:FF} skips 11:22:33:44:55:66 unless
   * the prefix check passes.
   */
  private boolean matches(String key) {
    return addresses.isEmpty() ||
        addresses.contains(key) ||
        AddressPrefixes.hasEb00Prefix(key) ||
        acceptsAll;
  }

  // True when the address does not match and the result should be skipped.
  @Override
  public boolean accepts(String key) {
    return !matches(key);
  }

  @Override
  public Set<String> getAddresses() {
    return addresses;
  }
}
