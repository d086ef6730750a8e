/*
 * Supplies the APN configuration dialog's View by delegating each get to the module's provideView
 * through proxyProvideView. The factory holds only the module, and create builds one around it.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationContract;

public final class APNConfigurationModule_ProvideViewFactory implements Factory<APNConfigurationContract.View> {
  private final APNConfigurationModule module;

  public APNConfigurationModule_ProvideViewFactory(APNConfigurationModule module) {
    this.module = module;
  }

  @Override
  public APNConfigurationContract.View get() {
    return provideInstance(module);
  }

  public static APNConfigurationContract.View provideInstance(APNConfigurationModule module) {
    return proxyProvideView(module);
  }

  public static APNConfigurationModule_ProvideViewFactory create(APNConfigurationModule module) {
    return new APNConfigurationModule_ProvideViewFactory(module);
  }

  public static APNConfigurationContract.View proxyProvideView(APNConfigurationModule instance) {
    // The null check makes a missing view fail at injection time with this message, not later when
    // the view is used.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
