/*
 * Turns the text of a scanned onboarding QR code into a QRCodeInfo, or into a QrCodeParseError,
 * wrapped in a Result. parseQRCode first rejects text that names a product family other than the
 * one ProductTypeUtils reports. getQRCodeType then classifies the comma-split text by field
 * lengths and prefixes, and hands WIFI-prefixed text to parseType6QRCode, which chooses between
 * the two keyed WIFI layouts by the VER key. Each type has its own extraction: by position for the
 * comma and colon layouts, by key lookups through StringUtils for the WIFI and WPS layouts, and by
 * query-string pairs for http links, which isQRCodeValid checks first. Common checks after
 * extraction reject types 1 to 3 that have no SKU, and any version above 2.
 */
package com.torvilor.nhora.onboarding.cob.qr

import android.text.TextUtils
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.SatellitesUtils
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.netgearup.core.utils.checkIfKeyExists
import com.torvilor.nhora.mhs.MobileHotspotScanQRCodeViewModel
import com.torvilor.nhora.util.Result

/**
 * Holds no state besides companion constants, and each call builds a fresh QRCodeInfo, so one
 * instance can parse any number of scans.
 */
@Suppress("ktlint:standard:property-naming")
class QRCodeParser {

    companion object {
        private const val TAG = "QRCodeParser"
        private const val TOTAL_KEYS_IN_TYPE6 = 12
        /**
         * ORBI and NETGEAR are searched for anywhere in the text, ignoring case, while HTTP is
         * tested as a case-sensitive prefix, which also covers "https".
         */
        private const val ORBI = "orbi"
        private const val NETGEAR = "netgear"
        private const val HTTP = "http"

        /**
         * Used with matches, so the whole SKU must fit: two or three capitals, an optional E, 2 to
         * 4 digits, up to three capitals, a hyphen and six uppercase letters or digits.
         */
        const val ORBI_SKU_REGEX = "[A-Z]{2,3}E?\\d{2,4}[A-Z]{0,3}-[A-Z0-9]{6}"

        /**
         * Removing every match of this from a SKU that fits ORBI_SKU_REGEX leaves only the letter
         * prefix, with its optional E.
         */
        const val ORBI_SKU_EXCLUDE_PREFIX_REGEX = "\\d{2,4}[A-Z]{0,3}-[A-Z0-9]{6}"

        /**
         * The lazy tail matches nothing, so find returns only the leading run of 2 to 4 digits.
         */
        const val ORBI_SKU_MODE_CODE_REGEX = "\\d{2,4}.*?"

        /**
         * A TYPE value of "S" lets a WIFI code be classed as TYPE6 whatever its field count, and
         * parseQRCode then rejects it with V2_SATELLITE_QR_CODE.
         */
        private const val MODEL_TYPE_SATELLITE = "S"
    }

    /**
     * Formats told apart by getQRCodeType: TYPE1 to TYPE3 are positional, TYPE4 and TYPE6 are
     * keyed WIFI text, TYPE5 is WPS, TYPE7 is an http link, and UNKNOWN always fails the parse.
     */
    enum class QRCodeType {
        TYPE1,
        TYPE2,
        TYPE3,
        TYPE4,
        TYPE5,
        TYPE6,
        TYPE7,
        UNKNOWN
    }
    /**
     * Parse errors that can bubble up
     * If NONE -> no errors during the parsing
     */
    enum class QrCodeParseError {
        NONE,
        QR_CODE_VERSION_GREATER_THAN2,
        INVALID_QR_CODE,
        /**
         * Also returned when hotspot mode and a TYPE7 code do not go together.
         */
        INVALID_PRODUCT_TYPE,
        V2_SATELLITE_QR_CODE
    }
    /**
     * Same as passing isMHS false, so a TYPE7 code fails here with INVALID_PRODUCT_TYPE.
     */
    fun parseQRCode(scannedText: String): Result<QrCodeParseError, QRCodeInfo> {
        return parseQRCode(scannedText, false)
    }
    /**
     * Returns at the first failing check, in this order: product family, hotspot mode against
     * type, per-type extraction, SKU presence for types 1 to 3, then version. Only the text length
     * is logged, never the text.
     */
    fun parseQRCode(scannedText: String, isMHS: Boolean): Result<QrCodeParseError, QRCodeInfo> {
        NtgrLog.log(TAG, " parseQRCode: scannedText length = ${scannedText.length} isMHS = $isMHS")
        val qrCodeInfo = QRCodeInfo()

        // This split drives type detection and the positional reads of TYPE1 and TYPE2; the other
        // types read scannedText again.
        val qrCodeStringArray =
            scannedText.split(",").toTypedArray()

        // Check for product type matching
        when {
            // && binds tighter than ||, so each brand word is tested only against its own product
            // check; for example, text containing "Orbi" fails when isOrbi is false, even in a
            // valid layout.
            scannedText.contains(ORBI, ignoreCase = true) && !ProductTypeUtils.isOrbi() ||
            scannedText.contains(NETGEAR, ignoreCase = true) && !ProductTypeUtils.isNighthawk()
            -> {
                return Result.failure(QrCodeParseError.INVALID_PRODUCT_TYPE)
            }
        }

        val qrType = this.getQRCodeType(qrCodeStringArray)
        NtgrLog.log(TAG, " parseQRCode QRCodeType: $qrType")

        // check if qrcode is scanned for MHS then qrcode should be MHS type also
        if ((!isMHS && qrType == QRCodeType.TYPE7) ||
            (isMHS && qrType != QRCodeType.TYPE7)
        ) {
            NtgrLog.log(
                TAG,
                " parseQRCode: invalid QR code as trying to scan MHS for other product " +
                    "selection or non MHS QR Code for MHS"
            )
            return Result.failure(QrCodeParseError.INVALID_PRODUCT_TYPE)
        }
        NtgrLog.log(TAG, " parseQRCode: QRCodeType = $qrType")

        when (qrType) {
            QRCodeType.TYPE1 -> {
                // Classification as TYPE1 needs only two fields, so this guards indexes 2 and 3.
                // The layout is serial, MAC, SSID, passphrase, then an optional SKU.
                if (qrCodeStringArray.size < 4) {
                    return Result.failure(QrCodeParseError.INVALID_QR_CODE)
                }
                qrCodeInfo.ssid = qrCodeStringArray[2]
                qrCodeInfo.passphrase = qrCodeStringArray[3]
                qrCodeInfo.serialNumber = qrCodeStringArray[0]
                qrCodeInfo.macAddress = qrCodeStringArray[1]
                // A missing SKU becomes an empty string here and makes types 1 to 3 fail after the
                // switch.
                qrCodeInfo.sku =
                    if (qrCodeStringArray.size > 4) qrCodeStringArray[4] else ""
                qrCodeInfo.noOfSatellites =
                    SatellitesUtils.getNoOfSatellites(qrCodeInfo.sku)
                qrCodeInfo.model = getOrbiModelFromV1Sku(qrCodeInfo.sku)
            }

            // TYPE2 classification already required at least four fields, with SSID and passphrase
            // first and the serial and MAC after them.
            QRCodeType.TYPE2 -> {
                qrCodeInfo.ssid = qrCodeStringArray[0]
                qrCodeInfo.passphrase = qrCodeStringArray[1]
                qrCodeInfo.serialNumber = qrCodeStringArray[2]
                qrCodeInfo.macAddress = qrCodeStringArray[3]
                qrCodeInfo.sku =
                    if (qrCodeStringArray.size > 4) qrCodeStringArray[4] else ""
                qrCodeInfo.noOfSatellites =
                    SatellitesUtils.getNoOfSatellites(qrCodeInfo.sku)
                qrCodeInfo.model = getOrbiModelFromV1Sku(qrCodeInfo.sku)
            }

            // The whole text is split again on colons. Classification found at least four colon
            // parts in the first comma field, so indexes 0 to 3 exist.
            QRCodeType.TYPE3 -> {
                val colonParts =
                    scannedText.split(":").toTypedArray()
                qrCodeInfo.ssid = colonParts[0]
                qrCodeInfo.passphrase = colonParts[1]
                qrCodeInfo.serialNumber = colonParts[2]
                qrCodeInfo.macAddress = colonParts[3]
                qrCodeInfo.sku =
                    if (colonParts.size > 4) colonParts[4] else ""
                qrCodeInfo.noOfSatellites =
                    SatellitesUtils.getNoOfSatellites(qrCodeInfo.sku)
                qrCodeInfo.model = getOrbiModelFromV1Sku(qrCodeInfo.sku)
            }

            QRCodeType.TYPE4 -> {
                // split on ';' unless it is escaped with a backslash
                val keysp =
                    scannedText.split(Regex("""(?<!\\);""")).toTypedArray()

                // With at most three ';' pieces, the SSID comes from the first piece and the
                // passphrase from the third, if there is one. Longer codes search the whole text
                // by key.
                if (keysp.size <= 3) {
                    qrCodeInfo.ssid =
                        StringUtils.getWifiInfoWithIgnoreCaseIndex(keysp.get(0), "S:")
                    qrCodeInfo.passphrase =
                        if (keysp.size > 2) StringUtils.getWifiInfoWithIgnoreCaseIndex(keysp.get(2), "P:") else ""
                } else {
                    qrCodeInfo.ssid = StringUtils.ignoreCaseIndex3(scannedText, "S:")
                    qrCodeInfo.passphrase = StringUtils.ignoreCaseIndex3(scannedText, "P:")
                }

                // TYPE4 never sets a version, so the version check sees whatever QRCodeInfo starts
                // with.
                qrCodeInfo.serialNumber = StringUtils.ignoreCaseIndex3(scannedText, "SN:")
                qrCodeInfo.macAddress = StringUtils.ignoreCaseIndex3(scannedText, "MAC:")
                qrCodeInfo.sku = StringUtils.ignoreCaseIndex3(scannedText, "SK:")
                qrCodeInfo.noOfSatellites =
                    SatellitesUtils.getNoOfSatellites(qrCodeInfo.sku)
                qrCodeInfo.model = getOrbiModelFromV1Sku(qrCodeInfo.sku)
            }

            // WPS codes carry a PIN instead of an SSID and passphrase, and no model is derived.
            QRCodeType.TYPE5 -> {
                qrCodeInfo.pin = StringUtils.ignoreCaseIndex3(scannedText, "PIN:")
                qrCodeInfo.serialNumber = StringUtils.ignoreCaseIndex3(scannedText, "SN:")
                qrCodeInfo.macAddress = StringUtils.ignoreCaseIndex3(scannedText, "MAC:")
                qrCodeInfo.sku = StringUtils.ignoreCaseIndex3(scannedText, "SK:")
                qrCodeInfo.noOfSatellites =
                    SatellitesUtils.getNoOfSatellites(qrCodeInfo.sku)
            }

            // Every value is looked up by key in the whole text; VER and NSATS are turned into
            // ints by StringUtils.parseInt.
            QRCodeType.TYPE6 -> {
                qrCodeInfo.ssid = StringUtils.ignoreCaseIndex3(scannedText, "S:")
                qrCodeInfo.passphrase = StringUtils.ignoreCaseIndex3(scannedText, "P:")
                qrCodeInfo.serialNumber = StringUtils.ignoreCaseIndex3(scannedText, "SN:")
                qrCodeInfo.macAddress = StringUtils.ignoreCaseIndex3(scannedText, "MAC:")
                qrCodeInfo.sku = StringUtils.ignoreCaseIndex3(scannedText, "SK:")
                val version = StringUtils.ignoreCaseIndex3(scannedText, "VER:")
                qrCodeInfo.version = StringUtils.parseInt(version)
                qrCodeInfo.model = StringUtils.ignoreCaseIndex3(scannedText, "MODEL:")
                val satellites = StringUtils.ignoreCaseIndex3(scannedText, "NSATS:")
                qrCodeInfo.noOfSatellites = StringUtils.parseInt(satellites)
                qrCodeInfo.type = StringUtils.ignoreCaseIndex3(scannedText, "TYPE:")
                qrCodeInfo.variant = StringUtils.ignoreCaseIndex3(scannedText, "VAR:")

                // Satellite codes reach TYPE6 even with too few fields, and they leave here with
                // their own error before the version check.
                if (qrCodeInfo.type == MODEL_TYPE_SATELLITE) {
                    return Result.failure(QrCodeParseError.V2_SATELLITE_QR_CODE)
                }
            }

            QRCodeType.TYPE7 -> {
                val keyValues = scannedText.split("?",limit = 2).last()
                NtgrLog.log(TAG, "keyValues length: ${keyValues.length}")
                val splitArray = keyValues.split("&").toTypedArray()
                // The model, s and p keys must all be present, but their values may be empty.
                if (this@QRCodeParser.isQRCodeValid(splitArray) == MobileHotspotScanQRCodeViewModel.ResultType.VALID_QR_CODE) {
                    qrCodeInfo.type = MobileHotspotScanQRCodeViewModel.ResultType.VALID_QR_CODE.toString()
                    qrCodeInfo.ssid = this@QRCodeParser.extractValue(splitArray, QRMHSKeys.SSID.value)

                    qrCodeInfo.passphrase = this@QRCodeParser.extractValue(splitArray, QRMHSKeys.PASSPHRASE.value)

                    qrCodeInfo.serialNumber = this@QRCodeParser.extractValue(splitArray, QRMHSKeys.SERIAL.value)

                    // Hotspot codes carry no satellite count, so it is set to zero.
                    qrCodeInfo.noOfSatellites = 0

                    qrCodeInfo.model = this@QRCodeParser.extractValue(splitArray, QRMHSKeys.MODEL.value)

                    // The url is everything before the first '?'.
                    qrCodeInfo.url = scannedText.split("?").first()

                    val bsKeyValue = this@QRCodeParser.extractValue(splitArray, QRMHSKeys.BLANKSTATE.value)
                    // A missing BS value gives false. A present value goes through
                    // String.toBoolean, which gives true only for "true" in any case.
                    qrCodeInfo.blankState = if (!bsKeyValue.isEmpty()) bsKeyValue.toBoolean() else false

                    val aaKeyValue = this@QRCodeParser.extractValue(splitArray, QRMHSKeys.ARMORAUTOACTIVATION.value)
                    qrCodeInfo.armorStatus = if (!aaKeyValue.isEmpty()) aaKeyValue.toBoolean() else false
                } else {
                    return Result.failure(QrCodeParseError.INVALID_QR_CODE)
                }
            }

            QRCodeType.UNKNOWN -> {
                return Result.failure(QrCodeParseError.INVALID_QR_CODE)
            }
        }

        NtgrLog.log(TAG, " parseQRCode: sku = " + qrCodeInfo.sku)

        // Only the positional types depend on a SKU, and they are rejected when it is empty.
        if ((
                qrType == QRCodeType.TYPE1 ||
                    qrType == QRCodeType.TYPE2 ||
                    qrType == QRCodeType.TYPE3
                ) && StringUtils.getStringSafe(qrCodeInfo.sku).isEmpty()
        ) {
           return Result.failure(QrCodeParseError.INVALID_QR_CODE)
        }

        // validate QR code version
        if (qrCodeInfo.version > 2) {
            // parseType6QRCode admits only a VER of 2 or more from the first comma field, so when
            // both lookups read the same VER, a type-6 code passes only with version 2.
            return Result.failure(QrCodeParseError.QR_CODE_VERSION_GREATER_THAN2)
        }


        return Result.success(qrCodeInfo)
    }

    /**
     * The tests run in order and the first hit wins: TYPE1 (13-character first field, 12-character
     * second), TYPE2 (the same at indexes 2 and 3), TYPE3, a WIFI prefix, a WPS prefix, then http.
     * Text that fits both TYPE1 and TYPE2 is therefore TYPE1. Any index out of range gives
     * UNKNOWN.
     */
    private fun getQRCodeType(qrCodeStringArray: Array<String>): QRCodeType {
        try {
            if (qrCodeStringArray.size >=2 && qrCodeStringArray[0].length == 13 && qrCodeStringArray[1].length == 12
            ) {
                return QRCodeType.TYPE1
            }

            if (qrCodeStringArray.size >= 4 && qrCodeStringArray[2].length == 13 &&
                qrCodeStringArray[3].length == 12
            ) {
                return QRCodeType.TYPE2
            }

            // For example, "net:pw:<13 chars>:<12 chars>" splits into four colon parts, with the
            // serial at index 2 and the MAC at index 3.
            if (qrCodeStringArray[0].split(":").toTypedArray().size > 3
                && qrCodeStringArray[0].split(":").toTypedArray()[2].length == 13 &&
                qrCodeStringArray[0].split(":").toTypedArray()[3].length == 12
            ) {
                return QRCodeType.TYPE3
            }
            // The first colon piece, trimmed of control characters and spaces, must equal WIFI in
            // any case, as in "WIFI:S:...".
            if (qrCodeStringArray[0].split(":").toTypedArray()[0].trim { it <= ' ' }.equals(
                    "WIFI",
                    ignoreCase = true
                )
            ) {
                return parseType6QRCode(qrCodeStringArray[0])
            }

            // The WPS tag is separated by a space, not a colon.
            if (qrCodeStringArray[0].split(" ").toTypedArray()[0].trim { it <= ' ' }.equals("WPS",
                    ignoreCase = true)
            ) {
                return QRCodeType.TYPE5
            }

            if (qrCodeStringArray[0].startsWith(HTTP)) {
                return QRCodeType.TYPE7
            }

            return QRCodeType.UNKNOWN
        } catch (ix: IndexOutOfBoundsException) {
            return QRCodeType.UNKNOWN
        }
    }

    /**
     * With no VER key the code is TYPE4. A VER that is empty or below 2 gives UNKNOWN. A VER of 2
     * or more gives TYPE6 only with enough colon parts, or when TYPE is S.
     */
    private fun parseType6QRCode(qrCodeString: String): QRCodeType {
        val keyVer = checkIfKeyExists(qrCodeString, "VER")
        if (keyVer) {
            // ver exists
            val verValue = StringUtils.ignoreCaseIndex3(qrCodeString, "VER:")
            if (!TextUtils.isEmpty(verValue) && StringUtils.parseInt(verValue) >= 2) {
                val colonParts = qrCodeString.split(":").toTypedArray()
                val variant = StringUtils.ignoreCaseIndex3(qrCodeString, "VAR:")
                NtgrLog.log(
                    TAG,
                    "QR code string size split by : -> " + colonParts.size + " and variant -> " + variant
                )
                // Each key adds a colon, so a VAR key raises the needed part count from 12 to 13.
                if ((TextUtils.isEmpty(variant) && colonParts.size >= 12) ||
                    (!TextUtils.isEmpty(variant) && colonParts.size >= 13)
                    || StringUtils.ignoreCaseIndex3(qrCodeString, "TYPE:") == MODEL_TYPE_SATELLITE
                ) {
                    return QRCodeType.TYPE6
                }
                return QRCodeType.UNKNOWN
            } else {
                NtgrLog.log(
                    TAG,
                    "parseType6QRCode ver key exists but value is less than 2. " +
                        "Hence,consider it as UNKNOWN (ERROR)"
                )
                return QRCodeType.UNKNOWN
            }
        } else {
            NtgrLog.log(
                TAG,
                "parseType6QRCode ver doesn't exists. " +
                    "Hence,consider it as Type 4"
            )
            return QRCodeType.TYPE4
        }
    }

    /**
     * Checks model, then s, then p, returning INVALID_QR_CODE at the first missing one; only the
     * "key=" prefix is tested, ignoring case.
     */
    private fun isQRCodeValid(
        splitArray: Array<String>
    ): MobileHotspotScanQRCodeViewModel.ResultType {
        NtgrLog.log(TAG, "isQRCodeValid: splitArray size: ${splitArray.size}")
        // model, SSID and passphrase keys must be present in the QR code
        val verifyModelKey = verifyMandatoryField(splitArray, QRMHSKeys.MODEL.value)
        if (!verifyModelKey) {
            return MobileHotspotScanQRCodeViewModel.ResultType.INVALID_QR_CODE
        }

        val verifySSIDKey = verifyMandatoryField(splitArray, QRMHSKeys.SSID.value)
        if (!verifySSIDKey) {
            return MobileHotspotScanQRCodeViewModel.ResultType.INVALID_QR_CODE
        }

        val verifyPassPhraseKey =
            verifyMandatoryField(splitArray, QRMHSKeys.PASSPHRASE.value)
        if (!verifyPassPhraseKey) {
            return MobileHotspotScanQRCodeViewModel.ResultType.INVALID_QR_CODE
        }

        NtgrLog.log(TAG, "isQRCodeValid: QR code is valid")

        return MobileHotspotScanQRCodeViewModel.ResultType.VALID_QR_CODE
    }

    /**
     * Scans every pair, so with duplicate keys the last one wins, and a missing key gives "". The
     * split is at the first '=', so "p=a=b" gives "a=b". The prefix includes '=', so key "s" never
     * matches "sn=1".
     */
    private fun extractValue(splitArray: Array<String>, key: String): String {
        var value = ""


        for (aSplitArray in splitArray) {
            if (aSplitArray.startsWith("$key=", ignoreCase = true)) {
                val tempSplitArray = aSplitArray.split("=",limit = 2)
                value = tempSplitArray.last()
            }
        }
        // The passphrase is masked in the log, while other values are logged as they are.
        val loggedValue = if (key == QRMHSKeys.PASSPHRASE.value) "***" else value
        NtgrLog.log(TAG, "parseMHSQRCode key: $key - value: $loggedValue")
        return value
    }

    /**
     * Version 1 codes carry no model, only the SKU, e.g. "RBK752-1A2B3C": the model is the letter
     * prefix with the model code digits, "RBK752". A SKU not in that form gives an empty model.
     */
    private fun getOrbiModelFromV1Sku(sku: String?): String {
        if (sku == null || !Regex(ORBI_SKU_REGEX).matches(sku)) {
            return ""
        }
        // Tracing "RBKE75AB-1A2B3C": the removed match "75AB-1A2B3C" leaves the prefix "RBKE",
        // find on the rest gives "75", and the model is "RBKE75", so letters after the digits are
        // dropped.
        val prefix = sku.replace(Regex(ORBI_SKU_EXCLUDE_PREFIX_REGEX), "")
        val modelCode = Regex(ORBI_SKU_MODE_CODE_REGEX).find(sku.removePrefix(prefix))?.value ?: ""
        return prefix + modelCode
    }

    /**
     * Returns true at the first entry that starts with "key=" in any case, even if its value is
     * empty, as in "p=".
     */
    private fun verifyMandatoryField(splitArray: Array<String>, key: String): Boolean {
        NtgrLog.log(TAG, "verifyMandatoryField() -> key: $key")
        // the key field should be available in scanned QR Code
        for (str in splitArray) {
            if (str.startsWith("$key=", ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Values are matched as case-insensitive "key=" prefixes, so "BS" also matches "bs=".
     */
    enum class QRMHSKeys(val value: String) {
        MODEL("model"),
        SERIAL("sn"),
        SSID("s"),
        PASSPHRASE("p"),
        ADMIN("a"),
        BLANKSTATE("BS"),
        ARMORAUTOACTIVATION("AAA")
    }
}
