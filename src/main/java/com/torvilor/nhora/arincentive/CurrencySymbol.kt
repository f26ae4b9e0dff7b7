package com.torvilor.nhora.arincentive

enum class CurrencySymbol {
    `$`,
    `C$`,
    `A$`;

    companion object {
        fun fromCurrencyCode(currencyCode: String): CurrencySymbol {
            return when (currencyCode) {
                "USD" -> `$`
                "CAD" -> `C$`
                "AUD" -> `A$`
                else -> `$`
            }
        }
    }
}
