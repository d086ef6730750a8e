/*
 * Picks sensor bootloader keys and firmware update images from the reported software version and
 * serial. getFirmwareUpdateFile maps the current version to a raw resource plus the version it
 * installs, or to null when no branch matches. getBootloaderKey chooses between two keys. Both
 * check removeColons(serial) against the probe whitelist.
 */
@file:JvmName("ConstantsKt")

package pl.miberen.logger.utils

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SoftwareVersion

const val MIBEREN_BTL = "MiberenBTL"

val bundledFirmwareVersion5x = SoftwareVersion(5, 7)

fun getBootloaderKey(serial: String, softwareVersion: SoftwareVersion): String {
    return when {
        // Version 4.4 is checked first, so it gets the first key whatever the serial.
        softwareVersion == SoftwareVersion(4, 4) -> {
            "AACCEE11"
        }
        removeColons(serial) in probeSensorsWhitelist -> {
            "AACCEE11"
        }
        else -> {
            "AAC7B3E1"
        }
    }
}

fun getFirmwareUpdateFile(
    softwareVersion: SoftwareVersion,
    serial: String
): Pair<Int, SoftwareVersion>? {
    // Branches are tried top to bottom. The probe-specific 4.3 case must stay above the general
    // 4.3 case, or whitelisted probes would get the standard image.
    return when {
        softwareVersion == SoftwareVersion(4, 0) -> Pair(
            R.raw.btl_4_13,
            SoftwareVersion(4, 19)
        )
        softwareVersion == SoftwareVersion(4, 1) -> Pair(
            R.raw.btl_4_13,
            SoftwareVersion(4, 19)
        )
        softwareVersion == SoftwareVersion(4, 2) -> Pair(
            R.raw.btl_4_13,
            SoftwareVersion(4, 19)
        )
        softwareVersion == SoftwareVersion(4, 3) && removeColons(serial) in probeSensorsWhitelist -> Pair(
            R.raw.btl_4_13_probe,
            SoftwareVersion(4, 19)
        )
        softwareVersion == SoftwareVersion(4, 3) -> Pair(
            R.raw.btl_4_13,
            SoftwareVersion(4, 19)
        )
        // Version 4.4 is special-cased here as in getBootloaderKey and gets its own image.
        softwareVersion == SoftwareVersion(4, 4) -> Pair(
            R.raw.btl_4_15_debug_key,
            SoftwareVersion(4, 21)
        )
        softwareVersion == SoftwareVersion(4, 5) -> Pair(
            R.raw.btl_4_15,
            SoftwareVersion(4, 21)
        )
        softwareVersion == SoftwareVersion(4, 6) -> Pair(
            R.raw.btl_4_16,
            SoftwareVersion(4, 22)
        )
        // Updates chain across calls: 4.0 goes to 4.19, and a later check sends 4.19 up to 4.66. A
        // device already at 4.66 matches no branch and gets null.
        softwareVersion.isAtLeast(SoftwareVersion(4, 19)) && !softwareVersion.isAtLeast(SoftwareVersion(4, 66)) -> Pair(
            R.raw.btl_4_42,
            SoftwareVersion(4, 66)
        )
        else -> null
    }
}

/**
 * Entries are uppercase and colon-free, and lookup is an exact, case-sensitive match in list order
 * against removeColons(serial).
 */
val probeSensorsWhitelist: List<String> = listOf(
    "282C02400754",
    "282C02400755",
    "282C02400756",
    "282C02400757",
    "282C02400758",
    "282C02400759",
    "282C0240075A",
    "282C0240075B",
    "282C0240075C",
    "282C0240075D",
    "282C0240075E",
    "282C0240075F",
    "282C02400760",
    "282C02400761",
    "282C02400762",
    "282C02400763",
    "282C02400764",
    "282C02400765",
    "282C02400766",
    "282C02400767",
    "282C02400768",
    "282C02400769",
    "282C0240076A",
    "282C0240076B",
    "282C0240076C",
    "282C0240076D",
    "282C0240076E",
    "282C0240076F",
    "282C02400770",
    "282C02400771",
    "282C02400772",
    "282C02400773",
    "282C02400774",
    "282C02400775",
    "282C02400776",
    "282C02400777",
    "282C02400778",
    "282C02400779",
    "282C0240077A",
    "282C0240077B",
    "282C0240077C",
    "282C0240077D",
    "282C0240077E",
    "282C0240077F",
    "282C02400780",
    "282C02400781",
    "282C02400782",
    "282C02400783",
    "282C02400784",
    "282C02400785",
    "282C02400786",
    "282C02400787",
    "282C02400788",
    "282C02400789",
    "282C0240078A",
    "282C0240078B",
    "282C0240078C",
    "282C0240078D",
    "282C0240078E",
    "282C0240078F",
    "282C02400790"
)
