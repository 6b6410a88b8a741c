package nl.talririx.controllers.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the extras from [extrasProducer], falling back to the activity's default creation extras.
 */
class ViewModelCreationExtras1(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * The fallback applies only when extrasProducer is null; a producer's result is always used.
     */
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
