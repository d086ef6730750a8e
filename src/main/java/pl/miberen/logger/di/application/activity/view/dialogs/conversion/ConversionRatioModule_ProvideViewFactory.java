/*
 * Supplies the conversion-ratio dialog's contract View for Dagger. get() forwards the stored
 * module to provideView via provideInstance and proxyProvideView, fails fast on null, and caches
 * nothing between calls.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.conversion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioContract;

public final class ConversionRatioModule_ProvideViewFactory
    implements Factory<ConversionRatioContract.View> {
  private final ConversionRatioModule module;

  public ConversionRatioModule_ProvideViewFactory(ConversionRatioModule module) {
    this.module = module;
  }

  @Override
  public ConversionRatioContract.View get() {
    return provideInstance(module);
  }

  public static ConversionRatioContract.View provideInstance(ConversionRatioModule module) {
    return proxyProvideView(module);
  }

  public static ConversionRatioModule_ProvideViewFactory create(ConversionRatioModule module) {
    return new ConversionRatioModule_ProvideViewFactory(module);
  }

  /**
   * Works on any module instance passed in, independent of a factory. A null from provideView
   * throws NullPointerException with the message below.
   */
  public static ConversionRatioContract.View proxyProvideView(ConversionRatioModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
