// What the Android Extensions plugin generated for dialog_switch_encryption (it has no Maven build): one view lookup per id the code uses.
package kotlinx.android.synthetic.main.dialog_switch_encryption.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import pl.miberen.logger.R

/**
 * Extension getters on an inflated view for an info label, a password field and an encryption key
 * field, each found by id through findViewById whenever it is read.
 */
val View.info: TextView get() = findViewById(R.id.info)
val View.sensor_encryption_key: EditText get() = findViewById(R.id.sensor_encryption_key)
val View.sensor_password: EditText get() = findViewById(R.id.sensor_password)
