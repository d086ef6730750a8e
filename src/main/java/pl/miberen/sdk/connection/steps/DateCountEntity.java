/*
 * Adds a first date and a measurement count to a device address; both are stored as given and
 * returned unchanged.
 */
package pl.miberen.sdk.connection.steps;

import java.util.Date;

class DateCountEntity extends DeviceAddress {

    private Date firstDate;
    private int measurementCount;

    DateCountEntity(String deviceName, Date firstDate, int measurementCount) {
        super(deviceName);
        this.firstDate = firstDate;
        this.measurementCount = measurementCount;
    }

    Date getDate() {
        return firstDate;
    }

    int getCount() {
        return measurementCount;
    }
}
