/*
 * State handler whose only action is to report progress 0 through the supplied callback. It fires
 * no follow-up event of its own, so the machine moves on only when the next external event
 * arrives.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.machine.Context2;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConnectProgressState<CONTEXT extends Context2> extends BaseStateHandler<CONTEXT> {
    private OnProgressCallback progressCallback;

    ConnectProgressState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine, ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(0);
    }
}
