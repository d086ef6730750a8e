/*
 * Lists the events the connection state machine reacts to. Each is a bare constant passed through
 * the Event interface, carrying no data of its own.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.Event;

/**
 * Events that drive the connection state machine. GATT callback events sit alongside control
 * events such as retry, goto and cycle.
 */
enum ConnectionEvent implements Event {
    CONNECTED, DISCOVERED, CHARACTERISTIC_READ, CHARACTERISTIC_WRITE,
    CHARACTERISTIC_CHANGED, DESCRIPTOR_READ, DESCRIPTOR_WRITE, DISCONNECTED,
    NEXT_STATE, CLOSE_CONNECTION, RETRY, GOTO, CYCLE
}
