/*
 * Base dialog that applies the app's dialog style and routes the three standard buttons to
 * overridable handlers. Subclasses must implement the positive action. The negative action
 * dismisses by default, and the neutral action does nothing by default. Button visibility and text
 * can be changed at runtime. Button lookups use a safe call, so these helpers do nothing while a
 * button is unavailable.
 */
package pl.miberen.logger.di.base

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import pl.miberen.logger.R
import pl.miberen.logger.domain.doNothing

abstract class MiberenAlertDialog(context: Context) : AlertDialog(context, R.style.MiberenDialogStyle) {
    fun hidePositiveButton() {
        getButton(BUTTON_POSITIVE)?.visibility = View.GONE
    }

    fun hideNegativeButton() {
        getButton(BUTTON_NEGATIVE)?.visibility = View.GONE
    }

    fun hideNeutralButton() {
        getButton(BUTTON_NEUTRAL)?.visibility = View.GONE
    }

    /**
     * Sets the label and visibility together. Passing show = false hides the button even though
     * its text changes.
     */
    fun changePositiveButtonText(@StringRes id: Int, show: Boolean = true) {
        getButton(BUTTON_POSITIVE)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            setText(id)
        }
    }

    fun changeNegativeButtonText(@StringRes id: Int, show: Boolean = true) {
        getButton(BUTTON_NEGATIVE)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            setText(id)
        }
    }

    fun changeNeutralButtonText(@StringRes id: Int, show: Boolean = true) {
        getButton(BUTTON_NEUTRAL)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            setText(id)
        }
    }

    /**
     * The dialog stays open unless the implementation calls dismiss(), because onStart replaces
     * the button's default click handling.
     */
    abstract fun onPositiveButtonClicked()

    /**
     * Left open so a subclass can give the neutral button a purpose. The base version ignores the
     * click.
     */
    open fun onNeutralButtonClicked() = doNothing()

    open fun onNegativeButtonClicked() {
        dismiss()
    }

    /**
     * Listeners are attached here, after super.onStart(), so the buttons exist. Setting them on
     * the Button objects replaces AlertDialog's own handler, which would otherwise close the
     * dialog on every press.
     */
    override fun onStart() {
        super.onStart()
        getButton(BUTTON_POSITIVE)?.setOnClickListener { onPositiveButtonClicked() }
        getButton(BUTTON_NEGATIVE)?.setOnClickListener { onNegativeButtonClicked() }
        getButton(BUTTON_NEUTRAL)?.setOnClickListener { onNeutralButtonClicked() }
    }
}
