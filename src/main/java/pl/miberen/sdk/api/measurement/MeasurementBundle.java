/*
 * Marks a measurement whose value is a list of member measurements.
 */
package pl.miberen.sdk.api.measurement;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface MeasurementBundle<T extends Measurement> extends Measurement<List<T>> {
}
