/*
 * Callback that, when linked is true, logs a contacts_linked event and moves the view model's
 * state to Linked.
 */
package app.contacts2

import text.Analytics

internal class ContactsLinkAction(
    private val viewModel: ContactsViewModel
) : (String, Boolean) -> Unit {
    override fun invoke(id: String, linked: Boolean) {
        if (linked) {
            Analytics.logEvent(viewModel.application, "contacts_linked")
            viewModel.mutableState.value = viewModel.mutableState.value.copy(state = ContactsViewModel.ContactsState.Linked)
        }
    }
}
