/*
 * Wraps a group row view and collects the text of every TextView in its tree, depth first. Each
 * getTextsMap call clears, refills and returns one shared map. BasePdfAdapter's default group
 * holder is a plain instance of this class.
 */
package pl.miberen.report.sdk.pdf.table.utils.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class PdfTableGroupHolder(val displayView: View) {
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
