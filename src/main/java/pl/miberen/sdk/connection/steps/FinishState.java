/*
 * Generic over any Context2, so one terminal handler class serves every connection here.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.Context2;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * Reports 100% progress, then finishes the machine; the operation's completion callback follows
 * from that.
 */
class FinishState<CONTEXT extends Context2> extends BaseStateHandler<CONTEXT> {

    private OnProgressCallback progressCallback;

    FinishState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        // Progress goes out before finish, so the caller sees 100 before the completion callback
        // that finishing leads to.
        progressCallback.onProgress(100);
        machine.finish();
    }
}
