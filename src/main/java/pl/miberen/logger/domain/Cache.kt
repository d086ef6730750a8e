/*
 * Holds at most one Authorization in memory. It starts as null, and nothing in this class saves or
 * clears it.
 */
package pl.miberen.logger.domain

import pl.miberen.logger.domain.model.Authorization

class Cache {
    var authorization: Authorization? = null
}
