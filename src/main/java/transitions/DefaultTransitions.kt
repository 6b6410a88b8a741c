package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/** The fade an element of a screen appears with (the fuel map's location button). */
fun defaultEnterTransition(): EnterTransition = fadeIn()

/** The fade an element of a screen leaves with. */
fun defaultExitTransition(): ExitTransition = fadeOut()
