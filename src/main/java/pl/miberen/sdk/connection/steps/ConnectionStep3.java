/*
 * States of the data download flow in order: connection and encryption setup, software version and
 * slot reads, notification and arm steps, then the transfer loop and finish.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.State;

enum ConnectionStep3 implements State {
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
    ASSIGN_SLOTS,

    ENABLE_NOTIFICATION,
    WRITE_ARM,
    REQUEST_READ_ARM,
    READ_ARM,

    START_TRANSFER,
    TRANSFERRING,
    CONTINUE_TRANSFER,

    FINISH
}
