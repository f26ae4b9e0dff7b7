package com.torvilor.nhora.core

import android.content.Context
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * Nested LocalizedString arguments are resolved with this context before formatting. Other values,
 * null included, pass through unchanged.
 */
internal fun Context.getArgValues(args: List<Any?>): Array<Any?> {
    return args.map { arg ->
        when (arg) {
            is LocalizedString -> arg.resolve(this)
            else -> arg
        }
    }.toTypedArray()
}

/**
 * Combination operator for LocalizedString
 *
 * Arbitrarily combines two strings, regardless of type, into a single lazy-
 * resolving string instance.
 */
operator fun LocalizedString.plus(other: LocalizedString): LocalizedString {
    // Flattening keeps parts one level deep. For example, (a+b)+(c+d) gives parts [a, b, c, d].
    return when {
        // Collapse if both are CompoundStrings
        this is CompoundString && other is CompoundString ->
            CompoundString(parts + other.parts)
        // Collapse the left side
        this is CompoundString ->
            CompoundString(parts + other)
        // Collapse the right side
        other is CompoundString ->
            CompoundString(listOf(this) + other.parts)
        // Combine as a pair
        else ->
            CompoundString(listOf(this, other))
    }
}

/**
 * The result is always raw text, or EmptyString when the view is empty. No resource id is
 * recovered.
 */
fun TextView.getLocalizedText(): LocalizedString? {
    return LocalizedString.raw(text)
}

@BindingAdapter("localizedText")
fun TextView.setLocalizedText(value: LocalizedString?) {
    // A null value clears the text.
    text = value?.resolve(context)
}
