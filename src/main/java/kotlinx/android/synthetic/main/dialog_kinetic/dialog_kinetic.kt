// What the Android Extensions plugin generated for dialog_kinetic (it has no Maven build): one view lookup per id the code uses.
package kotlinx.android.synthetic.main.dialog_kinetic

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R

/**
 * Extension getters on a Dialog for a flipper, a list, a measurement spinner with its enclosing
 * layout, two range labels and a toolbar, each resolved by id through findViewById on every read.
 */
val Dialog.kinetic_flipper: ViewFlipper get() = findViewById(R.id.kinetic_flipper)
val Dialog.kinetic_recycler: RecyclerView get() = findViewById(R.id.kinetic_recycler)
/**
 * Typed as the AppCompat spinner, so the layout must hold that widget class under this id, or
 * reading the property throws a ClassCastException.
 */
val Dialog.measurement_select: AppCompatSpinner get() = findViewById(R.id.measurement_select)
val Dialog.measurement_select_layout: LinearLayout get() = findViewById(R.id.measurement_select_layout)
val Dialog.text_view_from: TextView get() = findViewById(R.id.text_view_from)
val Dialog.text_view_to: TextView get() = findViewById(R.id.text_view_to)
val Dialog.toolbar: Toolbar get() = findViewById(R.id.toolbar)
