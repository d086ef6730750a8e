/*
 * A layout view that hosts the settings fragments in R.id.content, makes its toolbar the
 * activity's action bar, and manages the fragment back stack. When it is attached, it either keeps
 * the fragment already in the container (if showPreviouslyDisplayedFragment is set) or clears the
 * back stack and shows a new SettingsFragment. Preferences that name a fragment open it on top.
 * Each shown fragment adds one back-stack entry, and onBackPressed counts on this.
 */
package pl.miberen.logger.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import pl.miberen.logger.R
import pl.miberen.logger.ui.OnBackPressedListener
import pl.miberen.logger.utils.ViewWithToolbar
import pl.miberen.logger.utils.getActivity

class SettingsScreen @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attributeSet, style),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
    OnBackPressedListener,
    ViewWithToolbar {

    var showPreviouslyDisplayedFragment = false

    /**
     * The pops and the following replace are queued in order, so the new SettingsFragment ends up
     * as the only back-stack entry.
     */
    private fun displayDefaultFragment() {
        val backStackCount = getActivity().supportFragmentManager.backStackEntryCount
        for (i in 0 until backStackCount) {
            getActivity().supportFragmentManager.popBackStack()
        }
        showFragment(SettingsFragment())
    }

    // Pushes a placeholder and pops it right away so the previous fragment is shown again
    private fun displayLastFragment() {
        showFragment(Fragment())
        getActivity().supportFragmentManager.popBackStackImmediate()
    }

    private fun initActionBar() {
        getActivity().setSupportActionBar(findViewById(R.id.toolbar))
        getActivity().supportActionBar?.setDisplayShowTitleEnabled(false)
        getActivity().supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getActivity().supportActionBar?.setHomeAsUpIndicator(R.drawable.vd_menu)
    }

    private fun showFragment(fragment: Fragment) {
        getActivity()
            .supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (showPreviouslyDisplayedFragment &&
            getActivity().supportFragmentManager.findFragmentById(R.id.content) != null
        ) {
            displayLastFragment()
        } else {
            displayDefaultFragment()
        }
        initActionBar()
    }

    /**
     * popBackStack is asynchronous, so the count read here is still the count before the pop. The
     * method returns true only while more than the root entry existed.
     */
    override fun onBackPressed(): Boolean {
        getActivity().supportFragmentManager.popBackStack()
        return getActivity().supportFragmentManager.backStackEntryCount > 1
    }

    /**
     * Home opens the activity's drawer. Every item is reported as handled, including ones that are
     * not home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            getActivity().openDrawer()
        }
        return true
    }

    /**
     * Builds the fragment class named by the preference, with its extras as arguments, and pushes
     * it. Returning true tells the preference library the navigation was handled.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        val fragment = getActivity().supportFragmentManager.fragmentFactory.instantiate(
            getActivity().classLoader,
            pref.fragment
        )
        fragment.arguments = pref.extras
        showFragment(fragment)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
