package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.connection.machine.MachineContext;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

/**
 * Reports 0 progress when connected. It does not fire any event, so the machine waits for the next
 * external event.
 */
class ConnectProgressState<CONTEXT extends MachineContext> extends BaseStateHandler<CONTEXT> {
    private OnProgressCallback progressCallback;

    ConnectProgressState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionState, CONTEXT, GattProvider> stateMachine, ConnectionState state, GattProvider gattProvider) {
        // Zero marks the start of the progress scale, which later steps raise to 33, 40, 66 and
        // 80.
        progressCallback.onProgress(0);
    }
}
