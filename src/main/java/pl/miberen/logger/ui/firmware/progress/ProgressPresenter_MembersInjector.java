/*
 * Sets the two firmware update use case fields on a ProgressPresenter that already exists.
 * injectMembers fetches one value from each provider and writes the asset use case before the file
 * use case. Each static helper writes a single field, and ProgressPresenter_Factory calls these
 * same helpers right after constructing a presenter, so both paths fill the fields the same way.
 */
package pl.miberen.logger.ui.firmware.progress;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromAssetUseCase;
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromFileUseCase;

public final class ProgressPresenter_MembersInjector implements MembersInjector<ProgressPresenter> {
  private final Provider<UpdateFirmwareFromAssetUseCase> updateFirmwareFromAssetUseCaseProvider;

  private final Provider<UpdateFirmwareFromFileUseCase> updateFirmwareFromFileUseCaseProvider;

  public ProgressPresenter_MembersInjector(
      Provider<UpdateFirmwareFromAssetUseCase> updateFirmwareFromAssetUseCaseProvider,
      Provider<UpdateFirmwareFromFileUseCase> updateFirmwareFromFileUseCaseProvider) {
    this.updateFirmwareFromAssetUseCaseProvider = updateFirmwareFromAssetUseCaseProvider;
    this.updateFirmwareFromFileUseCaseProvider = updateFirmwareFromFileUseCaseProvider;
  }

  public static MembersInjector<ProgressPresenter> create(
      Provider<UpdateFirmwareFromAssetUseCase> updateFirmwareFromAssetUseCaseProvider,
      Provider<UpdateFirmwareFromFileUseCase> updateFirmwareFromFileUseCaseProvider) {
    return new ProgressPresenter_MembersInjector(updateFirmwareFromAssetUseCaseProvider, updateFirmwareFromFileUseCaseProvider);
  }

  @Override
  public void injectMembers(ProgressPresenter instance) {
    // If the asset provider throws, the file use case is never fetched or assigned, and that field
    // keeps its earlier value.
    injectUpdateFirmwareFromAssetUseCase(instance, updateFirmwareFromAssetUseCaseProvider.get());
    injectUpdateFirmwareFromFileUseCase(instance, updateFirmwareFromFileUseCaseProvider.get());
  }

  public static void injectUpdateFirmwareFromAssetUseCase(ProgressPresenter instance,
      UpdateFirmwareFromAssetUseCase updateFirmwareFromAssetUseCase) {
    instance.updateFirmwareFromAssetUseCase = updateFirmwareFromAssetUseCase;
  }

  /**
   * Overwrites any earlier value, so calling it twice keeps only the second argument.
   */
  public static void injectUpdateFirmwareFromFileUseCase(ProgressPresenter instance,
      UpdateFirmwareFromFileUseCase updateFirmwareFromFileUseCase) {
    instance.updateFirmwareFromFileUseCase = updateFirmwareFromFileUseCase;
  }
}
