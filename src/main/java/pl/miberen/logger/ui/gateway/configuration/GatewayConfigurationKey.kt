/*
 * Navigation key for the gateway configuration screen holding serial and name; both defaults give
 * the no-argument constructor Parceler bean serialization needs.
 */
package pl.miberen.logger.ui.gateway.configuration

import org.parceler.Parcel

import pl.miberen.logger.R
import pl.miberen.logger.ui.Navigation

@Parcel(Parcel.Serialization.BEAN)
data class GatewayConfigurationKey(var serial: String = "", var name: String = "") : Navigation.ClassKey() {
    override fun getLayoutId(): Int {
        return R.layout.screen_gateway_configuration
    }
}
