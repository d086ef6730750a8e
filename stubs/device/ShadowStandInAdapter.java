/*
 * The Bluetooth stack's state broadcasts (part of the stand-in BLE devices, see StandInSensor): Robolectric's
 * BluetoothAdapter shadow, extended so that enable() and disable() announce the new state with ACTION_STATE_CHANGED,
 * as the system does.
 */
package device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@Implements(BluetoothAdapter.class)
public class ShadowStandInAdapter extends ShadowBluetoothAdapter {
    @Implementation
    @Override
    protected boolean enable() {
        return announce(super.enable(), BluetoothAdapter.STATE_ON);
    }

    @Implementation
    @Override
    protected boolean disable() {
        return announce(super.disable(), BluetoothAdapter.STATE_OFF);
    }

    /**
     * This sends only EXTRA_STATE, even when the call failed; Android's broadcast also carries
     * EXTRA_PREVIOUS_STATE.
     */
    private static boolean announce(boolean done, int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        return done;
    }
}
