/*
 * Minimal state-machine context that only carries the device address given at construction.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.Context2;

class DeviceAddress implements Context2 {

    private String address;

    DeviceAddress(String address) {
        this.address = address;
    }

    String getAddress() {
        return address;
    }
}
