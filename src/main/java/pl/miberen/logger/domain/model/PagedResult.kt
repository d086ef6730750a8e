/*
 * Pairs one page of results with its page number and total page count.
 */
package pl.miberen.logger.domain.model

data class PagedResult<RESULT>(val result: RESULT, val currentPage: Int, val totalPages: Int)
