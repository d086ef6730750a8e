/*
 * Ends a firmware update by marking the shared FirmwareUpdate context finished, then notifying the
 * owning FirmwareUpdateConnection, so the callback already sees the finished state.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.StateMachine;

class FinishCommand extends BaseStateHandler<FirmwareUpdate> {
    FirmwareUpdateConnection finishCallback;

    FinishCommand(FirmwareUpdateConnection finishCallback) {
        this.finishCallback = finishCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, ConnectionEvent event,
                        GattProvider gattProvider) {
        stateMachine.getContext().markFinished();
        finishCallback.onUpdateFinished();
    }
}
