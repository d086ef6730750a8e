/*
 * Holds an update server's IP address string with separate UDP and CoAP port numbers.
 */
package pl.miberen.logger.domain.model

data class UpdateServerConfiguration(
  val ipAddress: String,
  val udpPort: Int,
  val coapPort: Int,
)
