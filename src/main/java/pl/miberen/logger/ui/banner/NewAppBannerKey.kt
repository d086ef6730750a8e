/*
 * Navigation key for the new-app banner screen; it has no state and maps only to its layout
 * resource.
 */
package pl.miberen.logger.ui.banner

import org.parceler.Parcel
import pl.miberen.logger.R
import pl.miberen.logger.ui.Navigation

@Parcel
class NewAppBannerKey : Navigation.ClassKey() {
    override fun getLayoutId(): Int {
        return R.layout.screen_new_app_banner
    }
}
