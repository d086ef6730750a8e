/*
 * Translates sensor statuses between the SDK enum and the lowercase strings the service uses, in
 * both directions. The list form builds request filters, and the single-string form decodes the
 * status field of a response for SensorsMapper.
 */
package pl.miberen.cloud.sdk.internal.sensors;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import pl.miberen.cloud.sdk.api.sensors.Sensor;

class SensorStatusMapper {
    private static final String STRING_DISABLED = "disabled";
    private static final String STRING_LOW_BATTERY = "low_battery";
    private static final String STRING_LOST = "lost";
    private static final String STRING_WARNING = "warning";
    private static final String STRING_OPERATIONAL = "operational";
    private static final String STRING_NEW = "new";


    @Nullable
    static List<String> map(@Nullable List<Sensor.Status> statuses) {
        // A null or empty list maps to null rather than an empty list, so the request carries no
        // status filter at all.
        if (statuses == null || statuses.isEmpty()) {
            return null;
        }
        List<String> statusesStrings = new ArrayList<>();
        for (Sensor.Status status : statuses) {
            // Order and duplicates are kept, so [LOST, LOST] gives ["lost", "lost"]; a null
            // element makes the switch throw a NullPointerException.
            switch (status) {
                case DISABLED:
                    statusesStrings.add(STRING_DISABLED);
                    break;
                case OPERATIONAL:
                    statusesStrings.add(STRING_OPERATIONAL);
                    break;
                case LOST:
                    statusesStrings.add(STRING_LOST);
                    break;
                case LOW_BATTERY:
                    statusesStrings.add(STRING_LOW_BATTERY);
                    break;
                case WARNING:
                    statusesStrings.add(STRING_WARNING);
                    break;
                case NEW:
                    statusesStrings.add(STRING_NEW);
                    break;
            }
        }
        return statusesStrings;
    }

    @Nullable
    static Sensor.Status map(@Nullable String status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case STRING_DISABLED:
                return Sensor.Status.DISABLED;
            case STRING_LOST:
                return Sensor.Status.LOST;
            case STRING_WARNING:
                return Sensor.Status.WARNING;
            case STRING_OPERATIONAL:
                return Sensor.Status.OPERATIONAL;
            case STRING_LOW_BATTERY:
                return Sensor.Status.LOW_BATTERY;
            case STRING_NEW:
                return Sensor.Status.NEW;
            // An unknown string gives null, and SensorsMapper's checkNotNull on the result then
            // makes that sensor fail to map.
            default:
                return null;
        }
    }
}
