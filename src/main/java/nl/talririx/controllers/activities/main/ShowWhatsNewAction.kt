/*
 * Wraps a WhatsNewDialog as a no-argument function that shows it when invoked.
 */
package nl.talririx.controllers.activities.main

import nl.talririx.whatsnew.controllers.WhatsNewDialog

private class ShowWhatsNewAction(private val whatsNew: WhatsNewDialog) : () -> Unit {
    override fun invoke() {
        whatsNew.show()
    }
}
