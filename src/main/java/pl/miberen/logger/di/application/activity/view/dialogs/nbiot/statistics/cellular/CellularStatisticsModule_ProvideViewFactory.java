/*
 * Supplies the cellular statistics dialog's View by forwarding each get to the module's
 * provideView through proxyProvideView. The factory holds only the module, and create builds one
 * around it.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsContract;

public final class CellularStatisticsModule_ProvideViewFactory implements Factory<CellularStatisticsContract.View> {
  private final CellularStatisticsModule module;

  public CellularStatisticsModule_ProvideViewFactory(CellularStatisticsModule module) {
    this.module = module;
  }

  @Override
  public CellularStatisticsContract.View get() {
    return provideInstance(module);
  }

  public static CellularStatisticsContract.View provideInstance(CellularStatisticsModule module) {
    return proxyProvideView(module);
  }

  public static CellularStatisticsModule_ProvideViewFactory create(CellularStatisticsModule module) {
    return new CellularStatisticsModule_ProvideViewFactory(module);
  }

  public static CellularStatisticsContract.View proxyProvideView(CellularStatisticsModule instance) {
    // A null view makes this throw a NullPointerException with this message rather than pass null
    // to the class being injected.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
