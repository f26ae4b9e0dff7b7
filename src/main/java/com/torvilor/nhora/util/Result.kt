package com.torvilor.nhora.util

/**
 * Generic wrapper to easily divide your code base by a binary decision.
 *
 * @param A the Failure side of your code branches, if you have a `String` evaluation that has `String` as a payload.
 * @param B the Success side of your code branches, if you have a successful `String` evaluation that has `String` as a payload.
 */
sealed class Result<out A, out B> {

    /**
     * Represents the Failure class.
     *
     * Instances of Failure carry a [value].
     */
    data class Failure<A> (val value: A) : Result<A, Nothing>()

    /**
     * Represents the Success class.
     *
     * Instances of Success carry a [value].
     */
    data class Success<B> (val value: B) : Result<Nothing, B>()

    /**
     * These factories return the sealed Result type rather than the subclass, so the value can be
     * assigned without widening. toFailure and toSuccess do the same as extensions.
     */
    companion object {
        fun <A> failure(value: A): Result<A, Nothing> = Failure(value)
        fun <B> success(value: B): Result<Nothing, B> = Success(value)
    }
}
