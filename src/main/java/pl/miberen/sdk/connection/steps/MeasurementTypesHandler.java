/*
 * Derives the measurement types from the device address, stores them in the context as a
 * MeasurementTypeMap keyed 1 to 3, then raises NEXT_STATE.
 */
package pl.miberen.sdk.connection.steps;

import java.util.Map;
import java.util.TreeMap;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.ble.machine.StateHandler;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * Calculate measurement types depending on device address
 */
class MeasurementTypesHandler implements StateHandler<ConnectionEvent, RetryingCommand, GattProvider> {
    @Override
    public void handle(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> sm, ConnectionEvent event,
                       GattProvider device) {
        final String address = sm.getContext().getAddress();
        final SensorFlags flags;
        // When hex digits 0-1 equal e0, the flags are forced to temperature only; otherwise digits
        // 3-4, the second octet of a colon-separated address, supply the flags. Example: 12:05:...
        // gives 0x05, so temperature (key 1) and pressure (key 3) are added and key 2 is skipped.
        // Non-hex digits throw NumberFormatException.
        if (Integer.parseInt(address.substring(0, 2), 16) == 0xe0) {
            flags = new SensorFlags(0x01);
        } else {
            int temp = Integer.parseInt(address.substring(3, 5), 16);
            flags = new SensorFlags(temp & 0xff);
        }
        final Map<Integer, Measurement.Type> map = new TreeMap<>();
        if (flags.hasTemperature()) {
            map.put(1, Measurement.Type.TEMPERATURE);
        }
        if (flags.hasHumidity()) {
            map.put(2, Measurement.Type.HUMIDITY);
        }
        if (flags.hasPressure()) {
            map.put(3, Measurement.Type.PRESSURE);
        }
        sm.getContext().setInfo(new MeasurementTypeMap(map));
        sm.handleEvent(ConnectionEvent.NEXT_STATE, device);
    }

    /**
     * Bit 0 marks temperature, bit 1 humidity and bit 2 pressure; other bits are ignored.
     */
    private static class SensorFlags {
        private int flags;

        SensorFlags(int flags) {
            this.flags = flags;
        }

        boolean hasHumidity() {
            return 2 == (flags & 0b00000010);
        }

        boolean hasPressure() {
            return 4 == (flags & 0b00000100);
        }

        boolean hasTemperature() {
            return 1 == (flags & 0b00000001);
        }
    }
}
