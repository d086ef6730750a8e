/*
 * Keeps the toolbar menu and the dialog's menu in step with the displayed child of the details
 * content. It records each item's inflated visibility once, then hides, shows or restores items
 * from that record. It also starts and stops the refresh icon's animation. initializeMenu must run
 * for a menu before the other calls can affect it, and finalize drops both menus and the record.
 */
package pl.miberen.logger.ui.cloud.details.utils

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import pl.miberen.logger.R

/**
 * Manages the menu displayed on the cloud sensor details screen and its dialog.
 */
class CloudMenuManager constructor(
    private val context: Context,
) {
    private var menu: Menu? = null
    private var menuInDialog: Menu? = null
    /**
     * Maps item id to visibility as inflated. Every show or hide helper iterates these keys, so
     * items missing from the map are never hidden or restored.
     */
    private val expectedMenuVisibility: MutableMap<Int, Boolean> = mutableMapOf()

    private fun cacheMenu(
        isDialogMenu: Boolean,
        menu: Menu,
    ) {
        if (isDialogMenu) {
            menuInDialog = menu
        } else {
            this.menu = menu
        }
    }

    private fun displayItemsAsExpected(menu: Menu?) {
        val allMenuItems: MutableMap<Int, Boolean> = expectedMenuVisibility
        for ((key, value) in allMenuItems) {
            menu?.findItem(key)?.isVisible = value
        }
    }

    private fun hideAllExcept(
        menu: Menu?,
        menuItemsToDisplay: List<Int>,
    ) {
        // Items in menuItemsToDisplay are shown even if they were recorded as hidden.
        val allMenuItemsToHide: Map<Int, Boolean> = expectedMenuVisibility.filterNot { menuItemsToDisplay.contains(it.key) }
        for ((key, _) in allMenuItemsToHide) {
            menu?.findItem(key)?.isVisible = false
        }
        for (menuItemId in menuItemsToDisplay) {
            menu?.findItem(menuItemId)?.isVisible = true
        }
    }

    private fun hideAllItems(menu: Menu?) {
        for ((id, _) in expectedMenuVisibility) {
            menu?.findItem(id)?.isVisible = false
        }
    }

    private fun initRefreshMenuItem(menu: Menu) {
        val menuItem = menu.findItem(R.id.refresh)
        // The icon is replaced with a tinted animated drawable so that the Animatable casts in the
        // start and stop methods succeed; with a plain icon those casts give null and nothing
        // animates.
        val refreshIcon: AnimatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_sync)!!
        refreshIcon.setTint(ContextCompat.getColor(context, R.color.toolbar_icons_color))
        menuItem.icon = refreshIcon
    }

    private fun manageMenuVisibility(displayedChild: Int) {
        when (displayedChild) {
            0 -> hideAllItems(menu)
            1 -> hideAllExcept(menu, listOf(R.id.refresh))
            2 -> displayItemsAsExpected(menu)
        }
        // Unlike the main menu, which hides everything for child 0, the dialog menu keeps refresh
        // visible for both 0 and 1.
        when (displayedChild) {
            0,
            1,
            -> hideAllExcept(menuInDialog, listOf(R.id.refresh))

            2 -> displayItemsAsExpected(menuInDialog)
        }
    }

    private fun setExpectedMenuItemsVisibility(menu: Menu) {
        for (item in menu.children) {
            expectedMenuVisibility[item.itemId] = item.isVisible
        }
    }

    /**
     * Acts on both menus; a menu not yet initialized or an icon that is not Animatable is skipped
     * silently.
     */
    private fun startMenuRefreshAnimation() {
        (menu?.findItem(R.id.refresh)?.icon as? Animatable)?.start()
        (menuInDialog?.findItem(R.id.refresh)?.icon as? Animatable)?.start()
    }

    private fun stopMenuRefreshAnimation() {
        (menu?.findItem(R.id.refresh)?.icon as? Animatable)?.stop()
        (menuInDialog?.findItem(R.id.refresh)?.icon as? Animatable)?.stop()
    }

    fun finalize() {
        menu = null
        menuInDialog = null
        // With the map cleared, the next initializeMenu records visibility afresh.
        expectedMenuVisibility.clear()
    }

    fun initializeMenu(
        isDialogMenu: Boolean,
        menu: Menu,
    ) {
        cacheMenu(isDialogMenu, menu)
        // Only the first menu initialized is recorded, so a menu initialized later is driven by
        // that first menu's inflated visibility.
        if (expectedMenuVisibility.isEmpty()) {
            setExpectedMenuItemsVisibility(menu)
        }
        initRefreshMenuItem(menu)
    }

    fun onContentDisplayed(displayedChild: Int) {
        // Any index other than 0–2 leaves the animation unchanged and is also ignored by
        // manageMenuVisibility.
        when (displayedChild) {
            0 -> startMenuRefreshAnimation()
            1,
            2,
            -> stopMenuRefreshAnimation()
        }
        manageMenuVisibility(displayedChild)
    }

    /**
     * Reapplies visibility for the given child without touching the refresh animation.
     */
    fun prepareMenu(displayedChild: Int) {
        manageMenuVisibility(displayedChild)
    }
}
