/*
 * Lists the twelve states, INIT through FINISH, that a connection state machine can be in, as
 * State values.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.State;

enum ConnectionState implements State {
    INIT, CONNECT, ENCRYPTION_CTR_REQUEST, ENCRYPTION_CTR_READ_RESPONSE, ENCRYPTION_CTR_CHECK_RESPONSE, REQUEST_SW,
    REQUEST_READ_SW, READ_SW, SEND_REQUEST, READ_RESPONSE, CHECK_RESPONSE, FINISH
}
