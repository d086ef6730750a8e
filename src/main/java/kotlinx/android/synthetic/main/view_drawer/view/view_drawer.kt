// What the Android Extensions plugin generated for view_drawer (it has no Maven build): one view lookup per id the code uses.
package kotlinx.android.synthetic.main.view_drawer.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R

/**
 * Extension getters on an inflated view for a logo image, a logout row with its label, a
 * navigation list and a version label; every read calls findViewById on the receiver again, so
 * keep the result when it is used repeatedly.
 */
val View.logo_icon: AppCompatImageView get() = findViewById(R.id.logo_icon)
val View.logout_group: LinearLayout get() = findViewById(R.id.logout_group)
val View.logout_text: TextView get() = findViewById(R.id.logout_text)
val View.navigation_items: RecyclerView get() = findViewById(R.id.navigation_items)
val View.version_text: TextView get() = findViewById(R.id.version_text)
