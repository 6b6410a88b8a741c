@file:JvmName("RunWhenLaidOutKt")

package app.util

import android.view.View

/** [View.runWhenLaidOut] in the form its Kotlin callers use: the view first, then the action. */
fun runWhenLaidOut(view: View, action: () -> Any?) = view.runWhenLaidOut { action() }
