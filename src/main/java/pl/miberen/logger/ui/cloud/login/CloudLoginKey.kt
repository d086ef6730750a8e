/*
 * Navigation key for the cloud login screen; it tells navigation to inflate screen_login, and the
 * Parceler annotation lets it be parcelled.
 */
package pl.miberen.logger.ui.cloud.login

import org.parceler.Parcel

import pl.miberen.logger.R
import pl.miberen.logger.ui.Navigation

@Parcel
class CloudLoginKey : Navigation.ClassKey() {
    override fun getLayoutId(): Int {
        return R.layout.screen_login
    }
}
