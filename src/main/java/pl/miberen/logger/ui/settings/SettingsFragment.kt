/*
 * Shows the settings preference screen, fills the "version" entry with the installed package's
 * version name, and picks a dialog for each preference by its type. Dependencies are injected in
 * onCreate through MainActivity's component, so the fragment only works inside MainActivity. The
 * forget-sensor flow merges the keys of stored encryption keys and sensor passwords, lets the user
 * tick any of them, and passes the ticked names to PersistenceManager.forgetSensors.
 */
package pl.miberen.logger.ui.settings

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.settings.dialogs.ActivationEnergyPreferenceDialog
import pl.miberen.logger.ui.settings.dialogs.keys.DefaultEncryptionKeysDialog
import pl.miberen.logger.utils.toast
import timber.log.Timber

class SettingsFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var defaultEncryptionKeysDialog: DefaultEncryptionKeysDialog

    @Inject
    lateinit var persistenceManager: PersistenceManager

    /**
     * Injection runs after super.onCreate, and the cast throws if the host activity is not a
     * MainActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).component.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
        // checkNotNull makes a missing "version" key in R.xml.settings fail at once with an
        // IllegalStateException instead of being skipped.
        checkNotNull(findPreference<Preference>("version")).summary = getVersion()
        Timber.i("SettingsFragment created")
    }

    /**
     * Any exception from the package lookup becomes the literal "unknown", so a failure never
     * reaches the screen.
     */
    private fun getVersion(): String = try {
        val activity = requireActivity()
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
    } catch (e: Exception) {
        "unknown"
    }

    /**
     * The three custom preference types get their own dialogs, and every other type falls back to
     * the library's default handling.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        when (preference) {
            is ActivationEnergyPreference -> {
                ActivationEnergyPreferenceDialog(requireContext(), preference).show()
            }
            is DefaultEncryptionKeysPreference -> {
                defaultEncryptionKeysDialog.show()
            }
            is ForgetSensorPreference -> {
                displayForgetSensorDialog()
            }
            else -> {
                super.onDisplayPreferenceDialog(preference)
            }
        }
    }

    private fun displayForgetSensorDialog() {
        // Only the key of each entry is kept. The set union drops names found in both sources, so
        // each sensor name is listed once.
        val encryptedList = persistenceManager.encryptionKeys.map { it.key }.toSet()
        val publicList = persistenceManager.sensorPasswords.map { it.key }.toSet()

        val itemsToDisplay = encryptedList.plus(publicList).toTypedArray()

        // With nothing saved, a toast replaces the dialog. If the fragment is detached, context is
        // null and even the toast is skipped.
        if (itemsToDisplay.isEmpty()) {
            context?.toast(R.string.fragment_settings_general_forget_sensor_toast_no_saved_passwords)
            return
        }
        // One false flag per item, index-aligned with itemsToDisplay. The listener below changes
        // it in place, so the OK handler reads the final ticks.
        val checkedItems = itemsToDisplay.map { false }.toBooleanArray()

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.dialog_settings_forget_sensor_title)
        builder.setMultiChoiceItems(itemsToDisplay, checkedItems) { _, which: Int, isChecked: Boolean ->
            checkedItems[which] = isChecked
        }

        // Maps ticked positions back to names. For example, ticks [false, true, true] on items [a,
        // b, c] give [b, c].
        builder.setPositiveButton(R.string.all_dialog_ok) { dialog: DialogInterface, _: Int ->
            val toRemove = checkedItems.mapIndexed { index: Int, b: Boolean -> Pair(index, b) }
                .filter { it.second }
                .map { it.first }
                .map { itemsToDisplay[it] }

            persistenceManager.forgetSensors(toRemove)
            dialog.dismiss()
        }
        // A null listener lets Cancel just close the dialog without removing anything.
        builder.setNegativeButton(R.string.all_dialog_cancel, null)
        val dialog = builder.create()
        dialog.show()
    }
}
