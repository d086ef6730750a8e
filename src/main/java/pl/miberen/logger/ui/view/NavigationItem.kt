package pl.miberen.logger.ui.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A row of the drawer: its icon, its title and what a tap on it does. */
class NavigationItem(@DrawableRes val icon: Int, @StringRes val title: Int, val action: () -> Unit)
