package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Class that provides information about temperature measured by the sensor. Can be one of:
 * <li>Temperature (if everything is ok and measurement took place)
 * <li>NO_SENSOR
 * <li>ERROR
 *
 *     <p>The following constants exist for backward compatibility but are deprecated and are never
 *     returned by {@link #of(Double)}:
 * <li>CONFIG_ERROR
 * <li>COMMUNICATION_ERROR
 * <li>PROBE_ERROR
 */
public class Temperature implements Measurement<Double> {

  /**
   * The two infinities act as sentinels. NaN is not one of them, and a NaN reading counts as
   * VALID.
   */
  public static final Temperature NO_SENSOR = new Temperature(Double.NEGATIVE_INFINITY);
  public static final Temperature ERROR = new Temperature(Double.POSITIVE_INFINITY);
  /**
   * @deprecated Use {@link Temperature#ERROR} instead. Never returned by {@link #of(Double)}.
   */
  @Deprecated public static final Temperature CONFIG_ERROR = new Temperature(Double.POSITIVE_INFINITY);
  /**
   * @deprecated Use {@link Temperature#ERROR} instead. Never returned by {@link #of(Double)}.
   */
  @Deprecated public static final Temperature COMMUNICATION_ERROR = new Temperature(Double.POSITIVE_INFINITY);
  /**
   * @deprecated Use {@link Temperature#ERROR} instead. Never returned by {@link #of(Double)}.
   */
  @Deprecated public static final Temperature PROBE_ERROR = new Temperature(Double.POSITIVE_INFINITY);
  private final double temperature;

  private Temperature(double temperature) {
    this.temperature = temperature;
  }

  /**
   * A null argument throws on unboxing. The deprecated constants hold the same value as ERROR but
   * are never returned here. They report ERROR status, yet they are distinct objects, so an
   * identity check against ERROR fails for them.
   */
  public static Temperature of(Double temperature) {
    if (temperature == Double.NEGATIVE_INFINITY) {
      return NO_SENSOR;
    } else if (temperature == Double.POSITIVE_INFINITY) {
      return ERROR;
    } else {
      return new Temperature(temperature);
    }
  }

  /**
   * @return String representation
   */
  @NonNull
  @Override
  public String format() {
    final Status status = getStatus();
    if (status == Status.VALID) {
      // Locale.ROOT keeps a dot as the decimal separator; for example, -3.25 gives "-3.3" under
      // HALF_UP rounding.
      return String.format(Locale.ROOT, "%.1f", temperature);
    }
    return status.name();
  }

  /**
   * @return Accuracy.NOT_SUPPORTED
   */
  @NonNull
  @Override
  public Accuracy getAccuracy() {
    return Accuracy.NOT_SUPPORTED;
  }

  @NonNull
  @Override
  public Status getStatus() {
    // Status is derived from the value alone, so the deprecated constants also report ERROR.
    if (temperature == Double.NEGATIVE_INFINITY) {
      return Status.NO_SENSOR;
    }
    if (temperature == Double.POSITIVE_INFINITY) {
      return Status.ERROR;
    }
    return Status.VALID;
  }

  @NonNull
  @Override
  public Type getType() {
    return Type.TEMPERATURE;
  }

  @Override
  public boolean isValid() {
    return getStatus() == Status.VALID;
  }

  /**
   * @return Temperature value
   */
  @NonNull
  @Override
  public Double get() {
    return temperature;
  }
}
