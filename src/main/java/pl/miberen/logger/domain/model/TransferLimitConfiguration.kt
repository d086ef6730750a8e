/*
 * Pairs a transfer limit with its timer; the shared disabled instance sets both to zero.
 */
package pl.miberen.logger.domain.model

data class TransferLimitConfiguration(
  val transferLimit: Int,
  val transferLimitTimer: Int,
) {
  companion object {
    val disabled = TransferLimitConfiguration(0, 0)
  }
}
