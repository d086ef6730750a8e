/*
 * Stand-in device's end of a GATT connection (part of the stand-in BLE devices, see StandInSensor): Robolectric's
 * BluetoothGatt shadow, extended so that a connection to an installed sensor's address connects, discovers its
 * services, hands each write to the sensor, gives its reply to the read that follows and pushes its notifications.
 * Every callback is posted to the main looper, as the stack delivers them apart from the SDK's calls.
 * Connections to other addresses keep Robolectric's behaviour.
 */
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

@Implements(BluetoothGatt.class)
public class ShadowStandInGatt extends ShadowBluetoothGatt {
    @RealObject
    private BluetoothGatt gatt;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<UUID, byte[]> replies = new HashMap<>();
    private StandInSensor sensor;

    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        sensor = StandInDevices.find(gatt.getDevice().getAddress());
        if (sensor == null) return;
        sensor.connect();
        for (BluetoothGattService service : StandInDevices.services()) addDiscoverableService(service);
        main.post(() -> notifyConnection(sensor.address));
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (sensor == null) return super.discoverServices();
        main.post(() -> super.discoverServices());
        return true;
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (sensor == null) return super.writeDescriptor(descriptor);
        main.post(() -> super.writeDescriptor(descriptor));
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (sensor == null) return super.writeCharacteristic(characteristic);
        byte[] reply = sensor.write(characteristic.getUuid(), characteristic.getValue());
        if (reply != null) replies.put(characteristic.getUuid(), reply);
        List<byte[]> pushed = new ArrayList<>(sensor.notifications);
        sensor.notifications.clear();
        main.post(() -> getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS));
        for (byte[] value : pushed) {
            main.post(() -> {
                characteristic.setValue(value);
                getGattCallback().onCharacteristicChanged(gatt, characteristic);
            });
        }
        // Always true here. BluetoothGatt returns false when the characteristic has neither write
        // property or when another operation is pending.
        return true;
    }

    @Implementation
    @Override
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (sensor == null) return super.readCharacteristic(characteristic);
        main.post(() -> {
            // If no write has stored a reply for this UUID, the value becomes null. Android's read
            // instead delivers what the device holds.
            characteristic.setValue(replies.get(characteristic.getUuid()));
            getGattCallback().onCharacteristicRead(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }
}
