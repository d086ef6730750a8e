package pl.miberen.cloud.sdk.api.sensors.feature;

/**
 * Feature defining that sensor is favorite.
 */


public class Favorite implements Feature {

    /**
     * Only an id is kept, so two Favorite objects with the same id carry identical data.
     */
    private final int id;

    public Favorite(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }
}
