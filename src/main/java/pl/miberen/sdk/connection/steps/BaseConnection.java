/*
 * Runs one BLE GATT operation through a StateMachine. The constructor builds the machine with the
 * subclass hooks createStateMachine and registerStates. It wraps the machine in a GattEventHandler
 * that receives the GATT callbacks, and installs a state listener and an error handler.
 * sendRequest posts connectGatt to the main looper, and GATT events then drive the subclass
 * states. Whenever the state listener fires, the GATT client is disconnected, closed and released.
 * Errors either reconnect or stop the command and report through errorCallback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.ble.machine.Context2;
import pl.miberen.sdk.ble.machine.Event;
import pl.miberen.sdk.ble.machine.State;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.GattDisconnectedException;
import pl.miberen.sdk.exceptions.GattErrorException;

abstract class BaseConnection<CONTEXT extends Context2> extends BaseBluetoothCommand {
	private final Log log = Log.get(BaseConnection.class);
	private final Handler handler;
	private final OnErrorCallback errorCallback;
	private final GattEventHandler gattCallback;
	private final StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine;
	private BluetoothGatt gatt;
	/**
	 * Counts reconnection attempts made by retry and is compared against 3 before each one.
	 */
	private int retryCount = 0;

	BaseConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, CONTEXT context2) {
		super(context, device);
		this.errorCallback = errorCallback;

		// Bound to the main looper, so connectGatt runs on the main thread whichever thread calls
		// sendRequest.
		handler = new Handler(Looper.getMainLooper());
		stateMachine = createStateMachine(context2);
		registerStates(stateMachine, progressCallback);
		this.gattCallback = new GattEventHandler(stateMachine);
		registerFinishListener();
		registerErrorListener();
	}

	private void disconnectGatt() {
		if (gatt != null) {
			log.info("Disconnecting from " + gatt + " for " + name);
			gatt.disconnect();
		}
	}

	private void connectGatt() {
		// Closes the earlier client before opening a new one, so a retry does not leave the
		// previous BluetoothGatt open.
		if (gatt != null) {
			gatt.close();
		}
		// autoConnect is false, so Android makes a direct connection attempt; every callback goes
		// to gattCallback, which turns it into machine events.
		gatt = getDevice().connectGatt(getContext(), false, gattCallback);
		log.info("Connecting to " + gatt + " for " + name);
	}

	private void handleError(Event e, Throwable t) {
		// Only a RETRY event can reconnect, and only while shouldRetry allows it. DISCONNECTED
		// reports GattDisconnectedException without another disconnect call. Any other event
		// disconnects first and forwards the original throwable.
		if (e.equals(ConnectionEvent.RETRY) && shouldRetry()) {
			retry();
		} else {
			stop();
			if (e.equals(ConnectionEvent.DISCONNECTED)) {
				errorCallback.onError(new GattDisconnectedException());
			} else {
				disconnectGatt();
				errorCallback.onError(t);
			}
		}
	}

	private void releaseResources(State state) {
		log.info("Releasing resources for " + name);
		disconnectGatt();
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
		release();
	}

	private void registerErrorListener() {
		stateMachine.setErrorHandler((event, throwable) -> handleError(event, throwable));
	}

	private void registerFinishListener() {
		stateMachine.setStateListener(state -> releaseResources(state));
	}

	private void retry() {
		// With retryCount starting at 0, attempts 1 to 3 reconnect; the fourth RETRY error reports
		// GattErrorException and then stops.
		if (retryCount < 3) {
			retryCount++;
			log.info("Retry. Attempt " + retryCount);
			sendRequest();
		} else {
			log.info("Gatt Error");
			errorCallback.onError(new GattErrorException());
			stop();
		}
	}

	/**
	 * A subclass that returns false makes RETRY errors stop and report at once instead of
	 * reconnecting.
	 */
	protected boolean shouldRetry() {
		return true;
	}

	abstract StateMachine<ConnectionEvent, CONTEXT, GattProvider> createStateMachine(CONTEXT context2);

	abstract void registerStates(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine, OnProgressCallback progressCallback);

	abstract void onFinished(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine);

	@Override
	protected void sendRequest() {
		handler.post(() -> connectGatt());
	}

	@Override
	public boolean isStoppable() {
		// Finishes the state machine and always reports the command as stoppable.
		stateMachine.finish();
		log.info("Stopped " + name);
		return true;
	}

	@Override
	protected void onFinish() {
		onFinished(stateMachine);
	}

	@Override
	protected void onStart() {
		log.info("Executing " + name);
	}
}
