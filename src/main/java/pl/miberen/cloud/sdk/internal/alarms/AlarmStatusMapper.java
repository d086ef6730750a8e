/*
 * Converts alarm status between the server's strings and Alarm.Status in both directions, pairing
 * "active" with ACTIVE, "confirmed" with CONFIRMED and "neutralized" with INACTIVE.
 */
package pl.miberen.cloud.sdk.internal.alarms;

import androidx.annotation.Nullable;

import pl.miberen.cloud.sdk.api.alarms.Alarm;

class AlarmStatusMapper {

    private static final String STRING_INACTIVE = "neutralized";
    private static final String STRING_ACTIVE = "active";
    private static final String STRING_CONFIRMED = "confirmed";

    /**
     * Matches case-sensitively, so null or any other text, for example "Active", yields null
     * rather than an exception; AlarmsMapper passes that result to checkNotNull.
     */
    @Nullable
    static Alarm.Status map(@Nullable String status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case (STRING_ACTIVE):
                return Alarm.Status.ACTIVE;
            case (STRING_CONFIRMED):
                return Alarm.Status.CONFIRMED;
            case (STRING_INACTIVE):
                return Alarm.Status.INACTIVE;
            default:
                return null;
        }
    }

    /**
     * Inverse of the string overload; null, or any Alarm.Status constant not listed here, gives
     * null.
     */
    @Nullable
    static String map(@Nullable Alarm.Status status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case ACTIVE:
                return STRING_ACTIVE;
            case CONFIRMED:
                return STRING_CONFIRMED;
            case INACTIVE:
                return STRING_INACTIVE;
            default:
                return null;
        }
    }
}
