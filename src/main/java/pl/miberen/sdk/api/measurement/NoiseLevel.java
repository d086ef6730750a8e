/*
 * Wraps a noise level as a double, with negative infinity reserved for no sensor and positive
 * infinity for an error. The factory returns shared constants for the infinities and a new object
 * for anything else. format rounds valid readings to one decimal place and prints the status name
 * otherwise.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

import java.util.Locale;

/** Class that provides information about measurement of noise level. */
public class NoiseLevel implements Measurement<Double> {

  public static final NoiseLevel NO_SENSOR = new NoiseLevel(Double.NEGATIVE_INFINITY);
  public static final NoiseLevel ERROR = new NoiseLevel(Double.POSITIVE_INFINITY);
  private final double value;

  private NoiseLevel(double value) {
    this.value = value;
  }

  public static NoiseLevel of(Double value) {
    // The Double argument is unboxed for these exact comparisons, so a null argument throws here.
    if (value == Double.NEGATIVE_INFINITY) {
      return NO_SENSOR;
    } else if (value == Double.POSITIVE_INFINITY) {
      return ERROR;
    } else {
      return new NoiseLevel(value);
    }
  }

  /** @return String representation */
  @NonNull
  @Override
  public String format() {
    final Status status = getStatus();
    if (status == Status.VALID) {
      // Locale.ROOT keeps the decimal point as "." whatever the device locale is. For example,
      // 42.36 becomes "42.4".
      return String.format(Locale.ROOT, "%.1f", value);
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
    if (value == Double.NEGATIVE_INFINITY) {
      return Status.NO_SENSOR;
    }
    if (value == Double.POSITIVE_INFINITY) {
      return Status.ERROR;
    }
    return Status.VALID;
  }

  @NonNull
  @Override
  public Type getType() {
    return Type.NOISE_LEVEL;
  }

  @Override
  public boolean isValid() {
    return getStatus() == Status.VALID;
  }

  /**
   * @return Noise level
   */
  @NonNull
  @Override
  public Double get() {
    // For NO_SENSOR this returns negative infinity, not a measurement, so check isValid first.
    return value;
  }
}
