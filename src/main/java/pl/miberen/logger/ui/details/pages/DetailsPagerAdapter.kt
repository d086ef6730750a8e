/*
 * Builds the details pager's pages from three layouts once connection data arrives, keeping only
 * pages whose Displayable check passes. Connection events and dialog queries go on to pages that
 * implement DetailsPagerSubView. Until onConnected runs, the page list is empty and the count is
 * zero. Each reconnect inflates new page instances, and getItemPosition returning POSITION_NONE
 * makes the pager drop and re-create every page after notifyDataSetChanged.
 */
package pl.miberen.logger.ui.details.pages

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.PagerAdapter
import pl.miberen.logger.R
import pl.miberen.logger.ui.details.DetailsContract
import pl.miberen.logger.ui.details.pages.general.GeneralView
import pl.miberen.logger.ui.details.utils.DetailsData
import pl.miberen.logger.ui.details.utils.DetailsPagerSubView
import pl.miberen.logger.ui.details.utils.Displayable

@SuppressLint("InflateParams")
class DetailsPagerAdapter(private val context: Context) : PagerAdapter(), DetailsContract.SubView {
    /**
     * The order of this list sets the page order; a page filtered out in onConnected shifts the
     * later pages left.
     */
    private val layouts = arrayListOf(R.layout.screen_export, R.layout.screen_general, R.layout.screen_statistics)
    /**
     * Holds the pages currently shown; getCount, instantiateItem and getPageTitle all index into
     * this list.
     */
    private val views = arrayListOf<View>()

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any,
    ) {
        // Pages stay cached in views, so removing one here only detaches it; instantiateItem adds
        // the same instance back later.
        container.removeView(`object` as View)
    }

    override fun getCount() = views.size

    override fun getPageTitle(position: Int): CharSequence {
        val title: Drawable? =
            (views[position] as? DetailsPagerSubView)?.let {
                // If create returns null, or the page is not a DetailsPagerSubView, title stays
                // null and the tab shows a blank label.
                VectorDrawableCompat.create(context.resources, it.iconId, context.theme)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    setColorFilter(
                        ContextCompat.getColor(context, R.color.tab_indicator),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                }
            }
        // The single space is the placeholder that the image span covers over the range 0 to 1, so
        // the tab shows only the icon.
        return SpannableString(" ").also { spannableString ->
            title?.also {
                spannableString.setSpan(ImageSpan(it, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    // Index of the general page, or the first page when it is not shown
    fun getPositionToDisplay(): Int =
        views.indexOfFirst { it is GeneralView }.let { if (it in 0..count) it else 0 }

    override fun hasDialogDisplayed(): Boolean =
        views.any { (it as? DetailsPagerSubView)?.hasDialogDisplayed() == true }

    override fun isViewFromObject(
        view: View,
        `object`: Any,
    ) = view === `object`

    override fun onConnectError() {
        views.filterIsInstance<DetailsPagerSubView>().forEach { view ->
            view.onConnectError()
        }
    }

    override fun onConnected(detailsData: DetailsData) {
        // Clearing first replaces the old page instances with fresh ones on every connection,
        // instead of adding to them.
        views.clear()
        layouts.forEach {
            // Inflating with a null parent is why InflateParams is suppressed on the class.
            val view = LayoutInflater.from(context).inflate(it, null)
            // A view that does not implement Displayable is always kept.
            if (view !is Displayable || view.shouldDisplay(detailsData.sensorData)) {
                views.add(view)
            }
        }
        // The pager learns the new page count before the pages get their data.
        notifyDataSetChanged()
        views.filterIsInstance<DetailsPagerSubView>().forEach { view ->
            view.onConnected(detailsData)
        }
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): View {
        container.addView(views[position])
        return views[position]
    }

    /**
     * Without POSITION_NONE the pager would keep showing the page instances that onConnected has
     * just discarded.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
