/*
 * Creates ProgressPresenter objects in two stages. The view and analytics go through the
 * constructor, and then the two firmware update use cases are set as fields through
 * ProgressPresenter_MembersInjector's static helpers. get() delegates to provideInstance, which
 * does both stages with values fetched from the four providers on each call. newProgressPresenter
 * does only the first stage, so presenters made through it come back with both use case fields
 * unset.
 */
package pl.miberen.logger.ui.firmware.progress;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.Analytics;
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromAssetUseCase;
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromFileUseCase;
import pl.miberen.logger.ui.firmware.progress.ProgressContract.View;

public final class ProgressPresenter_Factory implements Factory<ProgressPresenter> {
  private final Provider<View> viewProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpdateFirmwareFromAssetUseCase> updateFirmwareFromAssetUseCaseProvider;

  private final Provider<UpdateFirmwareFromFileUseCase> updateFirmwareFromFileUseCaseProvider;

  public ProgressPresenter_Factory(Provider<View> viewProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UpdateFirmwareFromAssetUseCase> updateFirmwareFromAssetUseCaseProvider,
      Provider<UpdateFirmwareFromFileUseCase> updateFirmwareFromFileUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.analyticsProvider = analyticsProvider;
    this.updateFirmwareFromAssetUseCaseProvider = updateFirmwareFromAssetUseCaseProvider;
    this.updateFirmwareFromFileUseCaseProvider = updateFirmwareFromFileUseCaseProvider;
  }

  @Override
  public ProgressPresenter get() {
    return provideInstance(viewProvider, analyticsProvider, updateFirmwareFromAssetUseCaseProvider, updateFirmwareFromFileUseCaseProvider);
  }

  public static ProgressPresenter_Factory create(Provider<View> viewProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UpdateFirmwareFromAssetUseCase> updateFirmwareFromAssetUseCaseProvider,
      Provider<UpdateFirmwareFromFileUseCase> updateFirmwareFromFileUseCaseProvider) {
    return new ProgressPresenter_Factory(viewProvider, analyticsProvider, updateFirmwareFromAssetUseCaseProvider, updateFirmwareFromFileUseCaseProvider);
  }

  /**
   * Leaves both use case fields as the constructor left them. Callers that need them must inject
   * them afterwards, for example through ProgressPresenter_MembersInjector.
   */
  public static ProgressPresenter newProgressPresenter(View view, Analytics analytics) {
    return new ProgressPresenter(view, analytics);
  }

  public static ProgressPresenter provideInstance(Provider<View> viewProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UpdateFirmwareFromAssetUseCase> updateFirmwareFromAssetUseCaseProvider,
      Provider<UpdateFirmwareFromFileUseCase> updateFirmwareFromFileUseCaseProvider) {
    // Construction comes first because the injector helpers need an instance to write into. The
    // asset use case is then set before the file one, matching the order used by the injector's
    // injectMembers.
    ProgressPresenter instance = new ProgressPresenter(viewProvider.get(), analyticsProvider.get());
    ProgressPresenter_MembersInjector.injectUpdateFirmwareFromAssetUseCase(instance, updateFirmwareFromAssetUseCaseProvider.get());
    ProgressPresenter_MembersInjector.injectUpdateFirmwareFromFileUseCase(instance, updateFirmwareFromFileUseCaseProvider.get());
    return instance;
  }
}
