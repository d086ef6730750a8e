/*
 * Despite the name, these constants implement State and cover a connect, a control round trip and
 * a key round trip.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.State;

enum KeyExchangeEvent implements State {

    INIT,
    CONNECT,
    SEND_CONTROL_REQUEST,
    READ_CONTROL_RESPONSE,
    CHECK_CONTROL_RESPONSE,
    SEND_KEY_REQUEST,
    READ_KEY_RESPONSE,
    CHECK_KEY_RESPONSE,
    FINISH

}
