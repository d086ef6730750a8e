/*
 * Runs a connection whose command step is PeriodWriteHandler and whose reply check is
 * VerifyPinStep2. The context is a ChunkedRequest built from the device address, counter, period
 * and password. Connecting, retries, error reporting and resource release are all left to
 * BaseConnection. This subclass only supplies the state handlers, the ordered transition chain and
 * the completion callback, which is notified from onFinish.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.machine.TransitionBuilder;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ParameterizedConnection extends BaseConnection<ChunkedRequest> {
	private final OnConnectionCompleteCallback completeCallback;

	ParameterizedConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, int counter, int period, String password) {
		super(context, device, progressCallback, errorCallback, new ChunkedRequest(device.getAddress(), counter, period, password));
		this.completeCallback = completeCallback;
	}

	@Override
	void registerStates(StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> stateMachine, OnProgressCallback progressCallback) {
		// The counter exchange reuses the same three handler types as the other connections. Only
		// SEND_REQUEST and CHECK_RESPONSE get handlers specific to this command.
		// ReadResponseHandler serves both read states, since each follows a characteristic write.
		stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
		stateMachine.addHandler(ConnectionState.SEND_REQUEST, new PeriodWriteHandler(progressCallback));
		stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new VerifyPinStep2(progressCallback));
		stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
	}

	@Override
	void onFinished(StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> stateMachine) {
		// Called from BaseConnection.onFinish; the machine argument is unused here.
		completeCallback.onComplete();
	}

	@Override
	StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> createStateMachine(ChunkedRequest context) {
		// States are listed in order, each paired with an event. CHARACTERISTIC_WRITE and
		// CHARACTERISTIC_READ recur for the counter exchange and for the command. NEXT_STATE
		// separates the two halves at SEND_REQUEST, and CLOSE_CONNECTION ends at FINISH.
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
