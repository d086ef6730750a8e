/*
 * An alert dialog edits one string preference that must hold a positive number. It preloads the
 * value currently stored under the preference's key into a single text field. OK writes the text
 * back to the default shared preferences only when it parses as a double above zero. Cancel
 * dismisses the dialog without saving.
 */
package pl.miberen.logger.ui.settings.dialogs

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import pl.miberen.logger.R
import pl.miberen.logger.ui.settings.ActivationEnergyPreference

class ActivationEnergyPreferenceDialog(context: Context, private val preference: ActivationEnergyPreference) :
    AlertDialog(context, R.style.MiberenDialogStyle) {

    private val edit: EditText

    init {
        val layoutView = LinearLayout(context)

        setTitle(preference.title)

        edit = EditText(context)

        val editViewParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )

        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics)
            .toInt()

        editViewParams.setMargins(margin, 0, margin, margin)

        // Reads the stored string, or empty text if the key is absent, then moves the cursor to
        // the end so typing appends to the existing value.
        edit.setText(PreferenceManager.getDefaultSharedPreferences(context).getString(preference.key, ""))
        edit.setSelection(edit.text.length)
        layoutView.addView(edit, editViewParams)

        setView(layoutView)
        setMessage(context.getString(R.string.fragment_settings_general_activation_energy_dialog_message))

        setButton(BUTTON_POSITIVE, context.getString(R.string.all_dialog_ok)) { _: DialogInterface, _: Int ->
            onPositiveButtonClicked()
        }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.all_dialog_cancel)) { _: DialogInterface, _: Int ->
            dismiss()
        }
    }

    /**
     * Examples: "12.5" gives true; "0", "-3" and "abc" give false, the last through the caught
     * NumberFormatException.
     */
    private fun isValid(value: String) = try {
        value.toDouble() > 0
    } catch (e: NumberFormatException) {
        false
    }

    private fun onPositiveButtonClicked() {
        val value = edit.text.toString()
        // Blank or non-positive input returns before the write, so the stored preference keeps its
        // previous value.
        if (value.isBlank() || !isValid(value)) return
        // The core-ktx edit block applies the change asynchronously by default rather than
        // committing synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putString(preference.key, value)
        }
        dismiss()
    }
}
