/*
 * Drives up to two options menus for one sensor, a main one and one shown in a dialog, from a
 * single DetailsKey. initializeMenu inflates a resource chosen by key.isNBIoT, caches the menu,
 * records target visibility once and installs an animatable refresh icon. onContentDisplayed and
 * prepareMenu then map the shown child index to visibility for both cached menus and start or stop
 * the refresh animation. finalize resets all of this state.
 */
package pl.miberen.logger.ui.details.utils

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import pl.miberen.logger.R
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.supportsNewBootloader

/*
    This class manages options menu shown inside the Details and Details Dialog options menus
*/
class MenuManager(private val context: Context, private val key: DetailsKey) {

    /**
     * Null until initializeMenu caches them, and again after finalize; updates then skip them.
     */
    private var menu: Menu? = null
    private var menuInDialog: Menu? = null

    /**
     * Item id to its visibility when full content shows; filled once, with insertion order kept.
     */
    private var expectedMenuVisibility: MutableMap<Int, Boolean> = LinkedHashMap()

    private fun cacheMenu(isDialogMenu: Boolean, menu: Menu) {
        if (isDialogMenu) {
            menuInDialog = menu
        } else {
            this.menu = menu
        }
    }

    private fun displayItemsAsExpected(menu: Menu?) {
        expectedMenuVisibility.forEach { item -> menu?.findItem(item.key)?.isVisible = item.value }
    }

    /**
     * Only ids recorded in the map get hidden; the listed ids are then shown whether or not they
     * are recorded.
     */
    private fun hideAllExcept(menu: Menu?, menuItemsToDisplay: List<Int>) {
        expectedMenuVisibility
            .filterNot { menuItemsToDisplay.contains(it.key) }
            .forEach { menu?.findItem(it.key)?.isVisible = false }
        menuItemsToDisplay.forEach { menu?.findItem(it)?.isVisible = true }
    }

    private fun hideAllItems(menu: Menu?) {
        expectedMenuVisibility.forEach { menu?.findItem(it.key)?.isVisible = false }
    }

    private fun inflateMenu(menu: Menu) {
        val menuRes = if (key.isNBIoT) R.menu.details_cellular else R.menu.details_ble
        context.getActivity().menuInflater.inflate(menuRes, menu)
    }

    /**
     * Installs a tinted animated icon, so the start and stop helpers find an Animatable to run.
     */
    private fun initRefreshMenuItem(menu: Menu) {
        val refresh: MenuItem = menu.findItem(R.id.refresh)
        val icon = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_sync) as AnimatedVectorDrawableCompat
        icon.setTint(ContextCompat.getColor(context, R.color.toolbar_icons_color))
        refresh.icon = icon
    }

    // displayedChild is the index of the currently displayed child view (0, 1 or 2)
    private fun manageMenuVisibility(displayedChild: Int) {
        // Main menu: all recorded items are hidden at 0, only refresh shows at 1, and the expected
        // set shows at 2. The dialog menu shows only refresh at 0 and 1. Other indexes change
        // nothing.
        when (displayedChild) {
            0 -> hideAllItems(menu)
            1 -> hideAllExcept(menu, listOf(R.id.refresh))
            2 -> displayItemsAsExpected(menu)
        }
        when (displayedChild) {
            0, 1 ->
                hideAllExcept(menuInDialog, listOf(R.id.refresh))

            2 -> displayItemsAsExpected(menuInDialog)
        }
    }

    private fun setExpectedMenuItemsVisibility(menu: Menu) {
        // Starts from each item's visibility after inflation, then the lines below override
        // specific ids; this order lets the overrides win.
        menu.children.forEach {
            expectedMenuVisibility[it.itemId] = it.isVisible
        }
        // all options below are managed dynamically
        expectedMenuVisibility[R.id.settings_menu] = key.isNBIoT
        // When isAtLeast(5, 5) holds, nbiot_stats shows only for power users and cellular_stats
        // shows; otherwise nbiot_stats shows and cellular_stats hides.
        expectedMenuVisibility[R.id.nbiot_stats] =
            !key.softwareVersion.isAtLeast(SoftwareVersion(5, 5)) || key.isPowerUser
        expectedMenuVisibility[R.id.cellular_stats] =
            key.softwareVersion.isAtLeast(SoftwareVersion(5, 5))
        expectedMenuVisibility[R.id.encryption_switch] =
            key.encryptionStatus != Sensor.EncryptionStatus.NOT_SUPPORTED
        expectedMenuVisibility[R.id.update_from_file] =
            key.isPowerUser && key.softwareVersion.supportsNewBootloader()
        // Needs a binary key whose version passes isAtLeast(4, 66) but fails isAtLeast(5, 0).
        expectedMenuVisibility[R.id.toggle_binary_logic] =
            key.isBinary && key.softwareVersion.isAtLeast(SoftwareVersion(4, 66)) &&
            !key.softwareVersion.isAtLeast(SoftwareVersion(5, 0))
        expectedMenuVisibility[R.id.nbiot_update_server_configuration] = key.isPowerUser
        expectedMenuVisibility[R.id.battery_status] = key.softwareVersion.isAtLeast(SoftwareVersion(5, 7))
        expectedMenuVisibility[R.id.reset_battery_status] = key.softwareVersion.isAtLeast(SoftwareVersion(5, 7))
        expectedMenuVisibility[R.id.nbiot_watchdog_supervision_period] =
            key.isPowerUser && key.softwareVersion.isAtLeast(SoftwareVersion(5, 7))
        // menu item: calibration related
        expectedMenuVisibility[R.id.calibration_parameters] = key.supportsCalibration
        expectedMenuVisibility[R.id.trigger_calibration] = key.supportsCalibration
        expectedMenuVisibility[R.id.pulse_count_conversion_ratio] = key.supportsPulseCountConversion
    }

    private fun setMenuItemsTexts(menu: Menu) {
        // The title offers the opposite action: turn on when disabled, turn off in the ENABLED,
        // MISSING_KEY and INVALID_KEY states.
        when (key.encryptionStatus) {
            Sensor.EncryptionStatus.DISABLED, Sensor.EncryptionStatus.DISABLED_UNEXPECTED -> {
                menu.findItem(R.id.encryption_switch).setTitle(R.string.menu_details_encryption_on)
            }

            Sensor.EncryptionStatus.ENABLED, Sensor.EncryptionStatus.MISSING_KEY, Sensor.EncryptionStatus.INVALID_KEY -> {
                menu.findItem(R.id.encryption_switch).setTitle(R.string.menu_details_encryption_off)
            }

            Sensor.EncryptionStatus.NOT_SUPPORTED -> doNothing()
        }
    }

    private fun startMenuRefreshAnimation() {
        menu?.findItem(R.id.refresh)?.icon.let { (it as? Animatable)?.start() }
        menuInDialog?.findItem(R.id.refresh)?.icon.let { (it as? Animatable)?.start() }
    }

    private fun stopMenuRefreshAnimation() {
        menu?.findItem(R.id.refresh)?.icon.let { (it as? Animatable)?.stop() }
        menuInDialog?.findItem(R.id.refresh)?.icon.let { (it as? Animatable)?.stop() }
    }

    fun finalize() {
        menu = null
        menuInDialog = null
        expectedMenuVisibility.clear()
    }

    fun initializeMenu(isDialogMenu: Boolean, menu: Menu) {
        inflateMenu(menu)
        cacheMenu(isDialogMenu, menu)
        // Only the first menu initialized after construction or finalize fills the map; a later
        // menu reuses it.
        if (expectedMenuVisibility.isEmpty()) {
            setExpectedMenuItemsVisibility(menu)
        }
        initRefreshMenuItem(menu)
    }

    /**
     * Index 0 starts the refresh icon animation, and 1 and 2 stop it; then visibility is applied
     * to both cached menus.
     */
    fun onContentDisplayed(displayedChild: Int) {
        when (displayedChild) {
            0 -> startMenuRefreshAnimation()
            1, 2 -> stopMenuRefreshAnimation()
        }
        manageMenuVisibility(displayedChild)
    }

    /**
     * Visibility goes to the cached menus, not necessarily to the passed one; the passed menu only
     * gets its encryption title.
     */
    fun prepareMenu(displayedChild: Int, menu: Menu) {
        manageMenuVisibility(displayedChild)
        setMenuItemsTexts(menu)
    }
}
