package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

/**
 * Connects, sets up the encryption counter, authenticates, reads status and then reports
 * completion.
 */
class EncryptedConnectionOperation extends BaseConnectionOperation<ConnectionContext> {
	private final OnConnectionCompleteCallback connectionCallback;

	EncryptedConnectionOperation(Context context, BluetoothDevice device,
	                             OnProgressCallback progressCallback, OnErrorCallback errorCallback,
	                             OnConnectionCompleteCallback connectionCallback, String key) {
		// The context starts with only the device address and key; the later steps fill in the
		// rest.
		super(context, device, progressCallback, errorCallback, new ConnectionContext(device.getAddress(), key));
		this.connectionCallback = connectionCallback;
	}

	@Override
	void registerStates(StateMachine<ConnectionState, ConnectionContext, GattProvider> stateMachine, OnProgressCallback progressCallback) {
		stateMachine.addHandler(AuthConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
		stateMachine.addHandler(AuthConnectionStep.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
		stateMachine.addHandler(AuthConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(AuthConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
		stateMachine.addHandler(AuthConnectionStep.AUTH_REQUEST, new GenericWriteHandler<>());
		stateMachine.addHandler(AuthConnectionStep.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(AuthConnectionStep.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
		stateMachine.addHandler(AuthConnectionStep.SEND_REQUEST, new ReadStatusCommand(progressCallback));
		stateMachine.addHandler(AuthConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(AuthConnectionStep.CHECK_RESPONSE, new EncryptionConfigHandler(progressCallback));
		stateMachine.addHandler(AuthConnectionStep.FINISH, new FinishState<>(progressCallback));
	}

	@Override
	void onFinished(StateMachine<ConnectionState, ConnectionContext, GattProvider> stateMachine) {
		// The only signal is completion; no result data is passed back.
		connectionCallback.onComplete();
	}

	@Override
	StateMachine<ConnectionState, ConnectionContext, GattProvider> createStateMachine(ConnectionContext context) {
		// Each step runs on the event listed with it, so the order follows write, read and check.
		// NEXT_STATE is fired by the check handlers themselves.
		return StateMachine.startAt(AuthConnectionStep.INIT)
				.on(AuthConnectionStep.CONNECT, ConnectionState.CONNECTED)
				.on(AuthConnectionStep.ENCRYPTION_CTR_REQUEST, ConnectionState.DISCOVERED)
				.on(AuthConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
				.on(AuthConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
				.on(AuthConnectionStep.AUTH_REQUEST, ConnectionState.NEXT_STATE)
				.on(AuthConnectionStep.AUTH_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
				.on(AuthConnectionStep.AUTO_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
				.on(AuthConnectionStep.SEND_REQUEST, ConnectionState.NEXT_STATE)
				.on(AuthConnectionStep.READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
				.on(AuthConnectionStep.CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
				.on(AuthConnectionStep.FINISH, ConnectionState.CLOSE_CONNECTION)
				.build(context);
	}
}
