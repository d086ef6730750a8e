/*
 * Creates SdkExceptionHandler objects whose only constructor argument is a PermissionManager. The
 * factory keeps a provider, and each get routes through provideInstance, which takes one
 * PermissionManager from it. newSdkExceptionHandler skips the provider and takes the manager
 * directly.
 */
package pl.miberen.logger.ui.sensors.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.utils.PermissionManager;

public final class SdkExceptionHandler_Factory implements Factory<SdkExceptionHandler> {
    private final Provider<PermissionManager> permissionManagerProvider;

    public SdkExceptionHandler_Factory(Provider<PermissionManager> permissionManagerProvider) {
        this.permissionManagerProvider = permissionManagerProvider;
    }

    @Override
    public SdkExceptionHandler get() {
        return provideInstance(permissionManagerProvider);
    }

    public static SdkExceptionHandler_Factory create(
            Provider<PermissionManager> permissionManagerProvider) {
        return new SdkExceptionHandler_Factory(permissionManagerProvider);
    }

    public static SdkExceptionHandler newSdkExceptionHandler(PermissionManager permissionManager) {
        return new SdkExceptionHandler(permissionManager);
    }

    public static SdkExceptionHandler provideInstance(
            Provider<PermissionManager> permissionManagerProvider) {
        // No fields are set after construction, so the handler depends only on what its
        // constructor receives.
        return new SdkExceptionHandler(permissionManagerProvider.get());
    }
}
