/*
 * Holds the state for a time-sync connection: the address and password from CommandContext plus a
 * time slot and a TimeInformation. The three-argument constructor leaves timeInformation null
 * until setTimeInformation is called. The four-argument one builds TimeInformation(date, 0) at
 * once.
 */
package pl.miberen.sdk.connection.steps;

import java.util.Date;

import pl.miberen.sdk.api.connection.nbiot.TimeInformation;

class TimeSyncCommand extends CommandContext {

    private TimeInformation timeInformation;
    private int timeSlot;

    TimeSyncCommand(String address, int timeSlot, String password) {
        super(address, password);
        this.timeSlot = timeSlot;
    }

    int getTimeSlot() {
        return timeSlot;
    }

    TimeInformation getTimeInformation() {
        return timeInformation;
    }

    void setTimeInformation(TimeInformation timeInformation) {
        this.timeInformation = timeInformation;
    }

    TimeSyncCommand(String address, Date date, int timeSlot, String password) {
        super(address, password);
        this.timeInformation = new TimeInformation(date, 0);
        this.timeSlot = timeSlot;
    }
}
