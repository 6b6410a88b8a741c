/*
 * A zero-argument callback with an empty body; invoking it changes nothing.
 */
package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda

internal object ColdStartNoOp5 : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {}
}
