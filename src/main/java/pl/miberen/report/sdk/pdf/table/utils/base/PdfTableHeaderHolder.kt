/*
 * Collects the text of every TextView under the header view, depth first, keyed by the TextView.
 * Each getTextsMap call clears, refills and returns the same map, so earlier results change too.
 */
package pl.miberen.report.sdk.pdf.table.utils.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

abstract class PdfTableHeaderHolder(val displayView: View) {
    private val textMap = mutableMapOf<View, String>()

    private fun populateTextMap(view: View) {
        when (view) {
            is ViewGroup -> (0 until view.childCount).forEach {
                populateTextMap(view.getChildAt(it))
            }

            is TextView -> textMap[view] = view.text.toString()
        }
    }

    fun getTextsMap(): Map<View, String> {
        textMap.clear()
        populateTextMap(displayView)

        return textMap
    }
}
