/*
 * A zero-argument callback whose invoke does nothing, for places that need an action.
 */
package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda

internal object CheckIfFriendCodeIsRequestedNoOp : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {}
}
