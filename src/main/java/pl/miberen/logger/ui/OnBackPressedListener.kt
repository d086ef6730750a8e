/*
 * Declares a single callback for back presses that returns a Boolean result.
 */
package pl.miberen.logger.ui

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
