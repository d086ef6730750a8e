/*
 * Holds one scan sighting: the device, its RSSI and the parsed advertisement. It is built either
 * from the raw bytes of the legacy callback or from a Lollipop ScanResult.
 */
package pl.miberen.sdk.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import java.util.Objects;

class ScanEntry {

  private BluetoothDevice device;
  private int rssi;
  private AdvertisementData record;

  /**
   * Private; instances come only from the two factories.
   */
  private ScanEntry(BluetoothDevice device, int rssi, AdvertisementData record) {
    this.device = device;
    this.rssi = rssi;
    this.record = record;
  }

  public static ScanEntry fromAdvertisement(BluetoothDevice device, int rssi, byte[] record) {
    return new ScanEntry(device, rssi, AdvertisementData.fromBytes(record));
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static ScanEntry fromScanResult(ScanResult scanResult) {
    ScanRecord record = scanResult.getScanRecord();
    BluetoothDevice device = scanResult.getDevice();
    int rssi = scanResult.getRssi();
    return new ScanEntry(device, rssi, AdvertisementData.fromScanRecord(Objects.requireNonNull(record)));
  }

  public AdvertisementData getRecord() {
    return record;
  }

  public BluetoothDevice getDevice() {
    return device;
  }

  public int getRssi() {
    return rssi;
  }

}
