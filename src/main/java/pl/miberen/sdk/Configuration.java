/*
 * Holds the application context for the SDK and is built through its Builder, whose build step
 * also installs the SDK-wide loggers in Log.
 */
package pl.miberen.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import pl.miberen.sdk.api.Logger;
import pl.miberen.sdk.ble.codec.Preconditions2;
import pl.miberen.sdk.logger.AndroidLogger;

public final class Configuration {

  private final Context context;

  public Context getContext() {
    return context;
  }

  private Configuration(Builder builder) {
    this.context = builder.context;
  }

  public static class Builder {
    private final Context context;
    private Logger[] loggers;


    public Builder(@NonNull Application application) {
      Preconditions2.requireNonNullWithMessage(application, "Application object can't be null");
      // Keeps the application context, not the Application object passed in.
      this.context = application.getApplicationContext();
    }

    Configuration build() {
      // A null or empty logger array falls back to a single AndroidLogger. Log.setLoggers throws
      // SdkException if Log already holds loggers, so a later build fails at this point.
      if (this.loggers == null || this.loggers.length == 0) {
        Log.setLoggers(new AndroidLogger());
      } else {
        Log.setLoggers(this.loggers);
      }
      return new Configuration(this);
    }

    public Builder setLoggers(Logger... loggers) {
      this.loggers = loggers;
      return this;
    }
  }
}
