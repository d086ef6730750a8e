// What the Android Extensions plugin generated for dialog_name (it has no Maven build): one view lookup per id the code uses.
package kotlinx.android.synthetic.main.dialog_name.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import pl.miberen.logger.R

/**
 * Extension getters on an inflated view that find an info label plus name and password input
 * fields by id, repeating the lookup on each read.
 */
val View.info: TextView get() = findViewById(R.id.info)
val View.sensor_name: EditText get() = findViewById(R.id.sensor_name)
val View.sensor_password: EditText get() = findViewById(R.id.sensor_password)
