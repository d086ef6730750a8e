/*
 * Supplies the sensors view typed as SensorsContract.View by delegating to
 * SensorsModule.provideViewInterface. A separate factory hands out the concrete SensorsView.
 * get(), provideInstance and proxyProvideViewInterface form one chain that caches nothing itself.
 */
package pl.miberen.logger.di.application.activity.view.sensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.sensors.SensorsContract;

public final class SensorsModule_ProvideViewInterfaceFactory implements Factory<SensorsContract.View> {
  private final SensorsModule module;

  public SensorsModule_ProvideViewInterfaceFactory(SensorsModule module) {
    this.module = module;
  }

  @Override
  public SensorsContract.View get() {
    return provideInstance(module);
  }

  public static SensorsModule_ProvideViewInterfaceFactory create(SensorsModule module) {
    return new SensorsModule_ProvideViewInterfaceFactory(module);
  }

  public static SensorsContract.View provideInstance(SensorsModule module) {
    return proxyProvideViewInterface(module);
  }

  public static SensorsContract.View proxyProvideViewInterface(SensorsModule instance) {
    // A null result is rejected here with NullPointerException, so dependents are never given a
    // null view.
    return Preconditions.checkNotNull(instance.provideViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
