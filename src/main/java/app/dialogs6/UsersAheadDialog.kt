/*
 * Shows a dialog that tells the user how many others are ahead. Its text is picked from four
 * brackets of the count and is kept current while the dialog is visible. onCreate sets the button,
 * the subtitle and the first text from UsersAhead.usersAhead, and creates the subscription group.
 * onStart subscribes to busUsersAhead and starts the button's progress animation; when that
 * completes, the dialog is dismissed. onStop cancels and resets the button and unsubscribes.
 * onCreate must run before onStart, because subscriptionManager is lateinit.
 */
package app.dialogs6

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.binding.ProgressButtonRowBinding
import app.eventbus.SubscriptionGroup
import app.model.base.UsersAhead
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.busUsersAhead
import ui.dialog.BaseBindingDialog

class UsersAheadDialog(context: Context, binding: ProgressButtonRowBinding) :
    BaseBindingDialog<ProgressButtonRowBinding>(context, binding) {

    private lateinit var subscriptionManager: SubscriptionGroup

    /**
     * Null, zero and negative counts all fall to the else branch. For example, 30 matches 26..50,
     * and any count of 51 or more gets the max text. Each string takes the app name as its
     * argument.
     */
    fun setUsersAheadText(usersAhead: Int?) {
        binding?.titleText?.text =
            when {
                usersAhead in 1..25 -> context.getString(
                    R.string.users_ahead_dialog_description_25_users,
                    context.getString(R.string.app_name)
                )
                usersAhead in 26..50 -> context.getString(
                    R.string.users_ahead_dialog_description_50_users,
                    context.getString(R.string.app_name)
                )
                usersAhead in 51..Int.MAX_VALUE -> context.getString(
                    R.string.users_ahead_dialog_description_max_users,
                    context.getString(R.string.app_name)
                )
                else -> context.getString(
                    R.string.users_ahead_dialog_description_0_users,
                    context.getString(R.string.app_name)
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A tap hides the dialog without dismissing it, so onStop still runs its cleanup.
        binding?.actionButton?.let { progressButton ->
            progressButton.setOnClickListener { hide() }
            progressButton.progressDuration = 10_000L
        }

        binding?.subtitleText?.text = context.getString(R.string.users_ahead_dialog_title)

        setUsersAheadText(UsersAhead.usersAhead)

        subscriptionManager = SubscriptionGroup()
    }

    override fun onStart() {
        super.onStart()
        subscriptionManager.addSubscription(
            busUsersAhead.subscribe { usersAhead ->
                setUsersAheadText(usersAhead)
            }
        )

        binding?.actionButton?.let { progressButton ->
            progressButton.progressListener = { dismiss() }
            progressButton.animator?.start()
        }
    }

    override fun onStop() {
        binding?.actionButton?.apply {
            progressListener = null
            animator?.cancel()
            // Resetting progress and text lets the next onStart run the animation again from the
            // beginning.
            progress = 0f
            text = originalText
        }

        super.onStop()
        subscriptionManager.unsubscribeAll()
    }
}
