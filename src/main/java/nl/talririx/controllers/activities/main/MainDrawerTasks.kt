package nl.talririx.controllers.activities.main

import android.view.View
import base.BaseBindingFragment
import databinding.ParkingAddCreditcardBinding
import nl.talririx.R
import nl.talririx.parking.domain.util.CreditcardUtil
import nl.talririx.controllers.fragments.about.AboutFragment

/**
 * The drawer's delayed start tasks, by [kind]. Kind 0, posted 5 s after onStart for pro users:
 * the What's New check (showWhatsNewDialog), which nothing else starts. Kind 8 (first commit:
 * androidx.appcompat.app.g_2), posted 500 ms after the app came back to the foreground: the
 * cold-start notifications check. Kind 14 (g_2 too): the about screen's footer shows the hidden
 * test section (topSecret). Kind 15 (g_2 too), posted a second after the last card number edit
 * on the parking credit card screen: a valid number shows the add button, an invalid non-empty one
 * the number warning.
 */
internal class MainDrawerTasks(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as MainDrawerActivity).let { if (!it.isFinishing) it.showWhatsNewDialog() }
            8 -> (target as MainDrawerActivity).showColdStartNotificationsIfNeeded()
            14 -> (target as AboutFragment).requireView().findViewById<View>(R.id.topSecret).visibility = View.VISIBLE
            15 -> ((target as BaseBindingFragment<*>).binding as ParkingAddCreditcardBinding?)?.let {
                // the grouped number the card number watcher wrote last
                val cardNumber = it.ccnumberInputView.text.toString()
                val valid = CreditcardUtil.validateCardNumber(cardNumber)
                it.ccNumberWarning.visibility = if (cardNumber.isEmpty() || valid) View.GONE else View.VISIBLE
                it.addCreditcardButton.visibility = if (valid) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
