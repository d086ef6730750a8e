package pl.miberen.sdk.connection.steps;

/**
 * Read-only view of a sensor's stored-record metadata.
 */
interface DeviceInfo {

    int getStatus();

    long getEndTime();

    long getStartTime();

    int getFlags();

    int getInterval();

    int getCount();

    int getOffset();

    int getVersion();

}
