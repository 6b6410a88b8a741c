/*
 * A zero-argument provider that reads defaultViewModelProviderFactory from the held activity on
 * each call. The factory is looked up when invoked, not when this object is built.
 */
package nl.talririx.controllers.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's default ViewModelProvider.Factory.
 */
class DefaultViewModelFactory1(
    private val thisViewModels: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory =
        thisViewModels.defaultViewModelProviderFactory
}
