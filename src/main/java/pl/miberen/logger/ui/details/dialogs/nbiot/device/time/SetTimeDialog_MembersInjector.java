/*
 * Supplies a SetTimeDialog with its presenter by assigning the dialog's presenter field from a
 * stored provider. injectMembers fetches one presenter per call and passes it to the static
 * injectPresenter, which can also be called directly with a ready presenter.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.time;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetTimeDialog_MembersInjector implements MembersInjector<SetTimeDialog> {
    private final Provider<SetTimeContract.Presenter> presenterProvider;

    public SetTimeDialog_MembersInjector(Provider<SetTimeContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SetTimeDialog> create(
            Provider<SetTimeContract.Presenter> presenterProvider) {
        return new SetTimeDialog_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(SetTimeDialog instance, SetTimeContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SetTimeDialog instance) {
        injectPresenter(instance, presenterProvider.get());
    }
}
