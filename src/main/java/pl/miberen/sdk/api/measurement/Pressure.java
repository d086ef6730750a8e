/*
 * Stores a raw integer pressure reading. Integer.MIN_VALUE and Integer.MAX_VALUE are set aside for
 * no sensor and error. The raw value is returned as is by get. format scales it down by 100 for
 * display, and status checks use the same two sentinels in of and getStatus.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

import java.util.Locale;

/** Class that provides information about pressure measurement. */
public class Pressure implements Measurement<Integer> {

  public static final Pressure NO_SENSOR = new Pressure(Integer.MIN_VALUE);
  public static final Pressure ERROR = new Pressure(Integer.MAX_VALUE);
  private final int pressure;

  private Pressure(int pressure) {
    this.pressure = pressure;
  }

  public static Pressure of(int pressure) {
    // Both cases are compile-time int constants, so a switch can match them. Any other value
    // becomes a new VALID instance.
    switch (pressure) {
      case Integer.MIN_VALUE:
        return NO_SENSOR;
      case Integer.MAX_VALUE:
        return ERROR;
      default:
        return new Pressure(pressure);
    }
  }

  /** @return String representation of the raw value divided by 100. */
  @NonNull
  @Override
  public String format() {
    final Status status = getStatus();
    if (status == Status.VALID) {
      // The division is done in float, so 101320 becomes 1013.2f and formats as "1013.2".
      // Locale.ROOT keeps "." as the decimal separator.
      return String.format(Locale.ROOT, "%.1f", (pressure / 100f));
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
    switch (pressure) {
      case Integer.MIN_VALUE:
        return Status.NO_SENSOR;
      case Integer.MAX_VALUE:
        return Status.ERROR;
      default:
        return Status.VALID;
    }
  }

  @NonNull
  @Override
  public Type getType() {
    return Type.PRESSURE;
  }

  @Override
  public boolean isValid() {
    return getStatus() == Status.VALID;
  }

  /** @return Raw pressure value */
  @NonNull
  @Override
  public Integer get() {
    // This returns the unscaled value, for example 101320 rather than 1013.2.
    return pressure;
  }
}
