package design

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/** The spinner a screen shows while its content loads. */
@Composable
fun LoadingIndicator() {
    CircularProgressIndicator()
}
