@file:JvmName("ComposeViewModels")

package app.compose.util

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel as composeViewModel

/**
 * The view model lookup that the compiled navigation routes call as viewModel(class, owner, key,
 * factory): the lifecycle library's own viewModel, with the owner's default creation extras.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
): VM = composeViewModel(modelClass, viewModelStoreOwner, key, factory)
