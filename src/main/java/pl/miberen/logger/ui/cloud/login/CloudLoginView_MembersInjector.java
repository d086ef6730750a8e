/*
 * Completes an existing CloudLoginView by filling its presenter and Flow fields from two stored
 * providers; the view itself is not created here.
 */
package pl.miberen.logger.ui.cloud.login;

import dagger.MembersInjector;

import flow.Flow;

import javax.inject.Provider;

public final class CloudLoginView_MembersInjector implements MembersInjector<CloudLoginView> {
  private final Provider<CloudLoginContract.Presenter> presenterProvider;

  private final Provider<Flow> flowInstanceProvider;

  public CloudLoginView_MembersInjector(Provider<CloudLoginContract.Presenter> presenterProvider,
      Provider<Flow> flowInstanceProvider) {
    this.presenterProvider = presenterProvider;
    this.flowInstanceProvider = flowInstanceProvider;
  }

  public static MembersInjector<CloudLoginView> create(
      Provider<CloudLoginContract.Presenter> presenterProvider,
      Provider<Flow> flowInstanceProvider) {
    return new CloudLoginView_MembersInjector(presenterProvider, flowInstanceProvider);
  }

  public static void injectFlowInstance(CloudLoginView instance, Flow flowInstance) {
    instance.flowInstance = flowInstance;
  }

  public static void injectPresenter(CloudLoginView instance,
      CloudLoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CloudLoginView instance) {
    // The presenter is set before Flow. Each call asks both providers again, so injecting a view
    // twice overwrites both fields.
    injectPresenter(instance, presenterProvider.get());
    injectFlowInstance(instance, flowInstanceProvider.get());
  }
}
