package pl.miberen.logger.ui.view

import android.content.Context
import android.util.AttributeSet

/** The app's progress indicator, a plain indeterminate one. */
class ProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.ProgressBar(context, attrs)
