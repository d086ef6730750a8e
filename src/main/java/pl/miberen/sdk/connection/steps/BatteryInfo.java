/*
 * Command context that carries a battery index and, after a reply is parsed, the BatteryStatistics
 * read for it; statistics stay null until setStatistics is called.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.BatteryStatistics;

class BatteryInfo extends CommandContext {
	private BatteryStatistics statistics;
	private final int index;

	BatteryInfo(String address, int idx, String key) {
		super(address, key);
		this.index = idx;
		this.statistics = null;
	}

	BatteryStatistics getStatistics() {
		return statistics;
	}

	int getIndex() {
		return index;
	}

	void setStatistics(BatteryStatistics statistics) {
		this.statistics = statistics;
	}
}
