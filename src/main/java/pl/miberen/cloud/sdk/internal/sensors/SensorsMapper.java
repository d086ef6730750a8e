/*
 * Converts one sensor entry from a service response into the SDK's Sensor object. It checks the
 * required fields, derives the status, battery state and alarm flag, and collects measurement
 * slots and flag features. Any failed check or conversion propagates out of map, so callers decide
 * whether to skip the sensor or report an error.
 */
package pl.miberen.cloud.sdk.internal.sensors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.miberen.cloud.sdk.api.measurements.types.Measurement;
import pl.miberen.cloud.sdk.api.sensors.Sensor;
import pl.miberen.cloud.sdk.api.sensors.feature.Favorite;
import pl.miberen.cloud.sdk.api.sensors.feature.Feature;
import pl.miberen.cloud.sdk.internal.utils.ConverterUtils;
import pl.miberen.cloud.sdk.internal.utils.DateUtils;

import static pl.miberen.cloud.sdk.internal.utils.Preconditions.checkNotNull;

class SensorsMapper {
    private static final String FLAG_GENERAL = "general";

    static Sensor map(SensorsResponseBody.Embedded.Miberen body) {
        Integer id = checkNotNull(body.getId());
        Integer locationID = checkNotNull(body.getOrgcellId());
        // Only the cloud key, signal strength, measurements and features may be missing; every
        // other field is checked.
        String cloudKey = body.getCloudKeyNumber();
        String name = checkNotNull(body.getName());
        String serialNumber = checkNotNull(body.getSerialNumber());
        // A status string that SensorStatusMapper does not know fails this check in the same way a
        // missing one does.
        Sensor.Status status = checkNotNull(SensorStatusMapper.map(body.getStatus()));
        Sensor.BatteryStatus batteryLevel = checkNotNull(resolveBatteryStatus(
                body.getMinBatteryLevel(), body.getBatteryLevel()));
        Integer signalStrength = body.getSignal();
        Integer measurementInterval = checkNotNull(body.getMeasurementInterval());
        // Only the exact string "active" enables alarm monitoring; any other value, in any case,
        // means disabled.
        boolean isAlarmMonitoringEnabled = checkNotNull(body.getAlarmsMonitoring()).equals("active");
        Integer activeAlarmsCount = checkNotNull(body.getAlarmsCount());
        Date lastMeasurementDateUTC = checkNotNull(DateUtils.parseTimestamp(body.getMeasuredAt()));
        Map<Integer, Measurement> measurements = resolveMeasurements(body);
        List<Feature> features = resolveFeatures(body);

        return new Sensor(id, locationID, cloudKey, name, serialNumber, status, batteryLevel, signalStrength,
                measurementInterval, isAlarmMonitoringEnabled, activeAlarmsCount,
                lastMeasurementDateUTC, measurements, features);
    }

    /**
     * The status is LOW only when the level is strictly below the minimum: 2.9 against 3.0 gives
     * LOW and 3.0 against 3.0 gives OK. If either value is missing the result is null, and map's
     * checkNotNull then rejects the sensor.
     */
    @Nullable
    private static Sensor.BatteryStatus resolveBatteryStatus(@Nullable Double minBatteryLevel,
            @Nullable Double batteryLevel) {
        if (minBatteryLevel != null && batteryLevel != null) {
            return batteryLevel < minBatteryLevel ? Sensor.BatteryStatus.LOW : Sensor.BatteryStatus.OK;
        }
        return null;
    }

    @Nullable
    private static Feature resolveFeature(SensorsResponseBody.Embedded.Miberen.Embedded_.Flag body) {
        try {
            // The id is the text after the last slash of the self link, so an href ending in
            // "/flags/17" gives 17. The link is parsed before the name is checked, so a "general"
            // flag with a bad link still yields nothing.
            String flagUrl = body.getLinks().getSelf().getHref();
            int featureId = Integer
                    .parseInt(flagUrl.substring(flagUrl.lastIndexOf('/') + 1));
            // Only flags named "general" become features, as a Favorite; every other name gives
            // null and is left out.
            if (FLAG_GENERAL.equals(body.getName())) {
                return new Favorite(featureId);
            }
        } catch (Exception e) {
            // a flag with a missing or malformed link yields no feature
        }
        return null;
    }

    @NonNull
    private static List<Feature> resolveFeatures(SensorsResponseBody.Embedded.Miberen body) {
        List<Feature> features = new ArrayList<>();
        SensorsResponseBody.Embedded.Miberen.Embedded_ embedded = body.getEmbedded();
        if (embedded == null) {
            return features;
        }
        List<SensorsResponseBody.Embedded.Miberen.Embedded_.Flag> flags = embedded.getFlags();
        if (flags == null) {
            return features;
        }
        for (SensorsResponseBody.Embedded.Miberen.Embedded_.Flag flag : flags) {
            Feature feature = resolveFeature(flag);
            if (feature != null) {
                features.add(feature);
            }
        }
        return features;
    }

    @NonNull
    private static Map<Integer, Measurement> resolveMeasurements(SensorsResponseBody.Embedded.Miberen body) {
        // A TreeMap keyed by slot number (1 to 3) keeps ascending order. Slots for which
        // toMeasurement returns null have no key, so the keys can be, for example, {1, 3}.
        Map<Integer, Measurement> measurements = new TreeMap<>();
        Measurement s1Measurement = ConverterUtils.toMeasurement(
                body.getSlot1Parameter(),
                body.getSlot1Value(),
                body.getSlot1ValueUnified(),
                body.getSlot1ValueOk());
        if (s1Measurement != null) {
            measurements.put(1, s1Measurement);
        }
        Measurement s2Measurement = ConverterUtils.toMeasurement(
                body.getSlot2Parameter(),
                body.getSlot2Value(),
                body.getSlot2ValueUnified(),
                body.getSlot2ValueOk());
        if (s2Measurement != null) {
            measurements.put(2, s2Measurement);
        }
        Measurement s3Measurement = ConverterUtils.toMeasurement(
                body.getSlot3Parameter(),
                body.getSlot3Value(),
                body.getSlot3ValueUnified(),
                body.getSlot3ValueOk());
        if (s3Measurement != null) {
            measurements.put(3, s3Measurement);
        }
        return measurements;
    }
}
