/*
 * Holder, with no setters, for a record list, a power-loss marker and a completeness flag, built
 * only through of().
 */
package pl.miberen.sdk.connection.steps;

import java.util.List;

import pl.miberen.sdk.api.connection.PowerLost;
import pl.miberen.sdk.api.connection.Record;

class RecordsResult {

    private List<Record> records;
    private PowerLost powerLost;
    private boolean complete;

    private RecordsResult(List<Record> records, PowerLost powerLost, boolean complete) {
        this.records = records;
        this.powerLost = powerLost;
        this.complete = complete;
    }

    /**
     * Stores the list reference as given, without copying, so later changes made by the caller
     * show through getRecords.
     */
    static RecordsResult of(List<Record> records, PowerLost positionPowerLost, boolean complete) {
        return new RecordsResult(records, positionPowerLost, complete);
    }

    PowerLost getPowerLost() {
        return powerLost;
    }

    public List<Record> getRecords() {
        return records;
    }

    boolean isComplete() {
        return complete;
    }

}
