/*
 * Contract for an address allow-list: the addresses it holds and a test for each single address.
 */
package pl.miberen.sdk.scan;

import java.util.Set;

interface AddressFilter {

  Set<String> getAddresses();

  boolean accepts(String address);
}
