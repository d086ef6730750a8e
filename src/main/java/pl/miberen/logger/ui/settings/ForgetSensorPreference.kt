/*
 * A list preference type that SettingsFragment matches to open its multi-choice dialog for
 * forgetting saved sensors.
 */
package pl.miberen.logger.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

class ForgetSensorPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListPreference(context, attrs)
