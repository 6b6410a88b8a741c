/*
 * An empty zero-argument action; calling it has no effect beyond returning Unit.
 */
package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda

internal object ColdStartNoOp7 : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {}
}
