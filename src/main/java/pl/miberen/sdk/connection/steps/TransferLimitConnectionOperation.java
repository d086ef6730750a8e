package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;

/**
 * Sets the NB-IoT transfer limit after reading the software version, then returns the
 * configuration.
 */
class TransferLimitConnectionOperation extends BaseConnectionOperation<NbIotTransferLimitInfo> {
	private final OnConnectionResultCallback<TransferLimitConfiguration> resultCallback;

	TransferLimitConnectionOperation(Context context, BluetoothDevice device,
	                                 OnProgressCallback progressCallback, OnErrorCallback errorCallback,
	                                 OnConnectionResultCallback<TransferLimitConfiguration> resultCallback,
	                                 int thresholdSeconds, String password) {
		// thresholdSeconds becomes the limit, and the configuration starts as null.
		super(context, device, progressCallback, errorCallback, new NbIotTransferLimitInfo(device.getAddress(), thresholdSeconds, password));
		this.resultCallback = resultCallback;
	}

	@Override
	void registerStates(StateMachine<ConnectionState, NbIotTransferLimitInfo, GattProvider> stateMachine, OnProgressCallback progressCallback) {
		stateMachine.addHandler(NbIotConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
		stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
		stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
		stateMachine.addHandler(NbIotConnectionStep.REQUEST_SW, new EncryptedRequestState<>());
		stateMachine.addHandler(NbIotConnectionStep.REQUEST_READ_SW, new ReadResponseHandler<>());
		// The version is read before SEND_REQUEST, so later handlers can check support for the
		// limit, such as 5.4 or higher.
		stateMachine.addHandler(NbIotConnectionStep.READ_SW, new SoftwareVersionStep<>());
		stateMachine.addHandler(NbIotConnectionStep.SEND_REQUEST, new SetMeasurementCommand(progressCallback));
		stateMachine.addHandler(NbIotConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
		stateMachine.addHandler(NbIotConnectionStep.CHECK_RESPONSE, new TransferLimitTask(progressCallback));
		stateMachine.addHandler(NbIotConnectionStep.FINISH, new FinishState<>(progressCallback));
	}

	@Override
	void onFinished(StateMachine<ConnectionState, NbIotTransferLimitInfo, GattProvider> stateMachine) {
		// This can pass null if no step ever set a configuration.
		resultCallback.onResult(stateMachine.getContext().getTransferLimitConfiguration());
	}

	@Override
	StateMachine<ConnectionState, NbIotTransferLimitInfo, GattProvider> createStateMachine(NbIotTransferLimitInfo data) {
		// The order is connect, counter setup, software version read, and then the limit command.
		// Each write is followed by a read and a check.
		return StateMachine.startAt(NbIotConnectionStep.INIT)
			.on(NbIotConnectionStep.CONNECT, ConnectionState.CONNECTED)
			.on(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, ConnectionState.DISCOVERED)
			.on(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
			.on(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
			.on(NbIotConnectionStep.REQUEST_SW, ConnectionState.NEXT_STATE)
			.on(NbIotConnectionStep.REQUEST_READ_SW, ConnectionState.CHARACTERISTIC_WRITE)
			.on(NbIotConnectionStep.READ_SW, ConnectionState.CHARACTERISTIC_READ)
			.on(NbIotConnectionStep.SEND_REQUEST, ConnectionState.NEXT_STATE)
			.on(NbIotConnectionStep.READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
			.on(NbIotConnectionStep.CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
			.on(NbIotConnectionStep.FINISH, ConnectionState.CLOSE_CONNECTION)
			.build(data);
	}
}
