/*
 * Supplies a ChangePasswordContract.View by calling the module's provideView each time get() runs,
 * going through provideInstance and then proxyProvideView. A null from the module fails with
 * NullPointerException instead of reaching the consumer.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordContract;

public final class GatewayChangePasswordModule_ProvideViewFactory implements Factory<ChangePasswordContract.View> {
  private final GatewayChangePasswordModule module;

  public GatewayChangePasswordModule_ProvideViewFactory(final GatewayChangePasswordModule module) {
    this.module = module;
  }

  public static GatewayChangePasswordModule_ProvideViewFactory create(
      final GatewayChangePasswordModule module) {
    return new GatewayChangePasswordModule_ProvideViewFactory(module);
  }

  public static ChangePasswordContract.View provideInstance(final GatewayChangePasswordModule module) {
    return proxyProvideView(module);
  }

  public static ChangePasswordContract.View proxyProvideView(final GatewayChangePasswordModule instance) {
    // No provider sits in between: the view comes straight from the module, so repeated calls
    // yield whatever provideView returns each time.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChangePasswordContract.View get() {
    return provideInstance(module);
  }
}
