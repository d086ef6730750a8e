package pl.miberen.logger.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The root of the startup screen, shown until the first real screen is chosen. */
class StartupView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
