/*
 * Navigation key for the startup screen, which resolves to its layout resource.
 */
package pl.miberen.logger.ui

import org.parceler.Parcel
import pl.miberen.logger.R

@Parcel
class StartupKey : Navigation.ClassKey() {

    override fun getLayoutId(): Int {
        return R.layout.screen_startup
    }
}
