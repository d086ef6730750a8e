/*
 * Verifier that accepts an advertisement only when its payload reports version 4 or higher and
 * then either has the bind flag set or passes a checksum against the address. An update passes
 * only when the payload bytes changed.
 */
package pl.miberen.sdk.scan;

import java.util.Arrays;

import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

class AdvertisementFilter implements Verifier {

  private boolean matchesKeyHash(String address, byte[] data) {
	// Two fixed bytes are put in front of the payload before the checksum is checked against the
	// address.
	return Checksum.verifyChecksum(address, ByteUtils.concat(new byte[]{0x6c, 0x02}, data));
  }

  private boolean hasBindFlag(byte[] data) {
	// Tests bit 1 of byte 3; for example 0x03 & 0x02 = 2 passes, while 0x01 & 0x02 = 0 fails.
	return (data[3] & 0x02) == 2;
  }

  private boolean hasMinVersion(byte[] data) {
	return MeasurementCodec.unsignedByte(data[1]) >= 4;
  }

  @Override
  public boolean verifyUpdate(byte[] oldValue, byte[] newValue) {
	return !Arrays.equals(oldValue, newValue);
  }

  @Override
  public boolean verifyAddress(String address, byte[] data) {
	// The payload needs at least 4 bytes, because this check reads data[1] and the bind check
	// reads data[3].
	if (!hasMinVersion(data)) {
	  return false;
	}
	if (hasBindFlag(data)) {
	  return true;
	}
	return matchesKeyHash(address, data);
  }

}
