/*
 * Checks an advertisement's checksum against the device address after two fixed bytes are put in
 * front, and accepts every update without a check.
 */
package pl.miberen.sdk.scan;

import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;

class SignatureVerifier implements Verifier {

  private boolean verifyCrc(String key, byte[] message) {
    return Checksum.verifyChecksum(key, ByteUtils.concat(new byte[]{0x6c, 0x02}, message));
  }

  @Override
  public boolean verifyAddress(String key, byte[] data) {
    return verifyCrc(key, data);
  }

  @Override
  public boolean verifyUpdate(byte[] lastData, byte[] newData) {
    return true;
  }
}
