/*
 * Supplies the basic NB-IoT statistics dialog's View by calling the module's provideView on each
 * get, with no other dependencies. proxyProvideView holds the null check, and create wraps a
 * module in a new factory.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsContract;

public final class NBIoTStatisticsModule_ProvideViewFactory implements Factory<NBIoTStatisticsContract.View> {
  private final NBIoTStatisticsModule module;

  public NBIoTStatisticsModule_ProvideViewFactory(NBIoTStatisticsModule module) {
    this.module = module;
  }

  @Override
  public NBIoTStatisticsContract.View get() {
    return provideInstance(module);
  }

  public static NBIoTStatisticsContract.View provideInstance(NBIoTStatisticsModule module) {
    return proxyProvideView(module);
  }

  public static NBIoTStatisticsModule_ProvideViewFactory create(NBIoTStatisticsModule module) {
    return new NBIoTStatisticsModule_ProvideViewFactory(module);
  }

  public static NBIoTStatisticsContract.View proxyProvideView(NBIoTStatisticsModule instance) {
    // A null view from the module stops injection here with a NullPointerException and this
    // message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
