/*
 * Shows the export progress dialog in the app's dialog style, with the export-in-progress text in
 * the progress layout, and keeps it open when the user touches outside it.
 */
package pl.miberen.logger.ui.details.pages.export

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import pl.miberen.logger.R

class ExportProgressDialog(context: Context) : AlertDialog(context, R.style.MiberenDialogStyle) {
    init {
        val inflater = LayoutInflater.from(context)
        val view =
            inflater.inflate(R.layout.view_dialog_progress, null, false) as ViewGroup
        with(view) {
            findViewById<TextView>(R.id.progress_text).setText(R.string.view_export_progress)
        }
        setView(view)
        setCanceledOnTouchOutside(false)
        // The listener is empty, so a cancel closes the dialog without notifying anything else.
        setOnCancelListener { }
    }
}
