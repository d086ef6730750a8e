/*
 * Supplies the ToggleBinaryLogicContract.View by calling ToggleBinaryLogicModule.provideView on
 * the module fixed at construction, going through get, then provideInstance, then
 * proxyProvideView.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicContract;

public final class ToggleBinaryLogicModule_ProvideViewFactory implements Factory<ToggleBinaryLogicContract.View> {
  private final ToggleBinaryLogicModule module;

  public ToggleBinaryLogicModule_ProvideViewFactory(ToggleBinaryLogicModule module) {
    this.module = module;
  }

  @Override
  public ToggleBinaryLogicContract.View get() {
    return provideInstance(module);
  }

  public static ToggleBinaryLogicModule_ProvideViewFactory create(ToggleBinaryLogicModule module) {
    return new ToggleBinaryLogicModule_ProvideViewFactory(module);
  }

  public static ToggleBinaryLogicContract.View provideInstance(ToggleBinaryLogicModule module) {
    return proxyProvideView(module);
  }

  /**
   * The module is asked anew on each call, and a null view fails here with NullPointerException
   * rather than reaching the dialog's dependents.
   */
  public static ToggleBinaryLogicContract.View proxyProvideView(ToggleBinaryLogicModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
