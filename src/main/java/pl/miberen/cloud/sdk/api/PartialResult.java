/*
 * Immutable value that pairs one page of results with its position: the number of the part it
 * carries and how many parts exist. AlarmsApi.getAllForSensor delivers alarm lists in this
 * wrapper, so a caller can tell whether more parts remain to request.
 */
package pl.miberen.cloud.sdk.api;

import androidx.annotation.NonNull;

public class PartialResult<RESULT> {
    private final int currentPart;
    private final int availablePartsNum;
    private final RESULT result;

    public PartialResult(int currentPart, int availablePartsNum, @NonNull RESULT result) {
        this.currentPart = currentPart;
        this.availablePartsNum = availablePartsNum;
        this.result = result;
    }

    public int getCurrentPartNumber() {
        return currentPart;
    }

    public int getNumberOfParts() {
        return availablePartsNum;
    }

    @NonNull
    public RESULT getResult() {
        return result;
    }
}
