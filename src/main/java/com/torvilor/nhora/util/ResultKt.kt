package com.torvilor.nhora.util

/**
 * Generate a [Result.Failure] value with this object as contents.
 */
fun <T> T.toFailure(): Result<T, Nothing> = Result.Failure(this)

/**
 * Generate a [Result.Success] value with this object as contents.
 */
fun <T> T.toSuccess(): Result<Nothing, T> = Result.Success(this)
