/*
 * Holds the SDK's startup settings in a builder whose build step pushes them into shared global
 * state. Build installs the loggers into Log and creates the web client for the chosen server. The
 * returned Configuration carries no data, and build is package-private, so it runs only from this
 * package, as in MiberenCloud.with.
 */
package pl.miberen.cloud.sdk;

import androidx.annotation.NonNull;

import pl.miberen.cloud.sdk.api.Logger;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.internal.utils.WebUtils;
import pl.miberen.cloud.sdk.logger.AndroidLogger;

public final class Configuration {

    private Configuration() {
    }

    public static class Builder {
        private String url;
        private OnErrorCallback onErrorCallback = e -> {
        };
        private Logger[] loggers;

        Configuration build() {
            // An exception from logger setup or client creation goes to the error callback instead
            // of propagating, so build still returns; the default callback ignores it.
            try {
                // A null or empty array falls back to a single AndroidLogger.
                if (loggers == null || loggers.length == 0) {
                    Log.setLoggers(new AndroidLogger());
                } else {
                    Log.setLoggers(loggers);
                }
                if (url == null || url.isEmpty()) {
                    WebUtils.createRetrofit("https://cloud.miberen.io/api/v1/");
                } else {
                    WebUtils.createRetrofit(url);
                }
            } catch (Exception e) {
                onErrorCallback.onError(e);
            }
            return new Configuration();
        }

        public Builder setCustomServerUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setErrorCallback(@NonNull OnErrorCallback onErrorCallback) {
            this.onErrorCallback = onErrorCallback;
            return this;
        }

        public Builder setLoggers(Logger... loggers) {
            this.loggers = loggers;
            return this;
        }
    }
}
