/*
 * Supplies a ThresholdsDialog with its presenter by writing into the dialog's presenter field, so
 * the dialog must already exist before injection runs. The constructor or create stores one
 * provider, and each injectMembers call asks it for a presenter and hands that to injectPresenter.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThresholdsDialog_MembersInjector implements MembersInjector<ThresholdsDialog> {
    private final Provider<ThresholdsContract.Presenter> presenterProvider;

    public ThresholdsDialog_MembersInjector(Provider<ThresholdsContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ThresholdsDialog> create(
            Provider<ThresholdsContract.Presenter> presenterProvider) {
        return new ThresholdsDialog_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(ThresholdsDialog instance, ThresholdsContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(ThresholdsDialog instance) {
        injectPresenter(instance, presenterProvider.get());
    }
}
