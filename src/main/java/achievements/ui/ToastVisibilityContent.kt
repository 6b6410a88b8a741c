package achievements.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.Banner

@Composable
fun AnimatedVisibilityScope.ToastContent(toast: State<Banner.Message?>) {
    // A null state value renders nothing. Content always gets the default modifier.
    toast.value?.Content()
}
