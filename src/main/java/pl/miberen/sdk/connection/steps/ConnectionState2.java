/*
 * State constants for the connection steps: INIT, connect, counter exchange, software and slot
 * reads, request and response, then FINISH.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.State;

enum ConnectionState2 implements State {
	INIT,
	CONNECT,
	ENCRYPTION_CTR_REQUEST,
	ENCRYPTION_CTR_READ_RESPONSE,
	ENCRYPTION_CTR_CHECK_RESPONSE,
	REQUEST_SW,
	REQUEST_READ_SW,
	READ_SW,
	REQUEST_SLOTS,
	REQUEST_READ_SLOTS,
	READ_SLOTS,

	SEND_REQUEST,
	READ_RESPONSE,
	CHECK_RESPONSE,
	FINISH

}
