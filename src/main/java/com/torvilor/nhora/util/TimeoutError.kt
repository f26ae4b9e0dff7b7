/*
 * Subclasses NtgrError, passing the fixed label "TimeoutError" and adding nothing else.
 */
package com.torvilor.nhora.util

class TimeoutError : NtgrError(errorLabel = "TimeoutError")
