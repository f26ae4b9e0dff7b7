package com.torvilor.nhora.util

/**
 * An error of the app's own operations, named by its label (e.g. "TimeoutError").
 */
open class NtgrError(val errorLabel: String)
