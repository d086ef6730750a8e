/*
 * Connection flow that authenticates with a device and collects a list of strings. It seeds a
 * StringListResult from the device address and password, registers one handler per
 * AuthConnectionState and builds a single linear chain of transitions through them. When the flow
 * finishes, the items gathered in that context go to the result callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class SensorListConnection extends BaseConnection<StringListResult> {
		private final OnConnectionResultCallback<List<String>> resultCallback;

		SensorListConnection(Context context,
							 BluetoothDevice bluetoothDevice,
							 OnProgressCallback progressCallback,
							 OnErrorCallback errorCallback,
							 OnConnectionResultCallback<List<String>> resultCallback,
							 String password) {
			// The StringListResult built here is the context every registered handler reads and
			// writes.
			super(context,
					bluetoothDevice,
					progressCallback,
					errorCallback,
					new StringListResult(bluetoothDevice.getAddress(), password)
			);
			this.resultCallback = resultCallback;
		}

		@Override
		void registerStates(StateMachine<ConnectionEvent, StringListResult, GattProvider> stm, OnProgressCallback progressCallback) {
			// INIT has no handler, so handling starts only once CONNECTED moves the machine to
			// CONNECT.
			stm.addHandler(AuthConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
			stm.addHandler(AuthConnectionState.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
			stm.addHandler(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());

			stm.addHandler(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
			// AUTH_REQUEST is entered on NEXT_STATE rather than a GATT event, so that event must
			// be sent after the counter check.
			stm.addHandler(AuthConnectionState.AUTH_REQUEST, new GenericWriteHandler<>());
			stm.addHandler(AuthConnectionState.AUTH_READ_RESPONSE, new ReadResponseHandler<>());

			stm.addHandler(AuthConnectionState.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
			stm.addHandler(AuthConnectionState.SEND_REQUEST, new ConfigAckCommand(progressCallback));
			stm.addHandler(AuthConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
			stm.addHandler(AuthConnectionState.CHECK_RESPONSE, new ReadCloudStringsState(progressCallback));
			stm.addHandler(AuthConnectionState.FINISH, new FinishState<>(progressCallback));
		}

		@Override
		void onFinished(StateMachine<ConnectionEvent, StringListResult, GattProvider> stm) {
			resultCallback.onResult(stm.getContext().getItems());
		}

		@Override
		StateMachine<ConnectionEvent, StringListResult, GattProvider> createStateMachine(StringListResult stringListResult) {
			// Each on() starts from the previous target, giving INIT→CONNECT→…→FINISH with one
			// accepted event per state; in READ_RESPONSE, for example, only CHARACTERISTIC_READ is
			// accepted and any other event is reported as a TransitionException. FINISH has no
			// outgoing edge.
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
					.create(stringListResult);
		}
	}
