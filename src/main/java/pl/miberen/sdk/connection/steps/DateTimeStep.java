/*
 * Names the states of the date and time setting sequence. They run from INIT and connecting,
 * through the counter exchange and the date and time round trips, to FINISH.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.State;

/**
 * The date and time are each sent, re-read and checked as separate steps after the encryption
 * counter exchange.
 */
enum DateTimeStep implements State {
    INIT,
    CONNECT,
    ENCRYPTION_CTR_REQUEST,
    ENCRYPTION_CTR_READ_RESPONSE,
    ENCRYPTION_CTR_CHECK_RESPONSE,
    SEND_DATE,
    REQUEST_READ_DATE,
    READ_DATE_RESPONSE,
    SEND_TIME,
    REQUEST_READ_TIME,
    READ_TIME_RESPONSE,
    FINISH
}
