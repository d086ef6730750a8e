/*
 * Combined low/high and differential threshold over integer pulse-count values, with
 * Integer.MAX_VALUE as the unset marker.
 */
package pl.miberen.sdk.api.threshold;

public interface PulseCountBasedThreshold extends LowHighThreshold<Integer>, DifferentialThreshold<Integer> {
    int NOT_SET = Integer.MAX_VALUE;
}
