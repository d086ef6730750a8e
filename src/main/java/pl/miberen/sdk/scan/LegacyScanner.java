/*
 * Runs duty-cycled scanning through the pre-Lollipop startLeScan API, with every start and stop
 * going through a main-looper Handler. HANDLE_START scans and schedules HANDLE_STOP_PERIODIC after
 * the cycle duration. That message stops the scan and schedules HANDLE_START after the interval,
 * repeating until stopScanning removes both pending messages and posts HANDLE_STOP. Advertisements
 * are address-filtered in onLeScan, then posted to the handler for parsing and conversion.
 */
package pl.miberen.sdk.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.ble.codec.BluetoothChecks;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.OnScanResultCallback;
import pl.miberen.sdk.api.scan.ScanCycle;
import pl.miberen.sdk.exceptions.ScanException;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class LegacyScanner extends BaseScanner implements Handler.Callback {

  // Handler message codes
  private static final int HANDLE_STOP = 0;
  private static final int HANDLE_START = 1;
  private static final int HANDLE_STOP_PERIODIC = 2;

  private final AdvertisementVerifier tracker;
  private final Handler handler;
  private final ScanCycle scanCycle;
  private final LegacyScanCallback scanCallback;

  LegacyScanner(Context context, DeviceConverters factories, ScanCycle scanCycle,
                AddressFilter addressFilter, OnErrorCallback errorCallback) {
    super(context, errorCallback);
    this.scanCycle = scanCycle;
    this.tracker = new AdvertisementVerifier();
    // Bound to the main looper so message handling and result processing run in order on one
    // thread.
    this.handler = new Handler(Looper.getMainLooper(), this);
    this.scanCallback = new LegacyScanCallback(factories, addressFilter);
  }

  /**
   * A queued start does nothing once isScanning() is false. A failed startLeScan becomes a
   * ScanException, and any exception stops the scanner and goes to the error callback.
   */
  private void startScan() {
    try {
      if (!isScanning()) return;
      BluetoothAdapter adapter = BluetoothChecks.getEnabledAdapter();
      if (!adapter.startLeScan(scanCallback)) {
        throw new ScanException();
      }
      // Schedules the end of this scan window; stopScan(true) then schedules the next start.
      handler.sendEmptyMessageDelayed(HANDLE_STOP_PERIODIC, scanCycle.getDuration());
    } catch (Exception e) {
      stop();
      errorCallback.onError(e);
    }
  }

  /**
   * With postDelay true this ends one window and schedules the next start after the interval;
   * false is the final stop. Errors here are only reported, without calling stop().
   */
  private void stopScan(boolean postDelay) {
    try {
      BluetoothAdapter adapter = BluetoothChecks.getEnabledAdapter();
      adapter.stopLeScan(scanCallback);
      if (postDelay) {
        handler.sendEmptyMessageDelayed(HANDLE_START, scanCycle.getInterval());
      } else {
        // A final stop cancels any pending periodic stop; pending restarts are removed when the
        // stop is requested, so a start queued after it still runs.
        handler.removeMessages(HANDLE_STOP_PERIODIC);
      }
    } catch (Exception e) {
      errorCallback.onError(e);
    }
  }

  @Override
  protected void startScanning(OnScanResultCallback callback) {
    scanCallback.setCallback(callback);
    handler.sendEmptyMessage(HANDLE_START);
  }

  @Override
  protected void stopScanning() {
    // Pending START and STOP_PERIODIC messages are removed first, so the cycle does not restart
    // after this stop.
    tracker.clearCache();
    handler.removeMessages(HANDLE_START);
    handler.removeMessages(HANDLE_STOP_PERIODIC);
    handler.sendEmptyMessage(HANDLE_STOP);
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case HANDLE_START:
        startScan();
        break;
      case HANDLE_STOP_PERIODIC:
        stopScan(true);
        break;
      case HANDLE_STOP:
        stopScan(false);
        break;
      default:
        break;
    }
    // Returning true marks every message as handled, unknown codes included.
    return true;
  }

  private class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {

    private final DeviceConverters factory;
    private final AddressFilter filter;
    private OnScanResultCallback callback;
    private final Log log = Log.get(LegacyScanCallback.class);

    private LegacyScanCallback(DeviceConverters factory, AddressFilter filter) {
      this.factory = factory;
      this.filter = filter;
    }

    void setCallback(OnScanResultCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
      // Marked for every advertisement, before any filtering.
      timeoutHandler.markCallback();
      String key = bluetoothDevice.getAddress();
      // True from accepts means skip, so the address is dropped before any parsing.
      if (filter.accepts(key)) {
        return;
      }
      // Parsing and the result callback run on the main-looper handler, not in this callback.
      handler.post(() -> processResult(bluetoothDevice, i, bytes, key));
    }

    /**
     * UNKNOWN types and results the tracker does not verify are dropped silently. Any exception is
     * logged with the raw data and swallowed, so one bad advertisement does not end the scan.
     */
    private void processResult(BluetoothDevice bluetoothDevice, int i, byte[] bytes, String key) {
      try {
        ScanEntry scanEntry = ScanEntry.fromAdvertisement(bluetoothDevice, i, bytes);
        DeviceTypeDetector detector = DeviceTypeDetector.create(scanEntry);
        DeviceType deviceType = detector.detect();
        if (isUnknownStatus(deviceType)) return;
        if (tracker.verify(key, deviceType, scanEntry.getRecord())) {
          Device device = factory.convert(deviceType, scanEntry);
          log.info("Scan callback - " + formatLog(bluetoothDevice, bytes));
          callback.onResult(device);
        }
      } catch (Exception e) {
        log.warn("Scan callback exception - " + formatLog(bluetoothDevice, bytes), e);
      }
    }

    private String formatLog(BluetoothDevice device, byte[] data) {
      return String.format("device: %s, name: %s, data: %s", device.getAddress(), device.getName(), HexUtils.toHexString(data));
    }

    private boolean isUnknownStatus(DeviceType deviceType) {
      return deviceType == DeviceType.UNKNOWN;
    }
  }
}
