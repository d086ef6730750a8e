/*
 * Stand-in devices on the air (part of the stand-in BLE devices, see StandInSensor): Robolectric's BluetoothLeScanner
 * shadow, extended so that while a scan runs every installed sensor advertises at once and then every second of
 * main-looper time, each time with a new counter, to the scans whose filters match.
 */
package device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

@Implements(BluetoothLeScanner.class)
public class ShadowStandInScanner extends ShadowBluetoothLeScanner {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable advertise = this::advertise;

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        main.removeCallbacks(advertise);
        main.post(advertise);
    }

    private void advertise() {
        if (getActiveScans().isEmpty()) return;
        for (StandInSensor sensor : new ArrayList<>(StandInDevices.installed().values())) {
            // Each result carries RSSI -60 and the current time. ScanSettings go unread, so every
            // match reaches onScanResult as ALL_MATCHES. Android instead batches results when a
            // report delay is set, or reports first and lost matches when asked to.
            ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(sensor.address),
                    ScanRecord.parseFromBytes(sensor.advertisement()), -60, SystemClock.elapsedRealtimeNanos());
            for (ScanParams scan : new ArrayList<>(getActiveScans())) {
                List<ScanFilter> filters = scan.scanFilters();
                if (scan.scanCallback() != null && (filters == null || filters.stream().anyMatch(filter -> filter.matches(result)))) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
        main.postDelayed(advertise, 1000);
    }
}
