/*
 * Alarm operations scoped to a token and organization, obtained from MiberenCloud.alarms. The
 * setters return AlarmsApi so they chain. The confirm and getAllForSensor methods each return a
 * NetworkCall for cancelling the request and deliver their outcome to the success callback, with
 * the list split into parts as PartialResult.
 */
package pl.miberen.cloud.sdk.api.alarms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.PartialResult;

public interface AlarmsApi {
    AlarmsApi setPart(int part);

    AlarmsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback);

    AlarmsApi setStatusFilters(@NonNull Alarm.Status statusFilter);

    NetworkCall confirm(int serialNumber, int slot, @Nullable String userId,
                        @NonNull OnSuccessCallback<Alarm> onSuccessCallback);

    NetworkCall getAllForSensor(int part, int serialNumber,
                                @NonNull OnSuccessCallback<PartialResult<List<Alarm>>> onSuccessCallback);
}
