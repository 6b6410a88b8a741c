package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda

/**
 * Placeholder action that does nothing; its single instance can be shared freely.
 */
internal object EmptySubscriptionAction : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {}
}
