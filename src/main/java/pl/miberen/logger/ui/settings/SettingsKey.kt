/*
 * Navigation key for the settings screen that inflates R.layout.screen_settings and is made
 * parcelable through Parceler.
 */
package pl.miberen.logger.ui.settings

import org.parceler.Parcel
import pl.miberen.logger.R
import pl.miberen.logger.ui.Navigation

@Parcel
class SettingsKey : Navigation.ClassKey() {
    override fun getLayoutId(): Int = R.layout.screen_settings
}
