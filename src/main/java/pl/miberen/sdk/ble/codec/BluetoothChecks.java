/*
 * Guards Bluetooth use by checking the device's default adapter: a missing adapter throws
 * BluetoothNotAvailableException and a switched-off one throws BluetoothDisabledException, and
 * getEnabledAdapter hands the adapter out only after both checks pass.
 */
package pl.miberen.sdk.ble.codec;

import android.bluetooth.BluetoothAdapter;

import pl.miberen.sdk.exceptions.BluetoothDisabledException;
import pl.miberen.sdk.exceptions.BluetoothNotAvailableException;

public class BluetoothChecks {
    public static void checkBluetoothEnabled() {
        checkAdapter(BluetoothAdapter.getDefaultAdapter());
    }

    private static void checkAdapter(BluetoothAdapter adapter) {
        // getDefaultAdapter returns null on hardware without Bluetooth, so this test has to come
        // before isEnabled.
        if (adapter == null) {
            throw new BluetoothNotAvailableException();
        }
        if (!adapter.isEnabled()) {
            throw new BluetoothDisabledException();
        }
    }

    public static BluetoothAdapter getEnabledAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        checkAdapter(adapter);
        return adapter;
    }
}
