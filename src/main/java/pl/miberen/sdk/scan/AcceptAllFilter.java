/*
 * Verifier that lets every update and every address through, so nothing is filtered out.
 */
package pl.miberen.sdk.scan;

class AcceptAllFilter implements Verifier {

  @Override
  public boolean verifyUpdate(byte[] oldValue, byte[] newValue) {
    return true;
  }

  @Override
  public boolean verifyAddress(String address, byte[] data) {
    return true;
  }
}
