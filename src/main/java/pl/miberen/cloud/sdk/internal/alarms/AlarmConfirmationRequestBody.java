/*
 * Moshi turns this mutable holder into the body of an alarm confirmation request; callers build
 * the nested comment object, set its text, and attach it before serialization.
 */
package pl.miberen.cloud.sdk.internal.alarms;

import com.squareup.moshi.Json;

/**
 * Request JSON wrapped as {"alarm_comment": {"comment": ...}}; without a comment the body is {}.
 */
class AlarmConfirmationRequestBody {

    @Json(name = "alarm_comment")
    private AlarmComment alarmComment;

    public void setAlarmComment(AlarmComment alarmComment) {
        this.alarmComment = alarmComment;
    }

    static class AlarmComment {

        @Json(name = "comment")
        private String comment;

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
