/*
 * A list preference type that SettingsFragment matches to show the injected
 * DefaultEncryptionKeysDialog instead of a list.
 */
package pl.miberen.logger.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

class DefaultEncryptionKeysPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListPreference(context, attrs)
