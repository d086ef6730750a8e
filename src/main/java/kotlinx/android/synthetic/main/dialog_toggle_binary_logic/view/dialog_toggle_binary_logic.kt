// What the Android Extensions plugin generated for dialog_toggle_binary_logic (it has no Maven build): one view lookup per id the code uses.
package kotlinx.android.synthetic.main.dialog_toggle_binary_logic.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import pl.miberen.logger.R

/**
 * Extension getters on an inflated view for an info label, a password field and an AppCompat
 * spinner; each property runs a fresh findViewById lookup by id on every access.
 */
val View.info: TextView get() = findViewById(R.id.info)
val View.sensor_password: EditText get() = findViewById(R.id.sensor_password)
val View.spinner: AppCompatSpinner get() = findViewById(R.id.spinner)
