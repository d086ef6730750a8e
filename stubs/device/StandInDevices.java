/*
 * Install point of the stand-in BLE devices (StandInSensor and its variants) for Robolectric, the app's host here:
 * install() puts the sensors "in range" and makes the scan preconditions hold (location permission, a location
 * provider, Bluetooth on); ShadowStandInScanner advertises them and ShadowStandInGatt connects the SDK to them.
 * Both shadows are named in src/test/resources/robolectric.properties, so every Robolectric test and start gets them.
 * The sensors stay in range for the application they were installed with, so each test begins with none.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.location.LocationManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

public final class StandInDevices {
    private static final Map<String, StandInSensor> sensors = new LinkedHashMap<>();
    private static Application application;
    private static final int READ_WRITE_NOTIFY = BluetoothGattCharacteristic.PROPERTY_READ
            | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;

    private StandInDevices() {
    }

    /** Replaces the sensors in range with the given ones. */
    public static void install(StandInSensor... installed) {
        uninstall();
        for (StandInSensor sensor : installed) sensors.put(sensor.address, sensor);
        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(application.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(application.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    public static void uninstall() {
        sensors.clear();
    }

    public static StandInSensor find(String address) {
        return installed().get(address);
    }

    static Map<String, StandInSensor> installed() {
        return application == RuntimeEnvironment.getApplication() ? sensors : Collections.emptyMap();
    }

    /** The services a sensor offers: config, data and status (status and command characteristics). */
    static List<BluetoothGattService> services() {
        BluetoothGattService config = service(StandInSensor.CONFIG, StandInSensor.CONFIG);
        config.getCharacteristic(StandInSensor.CONFIG).addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        return Arrays.asList(config, service(StandInSensor.DATA, StandInSensor.DATA),
                service(StandInSensor.STATUS_SERVICE, StandInSensor.STATUS, StandInSensor.COMMAND));
    }

    private static BluetoothGattService service(UUID uuid, UUID... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID characteristic : characteristics) {
            service.addCharacteristic(new BluetoothGattCharacteristic(characteristic, READ_WRITE_NOTIFY, 0));
        }
        return service;
    }
}
