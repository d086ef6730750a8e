/*
 * Holds a DeviceDetails.TxPowerLevel beside the address and alias kept by the command context. The
 * level is set only in the constructor and has no setter.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.DeviceDetails;

class TxPowerTask extends CommandContext {
    private DeviceDetails.TxPowerLevel txPowerLevel;

    TxPowerTask(String address, DeviceDetails.TxPowerLevel txPowerLevel, String alias) {
        super(address, alias);
        this.txPowerLevel = txPowerLevel;
    }

    DeviceDetails.TxPowerLevel getTxPowerLevel() {
        return txPowerLevel;
    }
}
