/*
 * Shows a firmware update form for one sensor, described by the injected FirmwareUpdateKey, and
 * hands the update off to ProgressActivity. Fields are injected when inflation finishes. On
 * attach, the view either hides the PIN entry and fills in a fixed PIN, or shows it and prefills
 * it from a stored sensor password or a bundled raw resource of per-serial PINs. A long press on
 * the update button checks the PIN and builds an intent. Its extras depend on whether the version
 * and name lead to the custom bootloader path or to a bundled update file.
 */
package pl.miberen.logger.ui.firmware

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.Button
import android.widget.ScrollView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import androidx.constraintlayout.widget.Group

import java.io.BufferedReader

import javax.inject.Inject

import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateModule
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.firmware.progress.ProgressActivity
import pl.miberen.logger.utils.getActivityComponent
import pl.miberen.logger.utils.getBootloaderKey
import pl.miberen.logger.utils.getFirmwareUpdateFile

import timber.log.Timber

class FirmwareUpdateView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) : ScrollView(context, attributeSet, style) {

    /**
     * Holds the serial, name, current and target versions, period and bootloader path.
     * onAttachedToWindow and verifyData both read it, so injection has to happen first.
     */
    @Inject
    lateinit var key: FirmwareUpdateKey

    @Inject
    lateinit var persistenceManager: PersistenceManager

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skipped in the layout editor, where no activity component exists to inject from.
        if (isInEditMode) return
        injectFields()
    }

    private fun injectFields() {
        // Runs in onFinishInflate, before onAttachedToWindow reads key and persistenceManager.
        context.getActivityComponent().plus(FirmwareUpdateModule(this)).inject(this)
    }

    // Each line of the raw file starts with a sensor serial, followed by one separator character and the PIN.
    private fun readPinFromFile() {
        val inputStream = context.resources.openRawResource(R.raw.sensor_pins)
        BufferedReader(inputStream.reader()).use {
            var line = it.readLine()
            // Colons are removed and case is lowered on both sides, so a serial "AA:BB" matches a
            // line starting with "aabb".
            val serial = key.serial.replace(":", "").lowercase()
            while (line != null) {
                val lowercaseLine = line.replace(":", "").lowercase()
                if (lowercaseLine.startsWith(serial)) {
                    // Drops the serial plus one separator character. For serial "aabb" and a line
                    // "aabb,1234", this leaves "1234". If no line matches or the rest is not an
                    // integer, the PIN field keeps its current text.
                    val pinString = lowercaseLine.drop(serial.length + 1)
                    pinString.toIntOrNull()?.let { pin -> findViewById<TextInputEditText>(R.id.edit_pin).setText(pin.toString()) }
                    break
                } else {
                    line = it.readLine()
                }
            }
        }
    }

    /**
     * True for version 5.0 and above, as judged by isAtLeast.
     */
    private fun SoftwareVersion.supportsCustomBootloader() = this.isAtLeast(SoftwareVersion(5, 0))

    @SuppressLint("SetTextI18n")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // The update starts only from a long press. Returning true consumes the event.
        findViewById<Button>(R.id.update_button).setOnLongClickListener {
            verifyData()
            true
        }
        Timber.i("Software version: ${key.softwareVersion}")
        // Devices with that exact name, or with version 4.5 or later, get the fixed PIN "0000" and
        // a hidden PIN group. verifyData then still finds a four-digit entry.
        if (key.name == "MiberenBTL" || key.softwareVersion.isAtLeast(SoftwareVersion(4, 5))) {
            findViewById<TextInputEditText>(R.id.edit_pin).setText("0000")
            findViewById<Group>(R.id.pin_group).visibility = GONE
        } else {
            findViewById<Group>(R.id.pin_group).visibility = VISIBLE
            val sensorPassword = persistenceManager.getSensorPassword(key.serial)
            // A stored password takes precedence over the raw-resource lookup.
            if (sensorPassword != null) findViewById<TextInputEditText>(R.id.edit_pin).setText(sensorPassword)
            else readPinFromFile()
        }
    }

    private fun verifyData() {
        val pinString = findViewById<TextInputEditText>(R.id.edit_pin).text.toString()
        // The length is checked here, and the entry must parse as an integer, so
        // pinString.toInt() further down does not throw.
        if (pinString.length != 4 || pinString.toIntOrNull() == null) {
            findViewById<TextInputLayout>(R.id.layout_pin).error = context.getString(R.string.all_invalid_format)
        } else {
            findViewById<TextInputLayout>(R.id.layout_pin).error = null
            val intent = Intent(context, ProgressActivity::class.java)
            // On the custom bootloader path, the target version comes from the key. Otherwise
            // getFirmwareUpdateFile picks both the file and the target from the current version
            // and serial.
            if (key.softwareVersion.supportsCustomBootloader() || key.name == "MiberenBTL") {
                intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.IS_CUSTOM_BOOTLOADER", true)
                if (key.customBootloaderFilepath != null) {
                    intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.EXTRA_BOOTLOADER_SOURCE", key.customBootloaderFilepath)
                } else {
                    // When the key has no bootloader path, the source extra is the literal
                    // "Assets".
                    intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.EXTRA_BOOTLOADER_SOURCE", "Assets")
                }
                intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.TO_VERSION_MAJOR", key.toSoftwareVersion.versionMajor)
                intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.TO_VERSION_MINOR", key.toSoftwareVersion.versionMinor)

            } else {
                intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.IS_CUSTOM_BOOTLOADER", false)
                // A null result throws IllegalStateException here, before any activity is started.
                val (resId, toVersion) = getFirmwareUpdateFile(key.softwareVersion, key.serial) ?: throw IllegalStateException()
                intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_RES_ID", resId)
                intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.TO_VERSION_MAJOR", toVersion.versionMajor)
                intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.TO_VERSION_MINOR", toVersion.versionMinor)
            }
            // These extras are added on both paths, after the path-specific ones.
            intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", key.serial)
            intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", key.name)
            intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.EXTRA_BOOTLOADER_KEY", getBootloaderKey(key.serial, key.softwareVersion))
            intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.EXTRA_PIN", pinString.toInt())
            intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.ENCRYPTION_KEY", persistenceManager.encryptionKeys[key.serial])
            intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.PERIOD", key.period)
            intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.FROM_VERSION_MAJOR", key.softwareVersion.versionMajor)
            intent.putExtra("pl.miberen.logger.ui.firmware.progress.extra.FROM_VERSION_MINOR", key.softwareVersion.versionMinor)
            // With CLEAR_TASK, the task the new activity joins is cleared before ProgressActivity
            // starts.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
