/*
 * Maps the status byte of a device response to a Status value and turns two of those values into
 * exceptions. Response handlers call parseStatus on byte 2 of a frame and then checkStatus. Every
 * other status is left for the caller to judge.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.exceptions.DeviceIsBusyException;
import pl.miberen.sdk.exceptions.UnsupportedCommandException;

class ResponseStatus {
	enum Status {
		OK,
		INVALID_PASSWORD,
		INVALID_NAME,
		INVALID_COMMAND,
		INVALID_COMMAND_LENGTH,
		INVALID_PARAMETERS,
		INCORRECT_CHECKSUM,
		ENCRYPTION_ERROR,
		ENCRYPTED_COMMAND_REQUIRED,
		UNEXPECTED_ENCRYPTION_COMMAND,
		REQUEST_REJECTED,
		SENSOR_IS_BUSY
	}

	static Status parseStatus(byte responseStatus) {
		// OK returns without creating a logger; each error code is logged at info level before its
		// Status is returned.
		if (responseStatus == (byte) 0x00) {
			return Status.OK;
		}
		Log log = Log.get(ResponseStatus.class);
		switch (responseStatus) {
			case (byte) 0x01:
				log.info("Response error: Invalid password");
				return Status.INVALID_PASSWORD;
			case (byte) 0x02:
				log.info("Response error: Invalid name");
				return Status.INVALID_NAME;
			case (byte) 0x03:
				log.info("Response error: Invalid command");
				return Status.INVALID_COMMAND;
			case (byte) 0x04:
				log.info("Response error: Invalid command length");
				return Status.INVALID_COMMAND_LENGTH;
			case (byte) 0x05:
				log.info("Response error: Invalid parameters");
				return Status.INVALID_PARAMETERS;
			case (byte) 0x06:
				log.info("Response error: Incorrect checksum");
				return Status.INCORRECT_CHECKSUM;
			case (byte) 0x07:
				log.info("Response error: Encryption error");
				return Status.ENCRYPTION_ERROR;
			case (byte) 0x08:
				log.info("Response error: Encrypted command required");
				return Status.ENCRYPTED_COMMAND_REQUIRED;
			case (byte) 0x09:
				log.info("Response error: Unexpected encrypted command");
				return Status.UNEXPECTED_ENCRYPTION_COMMAND;
			case (byte) 0x0A:
				log.info("Response error: Request rejected");
				return Status.REQUEST_REJECTED;
			case (byte) 0x0B:
				log.info("Response error: Sensor is busy");
				return Status.SENSOR_IS_BUSY;
			// Any code outside 0x00 to 0x0B throws IllegalArgumentException with the byte as two
			// hex digits; a byte of 0xF0 prints as f0.
			default:
				throw new IllegalArgumentException("Unknown response status code: " + String.format("%02x", responseStatus));

		}
	}

	/**
	 * Only INVALID_COMMAND and SENSOR_IS_BUSY throw here; INVALID_PASSWORD and every other status
	 * return normally.
	 */
	static void checkStatus(Status status) {
		if (status == Status.INVALID_COMMAND) {
			throw new UnsupportedCommandException();
		}

		if (status == Status.SENSOR_IS_BUSY) {
			throw new DeviceIsBusyException();
		}
	}
}
