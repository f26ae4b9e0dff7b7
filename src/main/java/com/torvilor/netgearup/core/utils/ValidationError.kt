package com.torvilor.netgearup.core.utils

/**
 * Sealed class for safe validation results
 */
sealed class ValidationError {
    object None : ValidationError()
    object TooShort : ValidationError()
    object TooLong : ValidationError()
    /**
     * Carries the offending characters so the message can list them.
     */
    class ContainUnsupportedChar(val unsupportedChars: List<String>) : ValidationError()
}
