package pl.miberen.sdk;

import static pl.miberen.sdk.api.Logger.Level.DEBUG;
import static pl.miberen.sdk.api.Logger.Level.ERROR;
import static pl.miberen.sdk.api.Logger.Level.INFO;
import static pl.miberen.sdk.api.Logger.Level.TRACE;
import static pl.miberen.sdk.api.Logger.Level.WARN;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.miberen.sdk.api.Logger;
import pl.miberen.sdk.exceptions.SdkException;

/**
 * Logging class used internally by SDK; forwards messages to the configured loggers.
 *
 */
public class Log {

  /**
   * Starts as an immutable empty list; messages logged before setLoggers are dropped because the
   * loops run zero times.
   */
  private static List<Logger> loggers = Collections.emptyList();

  private final String name;

  private Log(String name) {
    this.name = name;
  }

  @VisibleForTesting
  static void clearLoggers() {
    // Calling this before setLoggers, or on any immutable list, throws
    // UnsupportedOperationException; after setLoggers it empties the mutable copy so setLoggers
    // can run again.
    Log.loggers.clear();
  }

  /**
   * Gives new instance of {@link Log} logger.
   *
   * @param name class whose name is used for naming each log
   * @return {@link Log} object
   */
  public static Log get(Class name) {
    return Log.get(name.getName());
  }

  /**
   * Gives new instance of logger.
   *
   * @param name name of logger
   * @return {@link Log} object
   */
  public static Log get(String name) {
    return new Log(name);
  }

  /**
   * Puts references to all loggers which will log messages printed by this library.
   */
  static void setLoggers(Logger... loggers) {
    // Locks on the class so concurrent setters cannot both see an empty list and both assign.
    synchronized (Log.class) {
      // Loggers may be set only while the list is empty; a second call with loggers present throws
      // SdkException. Passing an empty array leaves the list empty, so a later call still
      // succeeds.
      if (Log.loggers.isEmpty()) {
        // Copies the array into a mutable list so later changes to the caller's array do not reach
        // it and clearLoggers can empty it.
        Log.loggers = new ArrayList<>(Arrays.asList(loggers));
      } else {
        throw new SdkException("Log already initialized");
      }
    }
  }

  public String getName() {
    return name;
  }

  public void trace(String message) {
    // Reads the static list without locking; every logger receives each message in registration
    // order.
    for (Logger logger : Log.loggers) {
      logger.log(TRACE, this.name, message);
    }
  }

  public void trace(String message, Throwable throwable) {
    for (Logger logger : Log.loggers) {
      logger.log(TRACE, this.name, message, throwable);
    }
  }

  public void debug(String message) {
    for (Logger logger : Log.loggers) {
      logger.log(DEBUG, this.name, message);
    }
  }

  public void debug(String message, Throwable throwable) {
    for (Logger logger : Log.loggers) {
      logger.log(DEBUG, this.name, message, throwable);
    }
  }

  public void info(String message) {
    for (Logger logger : Log.loggers) {
      logger.log(INFO, this.name, message);
    }
  }

  public void info(String message, Throwable throwable) {
    for (Logger logger : Log.loggers) {
      logger.log(INFO, this.name, message, throwable);
    }
  }

  public void warn(String message) {
    for (Logger logger : Log.loggers) {
      logger.log(WARN, this.name, message);
    }
  }

  public void warn(String message, Throwable throwable) {
    for (Logger logger : Log.loggers) {
      logger.log(WARN, this.name, message, throwable);
    }
  }

  public void error(String message) {
    for (Logger logger : Log.loggers) {
      logger.log(ERROR, this.name, message);
    }
  }

  public void error(String message, Throwable throwable) {
    for (Logger logger : Log.loggers) {
      logger.log(ERROR, this.name, message, throwable);
    }
  }
}
