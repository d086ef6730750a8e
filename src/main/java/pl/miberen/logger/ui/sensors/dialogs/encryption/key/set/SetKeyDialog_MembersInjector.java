/*
 * Sets the SaveSensorEncryptionKeyUseCase field on a SetKeyDialog that already exists. The dialog
 * is created elsewhere, and this is the only field filled here, either from the stored provider
 * through injectMembers or from a caller-supplied value through the static setter.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.key.set;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase;

public final class SetKeyDialog_MembersInjector implements MembersInjector<SetKeyDialog> {
  private final Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider;

  public SetKeyDialog_MembersInjector(
      Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider) {
    this.saveSensorEncryptionKeyUseCaseProvider = saveSensorEncryptionKeyUseCaseProvider;
  }

  public static MembersInjector<SetKeyDialog> create(
      Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider) {
    return new SetKeyDialog_MembersInjector(saveSensorEncryptionKeyUseCaseProvider);
  }

  @Override
  public void injectMembers(SetKeyDialog instance) {
    injectSaveSensorEncryptionKeyUseCase(instance, saveSensorEncryptionKeyUseCaseProvider.get());
  }

  /**
   * A direct assignment with no check, which means the target field must be visible within this
   * package.
   */
  public static void injectSaveSensorEncryptionKeyUseCase(SetKeyDialog instance,
      SaveSensorEncryptionKeyUseCase saveSensorEncryptionKeyUseCase) {
    instance.saveSensorEncryptionKeyUseCase = saveSensorEncryptionKeyUseCase;
  }
}
