/*
 * Gathers scanner settings with defaults and builds a Scanner whose implementation depends on the
 * Android API level of the running device. Each setter ignores unusable input, such as null, a
 * non-positive interval or more than five default keys, keeps the previous value and returns the
 * builder for chaining. build wraps the encryption keys in DeviceConverters and the allowed
 * sensors in a WhitelistFilter, then hands both to the chosen scanner.
 */
package pl.miberen.sdk.scan;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.miberen.sdk.Configuration;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.scan.ScanCycle;
import pl.miberen.sdk.api.scan.ScanMode;
import pl.miberen.sdk.api.scan.Scanner;
import pl.miberen.sdk.api.scan.ScannerBuilder;
import pl.miberen.sdk.exceptions.AndroidSdkVersionException;

public class ScannerConfigBuilder implements ScannerBuilder {

  private ScanCycle cycle = ScanCycle.CONTINUOUS;
  private ScanMode mode = ScanMode.SCAN_MODE_LOW_LATENCY;
  /**
   * By default errors are dropped without any effect until a callback is set.
   */
  private OnErrorCallback errorCallback = error -> {};

  private List<String> allowedSensors = Collections.emptyList();
  private List<String> defaultEncryptionKeys = Collections.emptyList();
  /**
   * Only ModernScanner receives this interval and the scan mode; LegacyScanner gets the scan cycle
   * instead.
   */
  private int callbacksInterval = 30;
  private Map<String, String> encryptionKeys = Collections.emptyMap();
  private Context context;

  public ScannerConfigBuilder(final Configuration configuration) {
    context = configuration.getContext();
  }

  @Override
  public Scanner build() {

    final DeviceConverters deviceConverters = new DeviceConverters(encryptionKeys, defaultEncryptionKeys);
    final WhitelistFilter whitelistFilter = new WhitelistFilter(allowedSensors);

    // API 21 and above gets ModernScanner, API 18 to 20 gets LegacyScanner, and anything lower
    // throws AndroidSdkVersionException.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return new ModernScanner(context, deviceConverters, mode, whitelistFilter, callbacksInterval, errorCallback);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      return new LegacyScanner(context, deviceConverters, cycle, whitelistFilter, errorCallback);
    } else {
      throw new AndroidSdkVersionException("Sdk require minimum sdk version 18");
    }
  }

  @Override
  public ScannerBuilder setAllowedSensors(final List<String> allowedSensors) {
    if (allowedSensors != null) {
      // The caller's list is kept by reference, so changes the caller makes to it before build
      // reach the whitelist.
      this.allowedSensors = allowedSensors;
    }
    return this;
  }

  @Override
  public ScannerBuilder setCallbacksInterval(final int callbacksInterval) {
    if (callbacksInterval > 0) {
      this.callbacksInterval = callbacksInterval;
    }
    return this;
  }

  @Override
  public ScannerBuilder setDefaultEncryptionKeys(final List<String> defaultEncryptionKeys) {
    // A list of six or more keys is ignored as a whole. In an accepted list, null and empty keys
    // are dropped, so a list made only of blanks leaves no default keys.
    if (defaultEncryptionKeys != null && defaultEncryptionKeys.size() <= 5) {
      final List<String> validKeys = new ArrayList<>();
      for (final String key : defaultEncryptionKeys) {
        if (key != null && !key.isEmpty()) {
          validKeys.add(key);
        }
      }
      this.defaultEncryptionKeys = validKeys;
    }
    return this;
  }

  @Override
  public ScannerBuilder setEncryptionKeys(final Map<String, String> encryptionKeys) {
    if (encryptionKeys != null) {
      this.encryptionKeys = encryptionKeys;
    }
    return this;
  }

  @Override
  public ScannerBuilder setErrorCallback(final OnErrorCallback errorCallback) {
    if (errorCallback != null) {
      this.errorCallback = errorCallback;
    }
    return this;
  }

  @Override
  public ScannerBuilder setScanCycle(final ScanCycle cycle) {
    if (cycle != null) {
      this.cycle = cycle;
    }
    return this;
  }

  @Override
  public ScannerBuilder setScanMode(final ScanMode mode) {
    if (mode != null) {
      this.mode = mode;
    }
    return this;
  }

}
