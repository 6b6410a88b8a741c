package app.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.ui.components.Banner

/** The pro log-in screen's toast host: shows the app's current toast message, if any. */
@Composable
fun ProLoginContent() {
    val message by Banner.getInstance(LocalContext.current).currentMessage.collectAsState()
    message?.Content()
}
