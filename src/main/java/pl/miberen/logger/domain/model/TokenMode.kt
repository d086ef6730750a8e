/*
 * Lists the two token modes, IMEI_AS_UUID and CUSTOM_UUID, with no attached data.
 */
package pl.miberen.logger.domain.model

enum class TokenMode {
  IMEI_AS_UUID, CUSTOM_UUID
}
