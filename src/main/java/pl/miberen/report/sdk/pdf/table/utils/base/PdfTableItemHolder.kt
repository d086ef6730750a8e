/*
 * Collects each TextView's text under the item view into one map that getTextsMap clears and
 * refills on every call. Subclasses implement showEmpty, which BasePdfAdapter calls before reading
 * texts for indexes at or past the item count.
 */
package pl.miberen.report.sdk.pdf.table.utils.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

abstract class PdfTableItemHolder(val displayView: View) {
    private val textMap = mutableMapOf<View, String>()

    private fun populateTextMap(view: View) {
        when (view) {
            is ViewGroup -> (0 until view.childCount).forEach {
                populateTextMap(view.getChildAt(it))
            }

            is TextView -> {
                textMap[view] = view.text.toString()
            }
        }
    }

    fun getTextsMap(): Map<View, String> {
        textMap.clear()
        populateTextMap(displayView)

        return textMap
    }

    abstract fun showEmpty()
}
