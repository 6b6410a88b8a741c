package app.util

import android.content.Context
import android.content.ContextWrapper

/** The context in the app's chosen language, as a property (see [getWrappedContext]). */
val Context.wrappedContext: ContextWrapper
    get() = getWrappedContext()
