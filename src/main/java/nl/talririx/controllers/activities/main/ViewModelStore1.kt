/*
 * Reads viewModelStore from the activity only when invoked, so the store is fetched at each call
 * rather than held from construction.
 */
package nl.talririx.controllers.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's ViewModelStore.
 */
class ViewModelStore1(
    private val thisViewModels: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore =
        thisViewModels.viewModelStore
}
