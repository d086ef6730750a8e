/*
 * Command context for a transfer-limit command. It holds the requested limit and the
 * TransferLimitConfiguration read back, and it decides from the device's software version whether
 * the feature is supported.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class NbIotTransferLimitInfo extends DeviceInfoCommand {
	private int limit;
	private TransferLimitConfiguration transferLimitConfiguration;

	NbIotTransferLimitInfo(String address, int limit, String key) {
		// Starts with no configuration; the result is stored later through
		// setTransferLimitConfiguration.
		this(address, null, limit, key);
	}

	int getLimit() {
		return limit;
	}

	TransferLimitConfiguration getTransferLimitConfiguration() {
		return transferLimitConfiguration;
	}

	/**
	 * Compares the software version already held in the context with 5.4 using isAtLeast; 5.4 and
	 * any later version return true.
	 */
	boolean supportsTransferLimit() {
		SoftwareVersion flexVersionV5 = new SoftwareVersion(5, 4);
		return getSoftwareVersion().isAtLeast(flexVersionV5);
	}

	void setTransferLimitConfiguration(TransferLimitConfiguration transferLimitConfiguration) {
		this.transferLimitConfiguration = transferLimitConfiguration;
	}

	NbIotTransferLimitInfo(String address, TransferLimitConfiguration transferLimitConfiguration, int limit, String key) {
		super(address, key);
		this.transferLimitConfiguration = transferLimitConfiguration;
		this.limit = limit;
	}
}
