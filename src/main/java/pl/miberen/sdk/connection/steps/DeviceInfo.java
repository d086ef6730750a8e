/*
 * Read-only contract exposing timing, sample and paging figures through int and long getters.
 */
package pl.miberen.sdk.connection.steps;

interface DeviceInfo {

    int getSampleCount();

    long getEndTime();

    long getStartTime();

    int getPeriod();

    int getInterval();

    int getCount();

    int getOffset();

    int getPacketCount();

}
