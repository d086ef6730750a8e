/*
 * Runs one request and waits for its reply. run calls onStart and sendRequest, then blocks until
 * some other thread calls release(), and calls onFinish only if stop() has not set the shared
 * terminated flag by then. stop() only sets the flag; it does not wake a thread that is blocked in
 * run.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.miberen.sdk.Log;

abstract class BaseBluetoothCommand implements StoppableRunnable {
    private final Log log = Log.get(BaseBluetoothCommand.class);

    /**
     * Starts with zero permits, so a release() that arrives during sendRequest, before acquire, is
     * kept and acquire then returns at once.
     */
    private final Semaphore semaphore;
    private final Context context;
    private final BluetoothDevice device;
    private final AtomicBoolean terminated = new AtomicBoolean(false);
    final String name = getClass().getSimpleName();

    BaseBluetoothCommand(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
        this.semaphore = new Semaphore(0);
    }

    private boolean isTerminated() {
        return terminated.get();
    }

    public Context getContext() {
        return context;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    void release() {
        semaphore.release();
    }

    @Override
    public void run() {
        if (isTerminated()) {
            log.info(name + " was not executed because it had been terminated");
            return;
        }
        try {
            onStart();
            sendRequest();
            semaphore.acquire();
            if (!isTerminated()) {
                onFinish();
            }
        } catch (Exception e) {
            // Any exception, including InterruptedException from acquire, is logged here and run
            // returns normally.
            log.error("Error during command", e);
        }
    }

    @Override
    public boolean stop() {
        log.info("Stopping " + name);
        // Only the first call can return true. A later call fails the compareAndSet and, through
        // short-circuiting, never reaches isStoppable.
        return terminated.compareAndSet(false, true) && isStoppable();
    }

    protected abstract void sendRequest();

    protected abstract boolean isStoppable();

    protected abstract void onFinish();

    protected abstract void onStart();
}
