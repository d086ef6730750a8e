/*
 * ConstraintLayout for the new-app banner screen. When inflation finishes, it gets its Flow
 * through the activity component. When it is attached, it sets the activity's hasShownAppBanner
 * flag and connects two image views: the close icon goes back through Flow, and the other opens a
 * Play Store link with an ACTION_VIEW intent. Both hooks return early in edit mode, so the layout
 * preview never runs injection or touches the activity.
 */
package pl.miberen.logger.ui.banner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import flow.Flow
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.utils.activity
import pl.miberen.logger.utils.activityComponent

class NewAppBannerScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var flowInstance: Flow

    private fun injectFields() {
        context.activityComponent.inject(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
        injectFields()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        activity.hasShownAppBanner = true
        // flowInstance is only set by injectFields, which runs in onFinishInflate.
        findViewById<AppCompatImageView>(R.id.close_icon).setOnClickListener { flowInstance.goBack() }
        findViewById<AppCompatImageView>(R.id.get_it_on_gp_btn).setOnClickListener {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=pl.miberen.cloud&referrer=utm_source%3Dlogger")
                )
            )
        }
    }
}
