/*
 * Command context that pairs an int value with a Date; both are set once in the constructor and
 * have no setters.
 */
package pl.miberen.sdk.connection.steps;

import java.util.Date;

class TimestampedCounter extends CommandContext {
	private int value;
	private Date date;

	TimestampedCounter(String address, Date date, int value, String key) {
		super(address, key);
		this.date = date;
		this.value = value;
	}

	int getValue() {
		return value;
	}

	public Date getDate() {
		return date;
	}
}
