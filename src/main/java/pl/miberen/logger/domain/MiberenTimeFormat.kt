/*
 * PrettyTime unit format that prints durations as bare amounts, dropping past and future words
 * such as "ago".
 */
package pl.miberen.logger.domain

import java.util.Locale
import org.ocpsoft.prettytime.impl.ResourcesTimeFormat
import org.ocpsoft.prettytime.impl.ResourcesTimeUnit

class MiberenTimeFormat(unit: ResourcesTimeUnit) : ResourcesTimeFormat(unit) {

    override fun setLocale(locale: Locale?): ResourcesTimeFormat {
        // The super call loads locale-specific prefixes and suffixes, so they must be cleared
        // after it. Clearing them first would let them be reloaded.
        val timeFormat = super.setLocale(locale)
        setFuturePrefix("")
        setFutureSuffix("")
        setPastPrefix("")
        setPastSuffix("")
        return timeFormat
    }
}
