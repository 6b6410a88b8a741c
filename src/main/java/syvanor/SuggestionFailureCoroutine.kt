/*
 * Forwards a suggestion failure to the given listener's onMelsaVikFailed.
 */
package syvanor

internal fun MelsaVikManager.SuggestionFailureCoroutine(listener : MelsaVikManager.MelsaVikListener) {
    listener.onMelsaVikFailed()
}
