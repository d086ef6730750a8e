package pl.miberen.cloud.sdk.api.sensors.feature;

/**
 * This interface is implemented by all features of sensors
 * like for example favorite.
 */

public interface Feature {
    /**
     * Identifier of the feature instance; the shown implementation returns exactly the value it
     * was built with.
     */
    int getId();
}
