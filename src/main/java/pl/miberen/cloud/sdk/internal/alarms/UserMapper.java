/*
 * Converts the confirmed-by user embedded in an alarm response into the public User type, guarding
 * each field with Preconditions.checkNotNull before building it.
 */
package pl.miberen.cloud.sdk.internal.alarms;

import pl.miberen.cloud.sdk.api.user.User;
import pl.miberen.cloud.sdk.internal.utils.Preconditions;

class UserMapper {
    /**
     * All seven fields are checked in turn, so a single missing value stops the mapping before the
     * User constructor runs.
     */
    static User map(AlarmsResponseBody.Embedded.Alarm.AlarmEmbedded.ConfirmedBy jsonUser) {
        Integer id = Preconditions.checkNotNull(jsonUser.getId());
        String username = Preconditions.checkNotNull(jsonUser.getUsername());
        String firstName = Preconditions.checkNotNull(jsonUser.getFirstName());
        String lastName = Preconditions.checkNotNull(jsonUser.getLastName());
        String email = Preconditions.checkNotNull(jsonUser.getEmail());
        Boolean supervisor = Preconditions.checkNotNull(jsonUser.getSupervisor());
        Integer signInCount = Preconditions.checkNotNull(jsonUser.getSignInCount());

        return new User(id, username, firstName, lastName, email, supervisor, signInCount);
    }
}
