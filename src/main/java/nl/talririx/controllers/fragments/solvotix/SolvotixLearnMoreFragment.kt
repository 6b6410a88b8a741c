/*
 * Fills the shared ticket layout with the learn-more icon, text, title and button label. Before
 * that, it asks the view model to load the support address using the view's context.
 */
package nl.talririx.controllers.fragments.solvotix

import android.os.Bundle
import android.view.View
import app.solvotix.SolvotixBaseFragment
import nl.talririx.R
import solvotix.SolvotixAction

/** Explains the service; its button opens the support page (viewModel.supportUri, SolvotixAction 1). */
class SolvotixLearnMoreFragment : SolvotixBaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadSupportUri(view.context)
        setTicketContent(R.drawable.ic_solvotix_menu, R.string.solvotix_learn_more_text, R.string.solvotix_learn_more_title, R.string.solvotix_learn_more_button)
        // The click listener is set only when both the binding and its primary button exist.
        binding?.primaryButton?.setOnClickListener { SolvotixAction(1, it, this).invoke() }
    }
}
