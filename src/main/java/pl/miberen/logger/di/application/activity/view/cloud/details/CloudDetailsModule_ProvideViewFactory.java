/*
 * Returns the cloud details view as CloudDetailsContract.View, calling the module's provideView()
 * on each get() and turning a null result into a NullPointerException.
 */
package pl.miberen.logger.di.application.activity.view.cloud.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.details.CloudDetailsContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudDetailsModule_ProvideViewFactory implements Factory<CloudDetailsContract.View> {
  private final CloudDetailsModule module;

  public CloudDetailsModule_ProvideViewFactory(CloudDetailsModule module) {
    this.module = module;
  }

  @Override
  public CloudDetailsContract.View get() {
    return provideInstance(module);
  }

  // Static path that skips constructing a factory; it still goes through proxyProvideView, so the
  // null check is not bypassed.
  public static CloudDetailsContract.View provideInstance(CloudDetailsModule module) {
    return proxyProvideView(module);
  }

  public static CloudDetailsModule_ProvideViewFactory create(CloudDetailsModule module) {
    return new CloudDetailsModule_ProvideViewFactory(module);
  }

  public static CloudDetailsContract.View proxyProvideView(CloudDetailsModule instance) {
    // The message cites the non-@Nullable provider rule that a null return breaks.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
