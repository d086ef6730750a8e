/*
 * Supplies the concrete SensorsView from SensorsModule. get() and the static helpers all end in
 * proxyProvideView. The factory stores nothing but the module, so each call goes back to
 * provideView.
 */
package pl.miberen.logger.di.application.activity.view.sensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.sensors.SensorsView;

public final class SensorsModule_ProvideViewFactory implements Factory<SensorsView> {
  private final SensorsModule module;

  public SensorsModule_ProvideViewFactory(SensorsModule module) {
    this.module = module;
  }

  @Override
  public SensorsView get() {
    return provideInstance(module);
  }

  public static SensorsModule_ProvideViewFactory create(SensorsModule module) {
    return new SensorsModule_ProvideViewFactory(module);
  }

  public static SensorsView provideInstance(SensorsModule module) {
    return proxyProvideView(module);
  }

  public static SensorsView proxyProvideView(SensorsModule instance) {
    // Throws NullPointerException if provideView returns null.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
