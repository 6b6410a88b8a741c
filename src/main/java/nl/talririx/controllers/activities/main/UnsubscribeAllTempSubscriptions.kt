/*
 * Disposes the three temporary subscriptions held in shared Ref holders and skips any that are
 * null. The holders are read at call time, so assignments made after construction are seen.
 */
package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import io.reactivex.disposables.Disposable

internal class UnsubscribeAllTempSubscriptions(
    private val aaServiceSubscription: Ref.ObjectRef<Disposable?>,
    private val deviceMotionSubscription: Ref.ObjectRef<Disposable?>,
    private val driveStateSubscription: Ref.ObjectRef<Disposable?>
) : Lambda<Unit?>(0), () -> Unit? {
    override operator fun invoke(): Unit? {
        aaServiceSubscription.element?.dispose()
        deviceMotionSubscription.element?.dispose()
        // Returns the last dispose result, or null when the drive-state holder is empty.
        return driveStateSubscription.element?.dispose()
    }
}
