/*
 * Extends DetailsContract.SubView with an iconId integer that each paged sub-view supplies.
 */
package pl.miberen.logger.ui.details.utils

import pl.miberen.logger.ui.details.DetailsContract

interface DetailsPagerSubView : DetailsContract.SubView {

    val iconId: Int
}
