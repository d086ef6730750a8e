/*
 * Command context for a statistics read: index is fixed at construction, while statistics starts
 * null, is filled through setStatistics and is read by StatisticsConnectionTask.onFinished.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.nbiot.Statistics;

class StatisticsContext extends CommandContext {

    private final int index;
    private Statistics statistics;

    StatisticsContext(String address, int index, String password) {
        super(address, password);
        this.index = index;
        this.statistics = null;
    }

    int getIndex() {
        return index;
    }

    Statistics getStatistics() {
        return statistics;
    }

    void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }
}
