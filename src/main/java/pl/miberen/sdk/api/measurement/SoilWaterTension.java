/*
 * Wraps an integer soil water tension reading, with Integer.MIN_VALUE meaning no sensor and
 * Integer.MAX_VALUE meaning an error. The factory returns shared constants for those values.
 * Unlike the raw number from get, format turns a valid reading into one of five labels chosen by
 * fixed thresholds.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

/** Class that provides information about soil water tension. */
public class SoilWaterTension implements Measurement<Integer> {

  public static final SoilWaterTension NO_SENSOR = new SoilWaterTension(Integer.MIN_VALUE);
  public static final SoilWaterTension ERROR = new SoilWaterTension(Integer.MAX_VALUE);
  private final int value;

  private SoilWaterTension(int value) {
    this.value = value;
  }

  public static SoilWaterTension of(int value) {
    switch (value) {
      case Integer.MIN_VALUE:
        return NO_SENSOR;
      case Integer.MAX_VALUE:
        return ERROR;
      default:
        return new SoilWaterTension(value);
    }
  }

  /**
   * @return soil moisture category for the reading, or the status name if the measurement is not
   *     valid
   */
  @NonNull
  @Override
  public String format() {
    final Status status = getStatus();
    if (status == Status.VALID) {
      // The thresholds are checked from most negative upward, and the first match wins. Each bound
      // is inclusive. For example, -75 fails <= -100 but passes <= -60, giving "IRRIGATED". -100
      // gives "DRY", -10 gives "WET", and -5 or any positive value gives "SATURATED".
      if (value <= -100) {
        return "DRY";
      }
      if (value <= -60) {
        return "IRRIGATED";
      }
      if (value <= -30) {
        return "VERY IRRIGATED";
      }
      if (value <= -10) {
        return "WET";
      }

      // The MAX_VALUE sentinel never reaches this line, because getStatus has already classified
      // it as ERROR.
      return "SATURATED";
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
    switch (value) {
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
    return Type.SOIL_WATER_TENSION;
  }

  @Override
  public boolean isValid() {
    return getStatus() == Status.VALID;
  }

  @NonNull
  @Override
  public Integer get() {
    // The raw tension number is returned without the label, sentinels included.
    return value;
  }
}
