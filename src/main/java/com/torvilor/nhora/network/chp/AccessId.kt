/*
 * Wraps an Int as its own type, so access ids can't be mixed up with other Ints.
 */
package com.torvilor.nhora.network.chp

import kotlin.jvm.JvmInline

@JvmInline
value class AccessId(val value: Int)
{
}
