@file:JvmName("ResultBox")

package app.util

/**
 * Boxes a suspend function's finished value as kotlin.Result, for the decompiled Java
 * continuations (Result's constructor is private to Java). The value is wrapped as is, so a
 * failure stays a failure.
 */
fun boxResult(value: Any?): Any = Result.success(value)
