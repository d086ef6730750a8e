/*
 * Sets the key and flowInstance fields on an existing DocumentScreen, pulling each value from its
 * own Provider when injectMembers runs.
 */
package pl.miberen.logger.ui.document;

import dagger.MembersInjector;

import flow.Flow;

import javax.inject.Provider;

public final class DocumentScreen_MembersInjector implements MembersInjector<DocumentScreen> {
  private final Provider<DocumentKey> keyProvider;

  private final Provider<Flow> flowInstanceProvider;

  public DocumentScreen_MembersInjector(Provider<DocumentKey> keyProvider,
      Provider<Flow> flowInstanceProvider) {
    this.keyProvider = keyProvider;
    this.flowInstanceProvider = flowInstanceProvider;
  }

  public static MembersInjector<DocumentScreen> create(Provider<DocumentKey> keyProvider,
      Provider<Flow> flowInstanceProvider) {
    return new DocumentScreen_MembersInjector(keyProvider, flowInstanceProvider);
  }

  @Override
  public void injectMembers(DocumentScreen instance) {
    // The key is fetched and assigned before the Flow. If the key provider throws, the Flow
    // provider is never asked, and the screen keeps whatever flowInstance it already had.
    injectKey(instance, keyProvider.get());
    injectFlowInstance(instance, flowInstanceProvider.get());
  }

  public static void injectKey(DocumentScreen instance, DocumentKey key) {
    instance.key = key;
  }

  public static void injectFlowInstance(DocumentScreen instance, Flow flowInstance) {
    instance.flowInstance = flowInstance;
  }
}
