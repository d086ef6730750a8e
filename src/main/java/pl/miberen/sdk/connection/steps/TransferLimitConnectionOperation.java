/*
 * Builds the connection that sends a transfer limit to an NB-IoT device and reports the resulting
 * TransferLimitConfiguration. The state machine runs connect, the encryption-counter exchange, a
 * software-version request and read, then the limit command, its response check and finish. One
 * NbIotTransferLimitInfo carries the limit and the password, and it holds the version and
 * configuration as steps fill them in.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;

class TransferLimitConnectionOperation extends BaseConnection<NbIotTransferLimitInfo> {
	private final OnConnectionResultCallback<TransferLimitConfiguration> resultCallback;

	TransferLimitConnectionOperation(Context context, BluetoothDevice device,
	                                 OnProgressCallback progressCallback, OnErrorCallback errorCallback,
	                                 OnConnectionResultCallback<TransferLimitConfiguration> resultCallback,
	                                 int thresholdSeconds, String password) {
		// thresholdSeconds becomes the context's limit and password becomes its key; the
		// configuration field starts as null.
		super(context, device, progressCallback, errorCallback, new NbIotTransferLimitInfo(device.getAddress(), thresholdSeconds, password));
		this.resultCallback = resultCallback;
	}

	@Override
	void registerStates(StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> stateMachine, OnProgressCallback progressCallback) {
		stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
		// The software version is read before the command so later steps can use it, as
		// supportsTransferLimit does when comparing against 5.4.
		stateMachine.addHandler(ConnectionState.REQUEST_SW, new EncryptedRequestState<>());
		stateMachine.addHandler(ConnectionState.REQUEST_READ_SW, new ReadResponseHandler<>());
		stateMachine.addHandler(ConnectionState.READ_SW, new SoftwareVersionStep<>());
		stateMachine.addHandler(ConnectionState.SEND_REQUEST, new SetMeasurementCommand(progressCallback));
		stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
		// The reply to the limit command is checked here. onFinished later reads whatever
		// configuration the context then holds.
		stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new TransferLimitTask(progressCallback));
		stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
	}

	@Override
	void onFinished(StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> stateMachine) {
		// Passes the context's configuration, which stays null unless a step has set it.
		resultCallback.onResult(stateMachine.getContext().getTransferLimitConfiguration());
	}

	@Override
	StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> createStateMachine(NbIotTransferLimitInfo data) {
		// Each state is reached on its paired event, in the order listed. Two NEXT_STATE
		// transitions start the version request and the limit command. Every other step waits for
		// a write or read event.
		return StateMachine.startAt(ConnectionState.INIT)
			.on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
			.on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
			.on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
			.on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
			.on(ConnectionState.REQUEST_SW, ConnectionEvent.NEXT_STATE)
			.on(ConnectionState.REQUEST_READ_SW, ConnectionEvent.CHARACTERISTIC_WRITE)
			.on(ConnectionState.READ_SW, ConnectionEvent.CHARACTERISTIC_READ)
			.on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
			.on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
			.on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
			.on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
			.create(data);
	}
}
