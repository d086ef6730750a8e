/*
 * Dagger factory for PermissionManager, whose only dependency is an Activity. get() delegates to
 * provideInstance, which reads the activity provider on each call and builds a new manager, while
 * newPermissionManager does the same from an activity already at hand.
 */
package pl.miberen.logger.utils;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionManager_Factory implements Factory<PermissionManager> {
  private final Provider<Activity> activityProvider;

  public PermissionManager_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PermissionManager get() {
    return provideInstance(activityProvider);
  }

  public static PermissionManager_Factory create(Provider<Activity> activityProvider) {
    return new PermissionManager_Factory(activityProvider);
  }

  public static PermissionManager newPermissionManager(Activity activity) {
    return new PermissionManager(activity);
  }

  public static PermissionManager provideInstance(Provider<Activity> activityProvider) {
    return new PermissionManager(activityProvider.get());
  }
}
