/*
 * Turns one record buffer into a Record holding one Measurement per entry in the context's
 * MeasurementTypeMap. addRecord decodes each entry at the offset the map gives for its measurement
 * number and adds a sample record. onError adds an invalid record that holds, for each of the same
 * numbers, a placeholder whose value is Integer.MAX_VALUE or positive infinity. Both paths key a
 * TreeMap by measurement number, so the measurements come out in ascending number order. The
 * temperature decoding depends on the software version supplied by the context.
 */
package pl.miberen.sdk.connection.steps;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.miberen.sdk.api.connection.Record;
import pl.miberen.sdk.api.measurement.AmbientLight;
import pl.miberen.sdk.api.measurement.Ammonia;
import pl.miberen.sdk.api.measurement.CarbonMonoxide;
import pl.miberen.sdk.api.measurement.DifferentialPressure;
import pl.miberen.sdk.api.measurement.ElectricityUsage;
import pl.miberen.sdk.api.measurement.Humidity;
import pl.miberen.sdk.api.measurement.HydrogenSulfide;
import pl.miberen.sdk.api.measurement.InternalAirQuality;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.measurement.Methane;
import pl.miberen.sdk.api.measurement.NitrogenDioxide;
import pl.miberen.sdk.api.measurement.NoiseLevel;
import pl.miberen.sdk.api.measurement.ParticulateMatter1;
import pl.miberen.sdk.api.measurement.ParticulateMatter10;
import pl.miberen.sdk.api.measurement.ParticulateMatter2_5;
import pl.miberen.sdk.api.measurement.Pressure;
import pl.miberen.sdk.api.measurement.PulseCount;
import pl.miberen.sdk.api.measurement.SoilWaterTension;
import pl.miberen.sdk.api.measurement.Temperature;
import pl.miberen.sdk.api.measurement.WaterUsage;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

/**
 * Builds records from the measurements described by the context's measurement type map.
 */
class RecordBuilder extends RecordParser {

    /**
     * Creates empty measurement.
     *
     * @param type type of measurement to be created.
     * @return new {@link Measurement} object containing invalid value.
     */
    private Measurement createEmptyMeasurement(Measurement.Type type) {
        // Floating-point kinds (temperature, hydrogen sulfide, ambient light and noise level) use
        // Double.POSITIVE_INFINITY as the placeholder. The other kinds use Integer.MAX_VALUE.
        // Internal air quality also marks its placeholder NOT_CALIBRATED.
        switch (type) {
            case HUMIDITY:
                return Humidity.of(Integer.MAX_VALUE);
            case TEMPERATURE:
                return Temperature.of(Double.POSITIVE_INFINITY);
            case PRESSURE:
                return Pressure.of(Integer.MAX_VALUE);
            case DIFFERENTIAL_PRESSURE:
                return DifferentialPressure.of(Integer.MAX_VALUE);
            case INTERNAL_AIR_QUALITY:
                return InternalAirQuality.of(Integer.MAX_VALUE, Measurement.Accuracy.NOT_CALIBRATED);
            case PULSE_COUNT:
                return PulseCount.of(Integer.MAX_VALUE);
            case ELECTRICITY_USAGE:
                return ElectricityUsage.of(Integer.MAX_VALUE);
            case WATER_USAGE:
                return WaterUsage.of(Integer.MAX_VALUE);
            case SOIL_WATER_TENSION:
                return SoilWaterTension.of(Integer.MAX_VALUE);
            case CARBON_MONOXIDE:
                return CarbonMonoxide.of(Integer.MAX_VALUE);
            case NITROGEN_DIOXIDE:
                return NitrogenDioxide.of(Integer.MAX_VALUE);
            case AMMONIA:
                return Ammonia.of(Integer.MAX_VALUE);
            case METHANE:
                return Methane.of(Integer.MAX_VALUE);
            case HYDROGEN_SULFIDE:
                return HydrogenSulfide.of(Double.POSITIVE_INFINITY);
            case AMBIENT_LIGHT:
                return AmbientLight.of(Double.POSITIVE_INFINITY);
            case PM1:
                return ParticulateMatter1.of(Integer.MAX_VALUE);
            case PM2_5:
                return ParticulateMatter2_5.of(Integer.MAX_VALUE);
            case PM10:
                return ParticulateMatter10.of(Integer.MAX_VALUE);
            case NOISE_LEVEL:
                return NoiseLevel.of(Double.POSITIVE_INFINITY);
            // Reached for any Measurement.Type not listed above. This makes onError throw instead
            // of adding a record.
            default:
                throw new IllegalStateException("Unknown measurement type");
        }
    }

    /**
     * Reads measurement from {@link ByteBuffer}.
     *
     * @param type            - measurement type to be read.
     * @param byteInput       - buffer holding the record.
     * @param typeMap         - map of measurement types and their offsets.
     * @param measurementNo   - measurement number.
     * @param softwareVersion - software version of the device, selects the temperature encoding.
     * @return measurement read from {@link ByteBuffer}.
     */
    private Measurement readMeasurement(Measurement.Type type, ByteBuffer byteInput, MeasurementTypeMap typeMap, int measurementNo, SoftwareVersion softwareVersion) {
        // Each case reads at the absolute offset typeMap.offsetOf(measurementNo), so the buffer
        // position is not moved and the order of reads does not matter. Humidity and soil water
        // tension read a single byte. All other kinds read an unsigned 16-bit char using the
        // buffer's current byte order and pass it to the matching MeasurementCodec decoder.
        switch (type) {
            case HUMIDITY:
                return Humidity.of(MeasurementCodec.decodeHumidity(byteInput.get(typeMap.offsetOf(measurementNo))));
            case TEMPERATURE:
                // When softwareVersion.isAtLeast(new SoftwareVersion(4)) is true, the raw char
                // goes to decodeTemperature. Otherwise it goes to decodeSignedHundredths.
                char rawTemperature = byteInput.getChar(typeMap.offsetOf(measurementNo));
                return Temperature.of(
                    softwareVersion.isAtLeast(new SoftwareVersion(4)) ? MeasurementCodec.decodeTemperature(rawTemperature)
                        : MeasurementCodec.decodeSignedHundredths(rawTemperature)
                );
            case PRESSURE:
                return Pressure.of(MeasurementCodec.decodePressure(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case DIFFERENTIAL_PRESSURE:
                return DifferentialPressure.of(MeasurementCodec.decodeDifferentialPressure(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case INTERNAL_AIR_QUALITY:
                // The same raw char feeds both the value decoder and the accuracy decoder, so the
                // value and the accuracy are read from one 16-bit field.
                char raw = byteInput.getChar(typeMap.offsetOf(measurementNo));
                return InternalAirQuality.of(MeasurementCodec.decodeInternalAirQuality(raw), MeasurementCodec.decodeAccuracy(raw));
            case PULSE_COUNT:
                return PulseCount.of(MeasurementCodec.decodeCounter(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case ELECTRICITY_USAGE:
                return ElectricityUsage.of(MeasurementCodec.decodeCounter(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case WATER_USAGE:
                return WaterUsage.of(MeasurementCodec.decodeCounter(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case SOIL_WATER_TENSION:
                return SoilWaterTension.of(MeasurementCodec.decodeSoilWaterTension(byteInput.get(typeMap.offsetOf(measurementNo))));
            case CARBON_MONOXIDE:
                // Carbon monoxide, nitrogen dioxide, ammonia and methane all go through
                // decodeGasValue.
                return CarbonMonoxide.of(MeasurementCodec.decodeGasValue(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case NITROGEN_DIOXIDE:
                return NitrogenDioxide.of(MeasurementCodec.decodeGasValue(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case HYDROGEN_SULFIDE:
                return HydrogenSulfide.of(MeasurementCodec.decodeHydrogenSulfide(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case AMBIENT_LIGHT:
                return AmbientLight.of(MeasurementCodec.decodeAmbientLight(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case PM1:
                return ParticulateMatter1.of(MeasurementCodec.decodeParticulate(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case PM2_5:
                return ParticulateMatter2_5.of(MeasurementCodec.decodeParticulate(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case PM10:
                return ParticulateMatter10.of(MeasurementCodec.decodeParticulate(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case NOISE_LEVEL:
                return NoiseLevel.of(MeasurementCodec.decodeNoiseLevel(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case AMMONIA:
                return Ammonia.of(MeasurementCodec.decodeGasValue(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            case METHANE:
                return Methane.of(MeasurementCodec.decodeGasValue(byteInput.getChar(typeMap.offsetOf(measurementNo))));
            // A type with no case here throws IllegalStateException, which aborts the whole record
            // and not just that measurement.
            default:
                throw new IllegalStateException("Unknown measurement type");
        }
    }

    @Override
    void onError(List<Record> records, RetryingCommand ctx, long timestamp, boolean isCloudReport) {
        // The isCloudReport flag is not consulted. The key set matches what addRecord would
        // produce, so invalid and valid records have the same shape.
        MeasurementTypeMap typeMap = ctx.getInfo();
        Map<Integer, Measurement> measurementMap = new TreeMap<>();

        for (Map.Entry<Integer, Measurement.Type> entry : typeMap.getMeasurementTypes().entrySet()) {
            measurementMap.put(entry.getKey(), createEmptyMeasurement(entry.getValue()));
        }
        // The invalid record carries the timestamp the caller gives, with placeholder values for
        // every measurement number in the map.
        records.add(Record.invalid(timestamp, measurementMap));
    }

    @Override
    void addRecord(List<Record> records, ByteBuffer byteInput, RetryingCommand ctx, long timestamp, boolean isCloudReport) {
        MeasurementTypeMap typeMap = ctx.getInfo();
        Map<Integer, Measurement> measurementMap = new TreeMap<>();

        for (Map.Entry<Integer, Measurement.Type> entry : typeMap.getMeasurementTypes().entrySet()) {
            // The entry key is used both as the map key and as the measurement number for the
            // offset lookup. Any exception from decoding, such as an offset past the end of the
            // buffer, leaves the records list unchanged.
            measurementMap.put(entry.getKey(), readMeasurement(entry.getValue(), byteInput, typeMap, entry.getKey(), ctx.getSoftwareVersion()));
        }
        records.add(Record.sample(timestamp, measurementMap));
    }
}
