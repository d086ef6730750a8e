/*
 * An edit-text preference type that SettingsFragment matches to open
 * ActivationEnergyPreferenceDialog instead of the default dialog.
 */
package pl.miberen.logger.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.EditTextPreference

class ActivationEnergyPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EditTextPreference(context, attrs)
