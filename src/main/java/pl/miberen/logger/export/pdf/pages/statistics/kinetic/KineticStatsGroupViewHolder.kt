/*
 * Fills the kinetic table's group row with the activation energy label followed by its value,
 * rounded with toRoundString(5).
 */
package pl.miberen.logger.export.pdf.pages.statistics.kinetic

import android.content.Context
import android.view.View
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableGroupHolder

class KineticStatsGroupViewHolder(private val view: View) : PdfTableGroupHolder(view) {
    /**
     * Taken from the inflated row view and used to resolve the label string.
     */
    val context: Context = view.context

    fun bind(activationEnergy: Double) {
        val activationEnergyText = context.getString(R.string.fragment_settings_general_activation_energy_title) +
                ": ${activationEnergy.toRoundString(5)}"

        view.findViewById<TextView>(R.id.activation_energy_info).text = activationEnergyText
    }
}
