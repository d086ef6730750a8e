/*
 * Named logging front end that fans each message out to every logger installed through setLoggers.
 * Instances come from get, per name or per class, and all of them share one static logger list.
 * Loggers installed later therefore also reach Log objects obtained earlier. Each level method
 * passes its level, this instance's name as tag, the message and, where given, the throwable to
 * each logger in list order.
 */
package pl.miberen.cloud.sdk;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.miberen.cloud.sdk.api.Logger;

public class Log {

    /**
     * Starts empty, so messages logged before setLoggers runs reach no logger.
     */
    private static List<Logger> loggers = Collections.emptyList();

    public static Log get(String name) {
        return new Log(name);
    }

    /**
     * The tag is the fully qualified class name, for example "pl.miberen.cloud.sdk.MiberenCloud".
     */
    public static Log get(Class clazz) {
        return get(clazz.getName());
    }

    @VisibleForTesting
    static void clearLoggers() {
        loggers.clear();
    }

    /**
     * Copies the varargs into a fresh list and swaps the whole reference, so a loop already
     * running over the old list is not disturbed.
     */
    static void setLoggers(Logger... loggers) {
        synchronized (Log.class) {
            Log.loggers = new ArrayList<>(Arrays.asList(loggers));
        }
    }

    private final String name;

    private Log(String name) {
        this.name = name;
    }

    public void debug(String msg) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.DEBUG, name, msg);
        }
    }

    public void debug(String msg, Throwable t) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.DEBUG, name, msg, t);
        }
    }

    public void error(String msg) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.ERROR, name, msg);
        }
    }

    public void error(String msg, Throwable t) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.ERROR, name, msg, t);
        }
    }

    public String getName() {
        return name;
    }

    public void info(String msg) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.INFO, name, msg);
        }
    }

    public void info(String message, Throwable t) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.INFO, name, message, t);
        }
    }

    public void trace(String msg) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.TRACE, name, msg);
        }
    }

    public void trace(String msg, Throwable t) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.TRACE, name, msg, t);
        }
    }

    public void warn(String msg) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.WARN, name, msg);
        }
    }

    public void warn(String msg, Throwable t) {
        for (Logger logger : loggers) {
            logger.log(Logger.Level.WARN, name, msg, t);
        }
    }
}
