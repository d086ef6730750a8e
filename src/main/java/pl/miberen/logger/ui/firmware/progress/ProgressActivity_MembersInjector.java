/*
 * Gives an existing ProgressActivity its presenter by asking a Provider of the
 * ProgressContract.Presenter interface each time injectMembers runs. Any implementation the
 * provider returns is accepted.
 */
package pl.miberen.logger.ui.firmware.progress;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.ui.firmware.progress.ProgressContract.Presenter;

public final class ProgressActivity_MembersInjector implements MembersInjector<ProgressActivity> {
  private final Provider<Presenter> presenterProvider;

  public ProgressActivity_MembersInjector(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProgressActivity> create(Provider<Presenter> presenterProvider) {
    return new ProgressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProgressActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns straight to the field with no null check.
   */
  public static void injectPresenter(ProgressActivity instance, Presenter presenter) {
    instance.presenter = presenter;
  }
}
