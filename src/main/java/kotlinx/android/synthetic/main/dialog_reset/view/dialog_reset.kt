// What the Android Extensions plugin generated for dialog_reset (it has no Maven build): one view lookup per id the code uses.
package kotlinx.android.synthetic.main.dialog_reset.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.reset.view.PeriodPickerView

val View.info: TextView get() = findViewById(R.id.info)
val View.period_picker: PeriodPickerView get() = findViewById(R.id.period_picker)
val View.sensor_password: EditText get() = findViewById(R.id.sensor_password)
