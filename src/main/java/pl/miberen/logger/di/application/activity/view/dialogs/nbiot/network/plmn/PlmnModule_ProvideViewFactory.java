/*
 * Supplies the PLMN dialog's View by calling the module's provideView on every get.
 * proxyProvideView wraps that call in a null check, and create builds the factory.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnContract;

public final class PlmnModule_ProvideViewFactory implements Factory<PlmnContract.View> {
  private final PlmnModule module;

  public PlmnModule_ProvideViewFactory(PlmnModule module) {
    this.module = module;
  }

  @Override
  public PlmnContract.View get() {
    return provideInstance(module);
  }

  public static PlmnContract.View provideInstance(PlmnModule module) {
    return proxyProvideView(module);
  }

  public static PlmnModule_ProvideViewFactory create(PlmnModule module) {
    return new PlmnModule_ProvideViewFactory(module);
  }

  public static PlmnContract.View proxyProvideView(PlmnModule instance) {
    // Throws a NullPointerException with this message when provideView gives null.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
