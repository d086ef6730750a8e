package pl.miberen.logger.utils

import android.view.Menu
import android.view.MenuItem

/**
 * Lets a view take part in a host's options menu, mirroring the Fragment callbacks.
 */
interface ViewWithToolbar {

    /**
     * Invoked when options menu should be inflated.
     *
     * @return true if the menu should be displayed
     *
     * @see Fragment.onCreateOptionsMenu
     */
    fun onCreateOptionsMenu(menu: Menu): Boolean

    /**
     * Invoked when options menu should be prepared.
     *
     * @return true if the menu should be displayed
     *
     * @see Fragment.onPrepareOptionsMenu
     */
    fun onPrepareOptionsMenu(menu: Menu): Boolean

    /**
     * Invoked when options item was selected
     *
     * @return true if the item selection was handled
     *
     * @see Fragment.onOptionsItemSelected
     */
    fun onOptionsItemSelected(item: MenuItem): Boolean
}
