/*
 * Navigation key for the cloud details screen, holding sensor and organization ids, serial and
 * name. The defaults give it the no-argument constructor that the parcel wrapper calls before
 * setting each var.
 */
package pl.miberen.logger.ui.cloud.details

import org.parceler.Parcel
import pl.miberen.logger.R
import pl.miberen.logger.ui.Navigation

@Parcel(Parcel.Serialization.BEAN)
data class CloudDetailsKey(var sensorId: Int = -1,
                           var organizationId: Int = -1,
                           var serial: String = "",
                           var name: String = "") : Navigation.ClassKey() {
    public override fun getLayoutId(): Int {
        return R.layout.screen_cloud_details
    }

}
