/*
 * Flow navigation key for the document screen, holding an optional file value and its layout.
 */
package pl.miberen.logger.ui.document

import org.parceler.Parcel
import pl.miberen.logger.R
import pl.miberen.logger.ui.Navigation

@Parcel(Parcel.Serialization.BEAN)
data class DocumentKey(var file: String? = null) : Navigation.ClassKey() {
    override fun getLayoutId() = R.layout.screen_document
}
