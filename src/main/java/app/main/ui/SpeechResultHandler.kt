package app.main.ui

import app.binding.MainScreenBinding
import nl.talririx.fmx.activities.main.MainActivity

/**
 * The speech manager's result handler of the main screen: a recognised text goes into the search
 * field (whose watcher runs the search); a failed or empty run leaves the field as it is.
 */
class SpeechResultHandler(val activity: MainActivity) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, text: String) {
        if (success && text.isNotEmpty()) {
            (activity.binding as MainScreenBinding).pagerSection.footerSection.inputField.setText(text)
        }
    }
}
