/*
 * Enumerates State values for a connection machine, from INIT through counter, auth,
 * software-version and request steps to FINISH.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.State;

enum AuthConnectionState implements State {
    INIT, CONNECT, ENCRYPTION_CTR_REQUEST, ENCRYPTION_CTR_READ_RESPONSE, ENCRYPTION_CTR_CHECK_RESPONSE, AUTH_REQUEST,
    AUTH_READ_RESPONSE, AUTO_CHECK_RESPONSE, REQUEST_SW, REQUEST_READ_SW, READ_SW, SEND_REQUEST, READ_RESPONSE, CHECK_RESPONSE, FINISH
}
