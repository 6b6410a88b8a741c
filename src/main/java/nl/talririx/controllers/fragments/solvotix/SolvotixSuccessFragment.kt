/*
 * Fills the shared ticket layout with the success icon, text, title and button label. Unlike the
 * learn-more step, it loads nothing from the view model first.
 */
package nl.talririx.controllers.fragments.solvotix

import android.os.Bundle
import android.view.View
import app.solvotix.NavigationClickListener
import app.solvotix.SolvotixBaseFragment
import nl.talririx.R

/** Last step: the ticket was sent; the button closes the screen (NavigationClickListener 0). */
class SolvotixSuccessFragment : SolvotixBaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTicketContent(R.drawable.ic_solvotix_menu, R.string.solvotix_success_text, R.string.solvotix_success_title, R.string.solvotix_success_button)
        // With a null binding, the button is left without a listener.
        binding?.primaryButton?.setOnClickListener(NavigationClickListener(this, 0))
    }
}
