// What the Android Extensions plugin generated for dialog_choose_location (it has no Maven build): one view lookup per id the code uses.
package kotlinx.android.synthetic.main.dialog_choose_location

import android.app.Dialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R

/**
 * Extension getters on a Dialog that find its list and its toolbar by id; each read calls
 * findViewById again, so nothing is cached between reads.
 */
val Dialog.recycler: RecyclerView get() = findViewById(R.id.recycler)
val Dialog.toolbar: Toolbar get() = findViewById(R.id.toolbar)
