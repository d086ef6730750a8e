/*
 * Wires a gateway connection into a state machine that runs connect, an encryption-counter
 * exchange, an authentication request and check, a status request and check, and finish.
 * createStateMachine fixes the order of states and the event each one waits for, and
 * registerStates attaches a handler to every state. onFinished signals completion. All steps share
 * one GatewayContext built from the device address and key.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class EncryptedConnectionOperation extends BaseConnection<GatewayContext> {
	private final OnConnectionCompleteCallback connectionCallback;

	EncryptedConnectionOperation(Context context, BluetoothDevice device,
	                             OnProgressCallback progressCallback, OnErrorCallback errorCallback,
	                             OnConnectionCompleteCallback connectionCallback, String key) {
		// The context is created here from the device's address and the given key. Every handler
		// in this operation reads and updates this one instance.
		super(context, device, progressCallback, errorCallback, new GatewayContext(device.getAddress(), key));
		this.connectionCallback = connectionCallback;
	}

	@Override
	void registerStates(StateMachine<ConnectionEvent, GatewayContext, GattProvider> stateMachine, OnProgressCallback progressCallback) {
		// Every state named in createStateMachine needs a handler here. ReadResponseHandler is
		// reused for the three states that follow a write and wait for its reply.
		stateMachine.addHandler(AuthConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
		stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
		stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
		stateMachine.addHandler(AuthConnectionState.AUTH_REQUEST, new GenericWriteHandler<>());
		stateMachine.addHandler(AuthConnectionState.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(AuthConnectionState.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
		stateMachine.addHandler(AuthConnectionState.SEND_REQUEST, new ReadStatusCommand(progressCallback));
		stateMachine.addHandler(AuthConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(AuthConnectionState.CHECK_RESPONSE, new EncryptionConfigHandler(progressCallback));
		stateMachine.addHandler(AuthConnectionState.FINISH, new FinishState<>(progressCallback));
	}

	@Override
	void onFinished(StateMachine<ConnectionEvent, GatewayContext, GattProvider> stateMachine) {
		// Signals completion only; nothing held in the GatewayContext is passed to the callback.
		connectionCallback.onComplete();
	}

	@Override
	StateMachine<ConnectionEvent, GatewayContext, GattProvider> createStateMachine(GatewayContext context) {
		// States are listed in the order they run, each reached on the event paired with it. A
		// state after a write waits for CHARACTERISTIC_WRITE, and a check waits for
		// CHARACTERISTIC_READ. NEXT_STATE, fired by a handler itself, starts the authentication
		// request and later the status request. If this order is changed, the handlers registered
		// above must still match the events they rely on.
		return StateMachine.startAt(AuthConnectionState.INIT)
				.on(AuthConnectionState.CONNECT, ConnectionEvent.CONNECTED)
				.on(AuthConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
				.on(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
				.on(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
				.on(AuthConnectionState.AUTH_REQUEST, ConnectionEvent.NEXT_STATE)
				.on(AuthConnectionState.AUTH_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
				.on(AuthConnectionState.AUTO_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
				.on(AuthConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
				.on(AuthConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
				.on(AuthConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
				.on(AuthConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
				.create(context);
	}
}
