/*
 * Validates the thresholds held in a ThresholdConfig and sends them to the device as one command
 * with code 0x25. handle first checks each map entry against the sensor type the device reports at
 * the same index. When the config supports thresholds, it also checks each averaging count. It
 * then builds the frame from a header byte, the code, a two-byte counter from getCount4 and three
 * fixed-size slots from encodeThresholds, which delegates the per-type wire formats to
 * encodeThreshold and encodeDifferential. The frame is checksummed, encrypted when active, and
 * written to the config characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Map;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.threshold.AlarmThreshold;
import pl.miberen.sdk.api.threshold.AmbientLightThreshold;
import pl.miberen.sdk.api.threshold.AmmoniaThreshold;
import pl.miberen.sdk.api.threshold.BinaryThreshold;
import pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold;
import pl.miberen.sdk.api.threshold.Differential;
import pl.miberen.sdk.api.threshold.DifferentialPressureThreshold;
import pl.miberen.sdk.api.threshold.DifferentialThreshold;
import pl.miberen.sdk.api.threshold.ElectricityUsageThreshold;
import pl.miberen.sdk.api.threshold.HumidityThreshold;
import pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold;
import pl.miberen.sdk.api.threshold.InternalAirQualityThreshold;
import pl.miberen.sdk.api.threshold.LeakageThreshold;
import pl.miberen.sdk.api.threshold.MethaneThreshold;
import pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold;
import pl.miberen.sdk.api.threshold.NoiseLevelThreshold;
import pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold;
import pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold;
import pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold;
import pl.miberen.sdk.api.threshold.PressureThreshold;
import pl.miberen.sdk.api.threshold.PulseCountBasedThreshold;
import pl.miberen.sdk.api.threshold.PulseCountThreshold;
import pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold;
import pl.miberen.sdk.api.threshold.TemperatureThreshold;
import pl.miberen.sdk.api.threshold.Threshold;
import pl.miberen.sdk.api.threshold.WaterUsageThreshold;
import pl.miberen.sdk.exceptions.InvalidInputException;

class ThresholdCommand extends BaseStateHandler<ThresholdConfig> {
    /**
     * Two 0xFF bytes mark a low, high or differential value as unset; every per-value field in a
     * slot is two bytes wide.
     */
    private static final byte[] NOT_SET_BYTES = {-1, -1};
    /**
     * Six 0xFF bytes fill a whole slot (low, high, differential) when no threshold is given or
     * when its class has no branch in encodeThreshold.
     */
    private static final byte[] NOT_SET_SIX_BYTES = {-1, -1, -1, -1, -1, -1};
    /**
     * Averaging bytes sent for a slot without a differential: mode 1, the code encodeDifferential
     * uses for CONTINUOUS, and a count of 1.
     */
    private static final byte[] DEFAULT_DIFFERENTIAL_BYTES = {1, 1};

    private OnProgressCallback callback;

    ThresholdCommand(OnProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * Widens a one-byte encoding to a two-byte field with a zero high byte; e.g. 0x32 becomes 00
     * 32.
     */
    private byte[] encodeByte(byte b) {
        return new byte[]{(byte) 0, b};
    }

    /**
     * Splits a 16-bit char big-endian; e.g. 0x1234 gives 12 34.
     */
    private byte[] encodeChar(char s) {
        return new byte[]{(byte) (s >>> 8), (byte) (s & 255)};
    }

    /**
     * True only when type is one of the listed kinds and threshold is not the matching class. A
     * type not listed here never yields a mismatch, whatever the threshold class.
     */
    private boolean isTypeMismatch(Threshold threshold, Measurement.Type type) {
        return (type == Measurement.Type.TEMPERATURE && !(threshold instanceof TemperatureThreshold))
                || (type == Measurement.Type.HUMIDITY && !(threshold instanceof HumidityThreshold))
                || (type == Measurement.Type.PRESSURE && !(threshold instanceof PressureThreshold))
                || (type == Measurement.Type.DIFFERENTIAL_PRESSURE && !(threshold instanceof DifferentialPressureThreshold))
                || (type == Measurement.Type.INTERNAL_AIR_QUALITY && !(threshold instanceof InternalAirQualityThreshold))
                || (type == Measurement.Type.ALARM && !(threshold instanceof AlarmThreshold))
                || (type == Measurement.Type.LEAKAGE && !(threshold instanceof LeakageThreshold))
                || (type == Measurement.Type.PULSE_COUNT && !(threshold instanceof PulseCountThreshold))
                || (type == Measurement.Type.ELECTRICITY_USAGE && !(threshold instanceof ElectricityUsageThreshold))
                || (type == Measurement.Type.WATER_USAGE && !(threshold instanceof WaterUsageThreshold))
                || (type == Measurement.Type.SOIL_WATER_TENSION && !(threshold instanceof SoilWaterTensionThreshold))
                || (type == Measurement.Type.CARBON_MONOXIDE && !(threshold instanceof CarbonMonoxideThreshold))
                || (type == Measurement.Type.NITROGEN_DIOXIDE && !(threshold instanceof NitrogenDioxideThreshold))
                || (type == Measurement.Type.HYDROGEN_SULFIDE && !(threshold instanceof HydrogenSulfideThreshold))
                || (type == Measurement.Type.AMBIENT_LIGHT && !(threshold instanceof AmbientLightThreshold))
                || (type == Measurement.Type.NOISE_LEVEL && !(threshold instanceof NoiseLevelThreshold))
                || (type == Measurement.Type.AMMONIA && !(threshold instanceof AmmoniaThreshold))
                || (type == Measurement.Type.METHANE && !(threshold instanceof MethaneThreshold));
    }


    /**
     * Every path returns six bytes: low, high and differential as two bytes each, or 0xFF 0xFF for
     * a value equal to that class's NOT_SET marker. The first matching instanceof branch wins, and
     * a class matched by none falls through to six 0xFF bytes.
     */
    private byte[] encodeThreshold(Threshold threshold) {
        if (threshold instanceof TemperatureThreshold) {
            TemperatureThreshold t = (TemperatureThreshold) threshold;

            // Low, high and the differential value must be non-null, because equals is called on
            // each of them.
            Double low = t.getLow();
            byte[] lowBytes = low.equals(TemperatureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTemperature(low));

            Double high = t.getHigh();
            byte[] highBytes = high.equals(TemperatureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTemperature(high));

            // The differential value is encoded with the same codec as low and high.
            Double differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(TemperatureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTemperature(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof HumidityThreshold) {
            HumidityThreshold t = (HumidityThreshold) threshold;

            Integer low = t.getLow();
            // Humidity values use a one-byte percent encoding, widened by encodeByte to 00 xx.
            byte[] lowBytes = low.equals(HumidityThreshold.NOT_SET) ? NOT_SET_BYTES : encodeByte(MeasurementCodec.encodePercent(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(HumidityThreshold.NOT_SET) ? NOT_SET_BYTES : encodeByte(MeasurementCodec.encodePercent(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(HumidityThreshold.NOT_SET) ? NOT_SET_BYTES : encodeByte(MeasurementCodec.encodePercent(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof PressureThreshold) {
            PressureThreshold t = (PressureThreshold) threshold;

            Integer low = t.getLow();
            // Pressure values go through encodeTenths and fill both bytes of the field via
            // encodeChar.
            byte[] lowBytes = low.equals(PressureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTenths(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(PressureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTenths(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(PressureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTenths(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof DifferentialPressureThreshold) {
            DifferentialPressureThreshold t = (DifferentialPressureThreshold) threshold;

            Integer low = t.getLow();
            // Differential pressure uses encodeSignedOffset for all three values, so negative low
            // or high values reach the codec unchanged.
            byte[] lowBytes = low.equals(DifferentialPressureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeSignedOffset(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(DifferentialPressureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeSignedOffset(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(DifferentialPressureThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeSignedOffset(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof InternalAirQualityThreshold) {
            InternalAirQualityThreshold t = (InternalAirQualityThreshold) threshold;

            Integer low = t.getLow();
            // Air-quality values are encoded with encodeUpTo500; this branch does no range check
            // of its own.
            byte[] lowBytes = low.equals(InternalAirQualityThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeUpTo500(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(InternalAirQualityThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeUpTo500(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(InternalAirQualityThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeUpTo500(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof PulseCountBasedThreshold) {
            // Matching on PulseCountBasedThreshold covers every instance of it, subclasses
            // included, with the single codec encodeOneBased65279.
            PulseCountBasedThreshold t = (PulseCountBasedThreshold) threshold;

            // This branch treats Integer.MAX_VALUE as unset instead of a class NOT_SET constant,
            // so MAX_VALUE is the value that leaves a field empty.
            Integer low = t.getLow();
            byte[] lowBytes = low.equals(Integer.MAX_VALUE) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased65279(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(Integer.MAX_VALUE) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased65279(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(Integer.MAX_VALUE) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased65279(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof SoilWaterTensionThreshold) {
            SoilWaterTensionThreshold t = (SoilWaterTensionThreshold) threshold;

            Integer low = t.getLow();
            // Soil water tension uses a one-byte negated encoding inside a two-byte field.
            byte[] lowBytes = low.equals(SoilWaterTensionThreshold.NOT_SET) ? NOT_SET_BYTES : encodeByte(MeasurementCodec.encodeNegated(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(SoilWaterTensionThreshold.NOT_SET) ? NOT_SET_BYTES : encodeByte(MeasurementCodec.encodeNegated(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(SoilWaterTensionThreshold.NOT_SET) ? NOT_SET_BYTES : encodeByte(MeasurementCodec.encodeNegated(differential));

            // High is written before low here, unlike every other branch, so the device receives
            // high, low, differential for this type.
            return ByteUtils.concat(highBytes, lowBytes, differentialBytes);
        } else if (threshold instanceof CarbonMonoxideThreshold) {
            CarbonMonoxideThreshold t = (CarbonMonoxideThreshold) threshold;

            Integer low = t.getLow();
            // Carbon monoxide, nitrogen dioxide, ammonia and methane all use encodeIndexOneBased,
            // and each branch compares against its own class's NOT_SET.
            byte[] lowBytes = low.equals(CarbonMonoxideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(CarbonMonoxideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(CarbonMonoxideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof NitrogenDioxideThreshold) {
            NitrogenDioxideThreshold t = (NitrogenDioxideThreshold) threshold;

            Integer low = t.getLow();
            byte[] lowBytes = low.equals(NitrogenDioxideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(NitrogenDioxideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(NitrogenDioxideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof HydrogenSulfideThreshold) {
            HydrogenSulfideThreshold t = (HydrogenSulfideThreshold) threshold;

            Double low = t.getLow();
            // Unlike the other gas branches, hydrogen sulfide holds Double values and uses
            // encodeHundredths.
            byte[] lowBytes = low.equals(HydrogenSulfideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeHundredths(low));

            Double high = t.getHigh();
            byte[] highBytes = high.equals(HydrogenSulfideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeHundredths(high));

            Double differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(HydrogenSulfideThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeHundredths(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof AmbientLightThreshold) {
            AmbientLightThreshold t = (AmbientLightThreshold) threshold;

            Double low = t.getLow();
            byte[] lowBytes = low.equals(AmbientLightThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeExponential(low));

            Double high = t.getHigh();
            byte[] highBytes = high.equals(AmbientLightThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeExponential(high));

            Double differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(AmbientLightThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeExponential(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof ParticulateMatter1Threshold) {
            ParticulateMatter1Threshold t = (ParticulateMatter1Threshold) threshold;

            Integer low = t.getLow();
            // All three particulate-matter classes share encodeOneBased1001 and differ only in the
            // NOT_SET constant they compare against.
            byte[] lowBytes = low.equals(ParticulateMatter1Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(ParticulateMatter1Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(ParticulateMatter1Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof ParticulateMatter2_5Threshold) {
            ParticulateMatter2_5Threshold t = (ParticulateMatter2_5Threshold) threshold;

            Integer low = t.getLow();
            byte[] lowBytes = low.equals(ParticulateMatter2_5Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(ParticulateMatter2_5Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(ParticulateMatter2_5Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof ParticulateMatter10Threshold) {
            ParticulateMatter10Threshold t = (ParticulateMatter10Threshold) threshold;

            Integer low = t.getLow();
            byte[] lowBytes = low.equals(ParticulateMatter10Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(ParticulateMatter10Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(ParticulateMatter10Threshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeOneBased1001(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof NoiseLevelThreshold) {
            NoiseLevelThreshold t = (NoiseLevelThreshold) threshold;

            Double low = t.getLow();
            // Noise level holds Double values encoded by encodeTenthsUpTo1300; no range check
            // happens here.
            byte[] lowBytes = low.equals(NoiseLevelThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTenthsUpTo1300(low));

            Double high = t.getHigh();
            byte[] highBytes = high.equals(NoiseLevelThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTenthsUpTo1300(high));

            Double differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(NoiseLevelThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeTenthsUpTo1300(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof AmmoniaThreshold) {
            AmmoniaThreshold t = (AmmoniaThreshold) threshold;

            Integer low = t.getLow();
            byte[] lowBytes = low.equals(AmmoniaThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(AmmoniaThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(AmmoniaThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof MethaneThreshold) {
            MethaneThreshold t = (MethaneThreshold) threshold;

            Integer low = t.getLow();
            byte[] lowBytes = low.equals(MethaneThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(low));

            Integer high = t.getHigh();
            byte[] highBytes = high.equals(MethaneThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(high));

            Integer differential = t.getDifferential().getValue();
            byte[] differentialBytes = differential.equals(MethaneThreshold.NOT_SET) ? NOT_SET_BYTES : encodeChar(MeasurementCodec.encodeIndexOneBased(differential));

            return ByteUtils.concat(lowBytes, highBytes, differentialBytes);
        } else if (threshold instanceof BinaryThreshold) {
            // Binary thresholds carry only a status. ACTIVE sends an unset low, high 00 01 and an
            // unset differential, and any other status sends an all-unset slot.
            BinaryThreshold t = (BinaryThreshold) threshold;
            if (t.getStatus() == BinaryThreshold.Status.ACTIVE) {
                return new byte[]{-1, -1, 0, 1, -1, -1};
            } else {
                return NOT_SET_SIX_BYTES;
            }
        }

        // Any other Threshold class is sent as an unset slot rather than rejected.
        return NOT_SET_SIX_BYTES;
    }

    /**
     * Returns true at the first entry whose index has no sensor type on the device or whose class
     * does not match that type; e.g. {1: TemperatureThreshold} against a device reporting HUMIDITY
     * at 1 returns true. An empty map returns false.
     */
    private boolean hasTypeMismatch(Map<Integer, Threshold> thresholds, MeasurementTypeMap deviceSensorTypes) {
        // Every entry is checked, including keys outside 1 to 3 that encodeThresholds never sends.
        for (Map.Entry<Integer, Threshold> entry : thresholds.entrySet()) {
            Integer index = entry.getKey();
            Threshold threshold = entry.getValue();
            Measurement.Type type = deviceSensorTypes.getMeasurementTypes().get(index);
            // A null type means the device reports no sensor at that index, so it counts as a
            // mismatch.
            if (type == null || isTypeMismatch(threshold, type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the two averaging bytes for one slot: mode 1 for CONTINUOUS and 2 for any other mode,
     * followed by the measurement count cast to a byte. Thresholds without a differential get
     * DEFAULT_DIFFERENTIAL_BYTES.
     */
    private byte[] encodeDifferential(Threshold threshold) {
        if (!(threshold instanceof DifferentialThreshold)) {
            return DEFAULT_DIFFERENTIAL_BYTES;
        }

        DifferentialThreshold diffThreshold = (DifferentialThreshold) threshold;
        Differential differential = diffThreshold.getDifferential();

        // Any mode other than CONTINUOUS, including null, maps to 2, because the test is a single
        // == comparison.
        byte calculationMode = differential.getAverageCalculationMode() == Differential.AverageCalculationMode.CONTINUOUS
                ? (byte) 1 : (byte) 2;
        // The cast keeps only the low byte. handle limits the count to 1 through 10 under the same
        // supportsThresholds condition that leads encodeThresholds to call this method.
        byte measurementNumber = (byte) differential.averageCalculationMeasurementNumber();

        return new byte[]{calculationMode, measurementNumber};
    }

    /**
     * Builds three slots for map keys 1, 2 and 3, in that order; keys outside 1 to 3 are validated
     * by handle but never sent. Each slot is six bytes, plus two averaging bytes when
     * supportsDifferential is true, so the result is 24 bytes with the flag and 18 without. A
     * missing key gets an all-unset slot, with default averaging bytes when the flag is set.
     */
    private byte[] encodeThresholds(Map<Integer, Threshold> thresholds, boolean supportsDifferential) {
        byte[] result = new byte[0];
        for (int i = 1; i < 4; i++) {
            Threshold threshold = thresholds.get(i);
            if (threshold == null) {
                if (supportsDifferential) {
                    result = ByteUtils.concat(result, NOT_SET_SIX_BYTES, DEFAULT_DIFFERENTIAL_BYTES);
                } else {
                    result = ByteUtils.concat(result, NOT_SET_SIX_BYTES);
                }
            } else {
                // The averaging bytes follow the six value bytes of the same slot, so with the
                // flag set, slot n occupies bytes 8(n-1) through 8n-1 of the result.
                byte[] thresholdBytes = encodeThreshold(threshold);
                if (supportsDifferential) {
                    byte[] differentialBytes = encodeDifferential(threshold);
                    result = ByteUtils.concat(result, thresholdBytes, differentialBytes);
                } else {
                    result = ByteUtils.concat(result, thresholdBytes);
                }
            }
        }
        return result;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> machine, ConnectionEvent event, GattProvider provider) {
        // Progress 60 is reported before validation, so an invalid config still fires the
        // callback.
        callback.onProgress(60);
        BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(provider.getGatt());
        ThresholdConfig context = machine.getContext();

        // The map is keyed by sensor index, and the same map drives both validation and encoding.
        Map<Integer, Threshold> thresholds = context.getThresholds();
        // Validation runs before any bytes are built or any counter is read or advanced, so an
        // exception leaves the context counters unchanged.
        if (hasTypeMismatch(thresholds, context.getInfo())) {
            throw new InvalidInputException("Given threshold types do not match sensor types installed on device");
        }

        // The averaging count is checked only when averaging bytes will be sent; e.g. 0 or 11
        // throws, while 1 and 10 pass. Thresholds that are not a DifferentialThreshold skip the
        // check.
        if (context.supportsThresholds()) {
            for (Threshold threshold : thresholds.values()) {
                if (threshold instanceof DifferentialThreshold) {
                    // Every DifferentialThreshold is checked regardless of its key, so even an
                    // entry that is never encoded can make the command fail.
                    Differential differential = ((DifferentialThreshold) threshold).getDifferential();
                    int measurementNumber = differential.averageCalculationMeasurementNumber();
                    if (measurementNumber < 1 || measurementNumber > 10) {
                        throw new InvalidInputException("Invalid averageCalculationMeasurementNumber: " + measurementNumber);
                    }
                }
            }
        }

        byte encryptionByte = context.isActive() ? (byte) 0xbb : (byte) 0xaa;
        // This counter, not getCount, goes into the frame. Only its low 16 bits are sent,
        // big-endian; e.g. 300 gives 01 2C.
        int commandCounter = context.getCount4();

        byte[] counterBytes = new byte[]{
                (byte) (commandCounter >> 8), (byte) (commandCounter & 255)
        };

        // Before the checksum, the frame is the header byte, 0x25, two counter bytes and the
        // slots: 28 bytes when averaging is supported and 22 otherwise.
        byte[] body = ByteUtils.concat(
                new byte[]{encryptionByte, 0x25},
                counterBytes,
                encodeThresholds(thresholds, context.supportsThresholds())
        );

        // The checksum takes context.getAddress() along with the plaintext body and is computed
        // before any encryption.
        byte[] cmdBytes = Checksum.appendChecksum(context.getAddress(), body);

        if (context.isActive()) {
            // Encryption leaves the header in clear text. The counter advances by the number of
            // encrypted blocks.
            cmdBytes = AesUtils.encryptBodyAfterHeader(cmdBytes, context.getCount(), context.getName());
            context.add(AesUtils.payloadBlockCount(cmdBytes));
        }

        // The characteristic fetched at the start is filled and written as the last step, after
        // any encryption.
        configCharacteristic.setValue(cmdBytes);
        provider.getGatt().writeCharacteristic(configCharacteristic);
    }
}
