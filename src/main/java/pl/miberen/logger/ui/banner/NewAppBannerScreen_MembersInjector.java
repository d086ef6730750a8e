/*
 * Sets the flowInstance field of an existing NewAppBannerScreen to the Flow from the stored
 * provider. injectMembers fetches the value and injectFlowInstance does the plain assignment.
 */
package pl.miberen.logger.ui.banner;

import dagger.MembersInjector;

import flow.Flow;

import javax.inject.Provider;

public final class NewAppBannerScreen_MembersInjector implements MembersInjector<NewAppBannerScreen> {
  private final Provider<Flow> flowInstanceProvider;

  public NewAppBannerScreen_MembersInjector(Provider<Flow> flowInstanceProvider) {
    this.flowInstanceProvider = flowInstanceProvider;
  }

  public static MembersInjector<NewAppBannerScreen> create(Provider<Flow> flowInstanceProvider) {
    return new NewAppBannerScreen_MembersInjector(flowInstanceProvider);
  }

  @Override
  public void injectMembers(NewAppBannerScreen instance) {
    // The Flow is fetched again on every call, so injecting two screens calls the provider twice.
    injectFlowInstance(instance, flowInstanceProvider.get());
  }

  public static void injectFlowInstance(NewAppBannerScreen instance, Flow flowInstance) {
    instance.flowInstance = flowInstance;
  }
}
