package pl.miberen.sdk.ble.codec;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateHelper {
    /**
     * Adds calendar days in the default time zone, so a daylight-saving shift keeps the wall-clock
     * time.
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = new GregorianCalendar(); // creates calendar
        cal.setTime(date); // sets calendar time/date
        cal.add(Calendar.DAY_OF_MONTH, days); // adds days
        return cal.getTime(); // returns new date object with the given number of days added
    }

    /**
     * Counts whole 24-hour spans by integer division, truncating toward zero, so 36 hours gives 1
     * and a negative 36 hours gives -1.
     */
    public static int daysBetween(Date startDate, Date endDate) {
        return (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
    }
}
