/*
 * Scans with the Lollipop BluetoothLeScanner API, with settings and filters fixed at construction.
 * startScanning sets the callback, starts the platform scan and starts PeriodicVerifierRunner over
 * the shared AdvertisementVerifier. stopScanning stops the runner, clears the verifier cache and
 * stops the scan. Each result, single or batched, is address-filtered, parsed, typed, verified and
 * converted; a platform failure stops the scanner and reports ScanException.
 */
package pl.miberen.sdk.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.ble.codec.BluetoothChecks;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.Preconditions2;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.OnScanResultCallback;
import pl.miberen.sdk.api.scan.ScanMode;
import pl.miberen.sdk.exceptions.ScanException;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ModernScanner extends BaseScanner {

  private final AdvertisementVerifier tracker;
  private final PeriodicVerifierRunner limiter;
  private final ModernScanCallback scanCallback;
  private final List<ScanFilter> filters;
  private final ScanSettings settings;

  ModernScanner(Context context, DeviceConverters factories, ScanMode scanMode,
                AddressFilter addressFilter, int intervalInSeconds, OnErrorCallback errorCallback) {
    super(context, errorCallback);
    this.tracker = new AdvertisementVerifier();
    this.limiter = new PeriodicVerifierRunner(tracker, intervalInSeconds);
    this.scanCallback = new ModernScanCallback(factories, addressFilter);
    // Platform filters are built only on Android 8.1 and later. Older versions pass null, so the
    // scan is unfiltered and address filtering happens only in processResult.
    this.filters = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? buildFilters(addressFilter) : null;

    ScanSettings.Builder settingsBuilder = new ScanSettings.Builder().setScanMode(scanMode.getMode());
    // On Android 8.0 and later, legacy-only mode is off and all supported PHYs are scanned, so
    // extended advertisements are reported too.
    this.settings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
        settingsBuilder.setLegacy(false).setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED).build() :
        settingsBuilder.build();
  }

  /**
   * An empty whitelist yields one empty ScanFilter, which matches every device. Otherwise there is
   * one filter per address; setDeviceAddress throws IllegalArgumentException for a string that is
   * not a valid Bluetooth address.
   */
  private List<ScanFilter> buildFilters(AddressFilter addressFilter) {
    if (addressFilter.getAddresses().isEmpty()) {
      return Collections.singletonList(new ScanFilter.Builder().build());
    } else {
      List<ScanFilter> filters = new ArrayList<>();
      for (String address : addressFilter.getAddresses()) {
        filters.add(new ScanFilter.Builder().setDeviceAddress(address).build());
      }
      return filters;
    }
  }

  @Override
  protected void startScanning(OnScanResultCallback callback) {
    // getBluetoothLeScanner returns null while Bluetooth is off; the precondition rejects that
    // before any callback is registered.
    BluetoothAdapter adapter = BluetoothChecks.getEnabledAdapter();
    BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
    Preconditions2.requireNonNullWithMessage(scanner, "BluetoothScanner can't be null");

    // The callback is set before startScan, so the first result already has a target.
    scanCallback.setCallback(callback);
    scanner.startScan(filters, settings, scanCallback);

    limiter.start();
  }

  @Override
  protected void stopScanning() {
    limiter.stop();
    tracker.clearCache();
    BluetoothAdapter adapter = BluetoothChecks.getEnabledAdapter();
    BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
    Preconditions2.requireNonNullWithMessage(scanner, "BluetoothScanner can't be null");
    scanner.stopScan(scanCallback);
  }

  private class ModernScanCallback extends ScanCallback {

    private final DeviceConverters factory;
    private final AddressFilter filter;
    private final Log log = Log.get(ModernScanCallback.class);
    private OnScanResultCallback callback;

    private ModernScanCallback(DeviceConverters factory, AddressFilter filter) {
      this.factory = factory;
      this.filter = filter;
    }

    void setCallback(OnScanResultCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
      for (ScanResult result : results) {
        processResult(result);
      }
    }

    @Override
    public void onScanFailed(int errorCode) {
      log.warn("Scan failed with error code " + errorCode);
      stop();
      errorCallback.onError(new ScanException());
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      processResult(result);
    }

    /**
     * Runs directly on the platform's callback thread, with no handler hop. A result with no scan
     * record makes fromScanResult throw; the catch logs that, like any other exception, and drops
     * the result.
     */
    private void processResult(ScanResult result) {
      timeoutHandler.markCallback();
      String key = result.getDevice().getAddress();
      // True from accepts means skip.
      if (filter.accepts(key)) {
        return;
      }

      try {
        ScanEntry scanEntry = ScanEntry.fromScanResult(result);
        DeviceTypeDetector detector = DeviceTypeDetector.create(scanEntry);
        DeviceType deviceType = detector.detect();
        if (isUnknownStatus(deviceType)) return;

        if (tracker.verify(key, deviceType, scanEntry.getRecord())) {
          Device device = factory.convert(deviceType, scanEntry);
          log.info("Scan callback - " + formatLog(result));
          callback.onResult(device);
        }
      } catch (Exception e) {
        log.warn("Scan callback exception - " + formatLog(result), e);
      }
    }

    /**
     * Prints null for the data when the scan record is missing.
     */
    private String formatLog(ScanResult result) {
      ScanRecord record = result.getScanRecord();
      return String.format("device: %s, name: %s, data: %s", result.getDevice().getAddress(), result.getDevice().getName(),
          record == null ? "null" : HexUtils.toHexString(record.getBytes()));
    }

    private boolean isUnknownStatus(DeviceType deviceType) {
      return deviceType == DeviceType.UNKNOWN;
    }

  }
}
