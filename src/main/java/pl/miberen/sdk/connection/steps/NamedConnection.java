/*
 * Runs a connection whose handler chain ends in SetNameCommand and ChangeNameResponseState. The
 * context is a NamedIntValue built from the device address, password, counter and name.
 * BaseConnection drives connecting, retries, errors and release. This class supplies the states,
 * the transition chain and the completion callback. completeCallback is notified from onFinish.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.machine.TransitionBuilder;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class NamedConnection extends BaseConnection<NamedIntValue> {
	private final OnConnectionCompleteCallback completeCallback;

	NamedConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, String password, int counter, String name) {
		super(context, device, progressCallback, errorCallback, new NamedIntValue(device.getAddress(), password, counter, name));
		this.completeCallback = completeCallback;
	}

	@Override
	void registerStates(StateMachine<ConnectionEvent, NamedIntValue, GattProvider> stateMachine, OnProgressCallback progressCallback) {
		// Each handler is keyed by the state it serves. ReadResponseHandler is registered twice,
		// once for the counter reply and once for the command reply, because both follow a
		// characteristic write. The progress callback is shared by the connect, command, check and
		// finish handlers.
		stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
		stateMachine.addHandler(ConnectionState.SEND_REQUEST, new SetNameCommand(progressCallback));
		stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new ChangeNameResponseState(progressCallback));
		stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
	}

	@Override
	void onFinished(StateMachine<ConnectionEvent, NamedIntValue, GattProvider> stateMachine) {
		// Called from BaseConnection.onFinish; the machine argument is not read here.
		completeCallback.onComplete();
	}

	@Override
	StateMachine<ConnectionEvent, NamedIntValue, GattProvider> createStateMachine(NamedIntValue context) {
		// The chain lists the states in order, each with an event beside it. CHARACTERISTIC_WRITE
		// and CHARACTERISTIC_READ each appear twice, first for the counter exchange and then for
		// the command, so each pairing is told apart by its place in the chain. The chain ends at
		// FINISH with CLOSE_CONNECTION.
		TransitionBuilder transitions = StateMachine
				.startAt(ConnectionState.INIT)
				.on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
				.on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
				.on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
				.on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
				.on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
				.on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
				.on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
				.on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION);
		return transitions.create(context);
	}
}
