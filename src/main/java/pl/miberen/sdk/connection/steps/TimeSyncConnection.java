/*
 * Connection flow that runs a time sync. It seeds a TimeSyncCommand from the device address, time
 * slot and password, registers a handler for each ConnectionState and builds a linear chain from
 * INIT to FINISH. When the flow finishes, the context's TimeInformation goes to the result
 * callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.TimeInformation;
import pl.miberen.sdk.ble.machine.StateMachine;

class TimeSyncConnection extends BaseConnection<TimeSyncCommand> {

	private final OnConnectionResultCallback<TimeInformation> resultCallback;

	TimeSyncConnection(Context context, BluetoothDevice bluetoothDevice, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionResultCallback<TimeInformation> resultCallback, int _timeSlot, String _password) {
		super(context,
				bluetoothDevice,
				progressCallback,
				errorCallback,
				new TimeSyncCommand(bluetoothDevice.getAddress(), _timeSlot, _password)
		);
		this.resultCallback = resultCallback;
	}

	@Override
	void registerStates(StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> stm, OnProgressCallback progressCallback) {
		stm.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
		stm.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
		stm.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
		stm.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
		// SEND_REQUEST is entered on NEXT_STATE after the counter check, and its request is
		// written by SetPeriodCommand.
		stm.addHandler(ConnectionState.SEND_REQUEST, new SetPeriodCommand(progressCallback));
		stm.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
		stm.addHandler(ConnectionState.CHECK_RESPONSE, new TimeInformationStep(progressCallback));
		stm.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
	}

	@Override
	void onFinished(StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> stm) {
		resultCallback.onResult(stm.getContext().getTimeInformation());
	}

	@Override
	StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> createStateMachine(TimeSyncCommand timeSyncCommand) {
		// Eight edges, one accepted event per state: CONNECTED, DISCOVERED, then write/read pairs
		// with NEXT_STATE between the counter check and the request. An out-of-order event leaves
		// the state unchanged and reaches the error handler.
		return StateMachine.startAt(ConnectionState.INIT)
				.on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
				.on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
				.on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
				.on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
				.on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
				.on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
				.on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
				.on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
				.create(timeSyncCommand);
	}
}
