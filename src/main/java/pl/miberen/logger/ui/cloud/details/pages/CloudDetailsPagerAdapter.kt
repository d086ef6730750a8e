/*
 * A ViewPager adapter that creates one page per listed layout when a sensor connection succeeds
 * and passes the sensor data to each page that implements CloudDetailsPagerSubView. Connection
 * errors and "is a dialog open" queries are sent to the pages it already holds. Until onConnected
 * runs the page list is empty, so the pager shows no pages. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged makes the pager drop its old pages and instantiate the newly
 * inflated views. Tab titles contain only an icon.
 */
package pl.miberen.logger.ui.cloud.details.pages

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.PagerAdapter
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.ui.cloud.details.utils.CloudDetailsPagerSubView
import pl.miberen.logger.utils.replaceWithList

@SuppressLint("InflateParams")
class CloudDetailsPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * The order of these layouts sets the tab order, and each entry becomes exactly one page on
     * connect.
     */
    private val layouts = arrayListOf(
            R.layout.screen_cloud_export,
            R.layout.screen_cloud_general,
            R.layout.screen_cloud_alarms,
            R.layout.screen_cloud_measurements)

    /**
     * The adapter owns these instances, and instantiateItem attaches them to the container as they
     * are rather than inflating new ones.
     */
    private val views: MutableList<View> = arrayListOf()

    /**
     * Returns true as soon as any page reports an open dialog, and pages that do not implement the
     * sub-view interface count as false.
     */
    fun hasDialogDisplayed(): Boolean {
        views.forEach {
            val view = it as? CloudDetailsPagerSubView
            if (view?.hasDialogDisplayed() == true) {
                return true
            }
        }
        return false
    }

    fun onConnected(data: Sensor, details: CloudSensorDetails) {
        // Each call throws away the previous pages and inflates fresh ones, so any state held by
        // the old pages is lost.
        views.replaceWithList(layouts.map {
            LayoutInflater.from(context)
                    .inflate(it, null)
                    .also { inflatedView ->
                        val view = inflatedView as? CloudDetailsPagerSubView
                        view?.onConnected(data, details)
                    }
        })
        notifyDataSetChanged()
    }


    /**
     * Before the first onConnected the list is empty, so this does nothing.
     */
    fun onConnectError() {
        views.forEach {
            val view = it as? CloudDetailsPagerSubView
            view?.onConnectError()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The single space is the character the ImageSpan draws over, and with no icon the title
        // is just a blank space.
        val ssb = SpannableString(" ")
        var drawable: VectorDrawableCompat? = null

        val view = views[position] as? CloudDetailsPagerSubView
        if (view != null) {
            drawable = VectorDrawableCompat.create(context.resources, view.iconId, context.theme)
            drawable?.let {
                // A drawable keeps zero bounds until they are set, and with zero bounds the span
                // would draw nothing.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it.setColorFilter(ContextCompat.getColor(context, R.color.tab_indicator), PorterDuff.Mode.SRC_ATOP)
            }
        }

        if (drawable != null) {
            val span = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            ssb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ssb
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        container.removeView(o as View)
    }

    /**
     * instantiateItem returns the page view itself as its key, so a page matches its key only when
     * both are the same view.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = o == view

    /**
     * Every page is treated as gone, so each notifyDataSetChanged rebuilds all pages from the
     * current list.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun getCount(): Int = views.size
}
