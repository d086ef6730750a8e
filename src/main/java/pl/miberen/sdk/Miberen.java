package pl.miberen.sdk;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicBoolean;

import pl.miberen.sdk.api.connection.ConnectionBuilder;
import pl.miberen.sdk.api.scan.ScannerBuilder;
import pl.miberen.sdk.connection.steps.ConnectionBuilderImpl;
import pl.miberen.sdk.scan.ScannerConfigBuilder;

/**
 * Entry point of the SDK. It has to be initialized with {@link Configuration} before use.
 */
public final class Miberen {

  private Miberen() {

  }

  /**
   * Guards one-time initialization; the first caller of with() wins and later calls are ignored.
   */
  private static AtomicBoolean initialized = new AtomicBoolean();
  @SuppressLint("StaticFieldLeak")
  private static Configuration configuration;

  @VisibleForTesting
  static Configuration getConfiguration() {
    return Miberen.configuration;
  }

  /**
   * Throws rather than returning a flag, so every public entry point fails fast before use.
   */
  private static void isInitialized() {
    if (!Miberen.initialized.get()) {
      throw new IllegalStateException("Miberen SDK not initialized. Please initialize sdk by adding Miberen.with(this) in Application.onCreate()");
    }
  }

  /**
   * Initializes the library from the given configuration builder, which also sets up the
   * {@link pl.miberen.sdk.api.Logger} objects used for logging. Only the first call takes effect.
   *
   * @param config configuration object
   */
  public static void with(Configuration.Builder config) {
    // compareAndSet makes the flag flip atomically, so only one thread builds the configuration.
    // The flag is set before build() runs, so a failing build still leaves the SDK marked
    // initialized with a null configuration.
    if (Miberen.initialized.compareAndSet(false, true)) {
      Miberen.configuration = config.build();
    }
  }

  /**
   * Initializes the library with the given application and the default logger.
   * Only the first call takes effect.
   *
   * @param application application whose context the library uses
   */
  public static void with(@NonNull Application application) {
    Miberen.with(new Configuration.Builder(application));
  }


  /**
   * Starts connecting to a device by its MAC address.
   *
   * @param macAddress MAC address of device you want to connect to
   * @return fluent interface which provides API to fine-tune connection settings
   */
  @CheckResult
  @NonNull
  public static ConnectionBuilder connect(@NonNull String macAddress) {
    // Fails with IllegalStateException before touching the configuration if with() was never
    // called.
    Miberen.isInitialized();
    return new ConnectionBuilderImpl(Miberen.configuration, macAddress);
  }

  @CheckResult
  @NonNull
  public static ScannerBuilder scanner() {
    Miberen.isInitialized();
    return new ScannerConfigBuilder(Miberen.configuration);
  }

}
