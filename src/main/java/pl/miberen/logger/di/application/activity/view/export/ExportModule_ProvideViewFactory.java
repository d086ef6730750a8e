/*
 * Delivers the export page's view contract by asking ExportModule.provideView on every get(). The
 * module reference is the only field, and no result is kept between calls.
 */
package pl.miberen.logger.di.application.activity.view.export;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.pages.export.ExportContract;

public final class ExportModule_ProvideViewFactory implements Factory<ExportContract.View> {
  private final ExportModule module;

  public ExportModule_ProvideViewFactory(ExportModule module) {
    this.module = module;
  }

  @Override
  public ExportContract.View get() {
    return provideInstance(module);
  }

  public static ExportModule_ProvideViewFactory create(ExportModule module) {
    return new ExportModule_ProvideViewFactory(module);
  }

  public static ExportContract.View provideInstance(ExportModule module) {
    return proxyProvideView(module);
  }

  public static ExportContract.View proxyProvideView(ExportModule instance) {
    // If the module yields null, a NullPointerException with this message is thrown here instead.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
