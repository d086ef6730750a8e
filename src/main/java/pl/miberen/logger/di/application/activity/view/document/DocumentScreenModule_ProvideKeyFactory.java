/*
 * Supplies the DocumentKey that the document screen module holds or builds, by calling
 * DocumentScreenModule.provideKey each time get() runs. No value is cached here, so repeated calls
 * return whatever the module returns each time.
 */
package pl.miberen.logger.di.application.activity.view.document;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.document.DocumentKey;

public final class DocumentScreenModule_ProvideKeyFactory implements Factory<DocumentKey> {
  private final DocumentScreenModule module;

  public DocumentScreenModule_ProvideKeyFactory(DocumentScreenModule module) {
    this.module = module;
  }

  @Override
  public DocumentKey get() {
    return provideInstance(module);
  }

  public static DocumentScreenModule_ProvideKeyFactory create(DocumentScreenModule module) {
    return new DocumentScreenModule_ProvideKeyFactory(module);
  }

  public static DocumentKey provideInstance(DocumentScreenModule module) {
    return proxyProvideKey(module);
  }

  public static DocumentKey proxyProvideKey(DocumentScreenModule instance) {
    // A missing key stops here with a NullPointerException, rather than passing null on to the
    // screen.
    return Preconditions.checkNotNull(instance.provideKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
