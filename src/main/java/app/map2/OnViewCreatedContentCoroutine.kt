/*
 * Receives the isCitsEnabled flag; when it is true, fills the top Compose view with
 * darkThemeLambda content, and otherwise leaves the view untouched.
 */
package app.map2

import app.binding.MapScreenBinding

class OnViewCreatedContentCoroutine(private val binding: MapScreenBinding) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isCitsEnabled: Boolean) {
        if (isCitsEnabled) {
            binding.topComposeView.setContent(darkThemeLambda)
        }
    }
}
