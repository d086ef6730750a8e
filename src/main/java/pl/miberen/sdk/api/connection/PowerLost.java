/*
 * Power-loss report: whether it occurred, plus loss and restore timestamps as longs.
 */
package pl.miberen.sdk.api.connection;

public interface PowerLost {

    boolean isOccurred();

    long getPowerLostTimestamp();

    long getPowerBackTimestamp();

}
