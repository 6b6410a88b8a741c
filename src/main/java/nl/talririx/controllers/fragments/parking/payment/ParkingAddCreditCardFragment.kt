/*
 * A fragment for entering a payment card's number, expiry date and holder name. Each field is
 * reformatted as it is typed. The number's validity is checked one second after the last edit,
 * which then shows either a warning or the add button. Each watcher unhooks itself before
 * rewriting its field and rehooks afterwards. The number watcher and the delayed check share the
 * cardNumber string through the handler. Views are looked up through requireView, so they can be
 * reached only between onViewCreated and onDestroyView.
 */
package nl.talririx.controllers.fragments.parking.payment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.core.common.payment.CreditCardValidator
import app.core.ui.dialogs.message.MessageDialog
import app.core.ui.screens.parking.creditcard.AddCardClickListener
import app.core.ui.screens.parking.creditcard.AddCardViewModel
import app.core.ui.screens.parking.creditcard.CardStatusObserver
import app.core.ui.screens.parking.creditcard.CvvInfoClickListener
import app.core.widgets.input.text.FormattingTextWatcher
import kotlin.math.min
import nl.talririx.R
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.views.LoaderButton
import nl.talririx.views.nightmode.NightmodeTextInputEditText

class ParkingAddCreditCardFragment : BaseFragment() {

    private val viewModel by viewModels<AddCardViewModel>()

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private val handler = Handler()
    /**
     * Reads cardNumber in its formatted form, spaces included, at the moment it runs rather than
     * when it was posted.
     */
    private val cardWarningUpdater = Runnable {
        when {
            // A formatted length of 12 means ten digits ("1234 5678 90"), and eleven digits
            // already give 13 characters. Up to ten digits, neither the warning nor the button is
            // shown. INVISIBLE keeps the button's space in the layout.
            cardNumber.length <= 12 -> {
                ccNumberWarning.visibility = View.GONE
                addCreditcardButton.visibility = View.INVISIBLE
            }
            CreditCardValidator.isValid(cardNumber) -> {
                ccNumberWarning.visibility = View.GONE
                addCreditcardButton.visibility = View.VISIBLE
            }
            else -> {
                ccNumberWarning.visibility = View.VISIBLE
                addCreditcardButton.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getScreenTitle(): String {
        return getString(R.string.add_creditcard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_parking_creditcard_entry_view,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // the pending check would touch views that are gone
        handler.removeCallbacks(cardWarningUpdater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        // These lookups need requireView, which only works once onCreateView has returned the
        // inflated layout.
        requireView().findViewById<ImageView>(R.id.cvvInfoDialog)
            .setOnClickListener(CvvInfoClickListener(context))

        requireView().findViewById<LoaderButton>(R.id.addCreditcardButton)
            .setOnClickListener(AddCardClickListener(this, context))

        requireView().findViewById<NightmodeTextInputEditText>(R.id.ccnumberInputView)
            .addTextChangedListener(cardNumberWatcher)

        requireView().findViewById<NightmodeTextInputEditText>(R.id.expDateInputView)
            .addTextChangedListener(expDateWatcher)

        requireView().findViewById<NightmodeTextInputEditText>(R.id.ccnameInputView)
            .addTextChangedListener(cardNameWatcher)

        // Tied to viewLifecycleOwner, so status updates stop once the view is destroyed.
        viewModel.cardStatus.observe(
            viewLifecycleOwner,
            CardStatusObserver(this, view.context)
        )
    }

    /**
     * Shows a MessageDialog with fixed title and message resources on the given context.
     */
    fun showErrorDialog(context: Context) {

        val title = getString(R.string.thinking_emoticon)
        val message = getString(R.string.parking_payment_check_creditcard_info)

        MessageDialog(context, title, message).show()
    }

    private var cardNumber: String = ""

    /**
     * Only ten digits or fewer, or a valid number, hide the warning; the decision is left to the
     * delayed check.
     */
    private val cardNumberWatcher = FormattingTextWatcher(skipFirst = true) {

        // remove spaces
        val inputNumbers = ccnumberInputView.text.toString().filter { it.isDigit() }

        // apply 0000 0000 0000 0000 grouping
        var formattedNumbers = ""
        // Keeps at most 16 digits and puts a space before every fourth one, so "12345" becomes
        // "1234 5". Any 17th digit is dropped.
        for (i in 0 until min(inputNumbers.length, 16)) {
            if (i > 0 && i % 4 == 0) formattedNumbers += ' '
            formattedNumbers += inputNumbers.substring(i, i + 1)
        }

        // setText fires the text listeners again, so detaching first keeps this watcher from
        // re-entering itself. The cursor is then moved to the end of the new text.
        ccnumberInputView.removeTextChangedListener(cardNumberWatcher)

        if (ccnumberInputView.text.toString() != formattedNumbers) {
            ccnumberInputView.setText(formattedNumbers)
            ccnumberInputView.setSelection(formattedNumbers.length)
        }

        ccnumberInputView.addTextChangedListener(cardNumberWatcher)

        // Any visible warning is hidden as soon as the user types again, until the delayed check
        // decides anew.
        ccNumberWarning.visibility = View.GONE

        cardNumber = formattedNumbers

        // Cancelling before posting restarts the one-second wait on every edit, so only a pause in
        // typing runs the check.
        handler.removeCallbacks(cardWarningUpdater)
        handler.postDelayed(cardWarningUpdater, 1000L)
    }

    /**
     * Works on digits only, so any slash the user typed or that was inserted earlier is dropped
     * and rebuilt each time. Two digits stay as they are, with no slash, so deleting past the
     * slash gives "12" back.
     */
    private val expDateWatcher = FormattingTextWatcher(skipFirst = true) {
        val inputNumbers = expDateInputView.text.toString().filter { it.isDigit() }

        var formattedDate = inputNumbers

        // Add month prefix of 0, because the date format should now contain 2 digits for the month followed by a slash
        if (formattedDate.length == 1 && formattedDate.toInt() > 1) {
            formattedDate = "0$formattedDate"
        }

        if (formattedDate.length != 2) {

            // three digits: pad the month with a 0 or put the slash after the month
            if (formattedDate.length == 3) {
                // With "312", the leading 3 cannot start a two-digit month, so it becomes "0312"
                // and is then split to "03/12". With "123", the result is "12/3".
                if (formattedDate.substring(0..0).toInt() > 1) {
                    formattedDate = '0' + formattedDate
                } else {
                    formattedDate =
                        formattedDate.substring(0..1) + '/' + formattedDate.substring(2..2)
                }
            }

            // keep at most four digits
            if (formattedDate.length == 5) {
                formattedDate = formattedDate.substring(0..3)
            }
            // MMYYYY: keep the last two digits of the year
            if (formattedDate.length == 6) {
                formattedDate =
                    formattedDate.substring(0..1) + '/' + formattedDate.substring(4..5)
            }

            // Four bare digits, e.g. "1225", become "12/25".
            if (formattedDate.length == 4 && !formattedDate.contains("/")) {
                formattedDate = formattedDate.substring(0..1) + "/" + formattedDate.substring(2..3)
            }
        }

        expDateInputView.removeTextChangedListener(expDateWatcher)

        if (expDateInputView.text.toString() != formattedDate) {
            expDateInputView.setText(formattedDate)
            expDateInputView.setSelection(formattedDate.length)
        }

        expDateInputView.addTextChangedListener(expDateWatcher)
    }

    private val cardNameWatcher = FormattingTextWatcher(skipFirst = true) {
        val inputChars = ccnameInputView.text.toString()
            .filter { (!it.isDigit()) && (it.isLetter() || it == ' ' || it == '.') }
        // Leading spaces are removed, but a trailing single space is kept so the next word can be
        // typed.
        val inputTrimmed = inputChars.dropWhile { it.isWhitespace() }.toUpperCase()
        // put a space after a dot between two word characters
        val dotNoSpace = Regex("(\\w)\\.(\\w)").replace(inputTrimmed) {
            "${it.groupValues[1]}. ${it.groupValues[2]}"
        }
        // Collapses runs of spaces, so "JOHN  SMITH" becomes "JOHN SMITH". This includes the
        // double space made by the dot rule above.
        val inputNameFormatted = Regex("\\s{2,}").replace(dotNoSpace, " ")

        ccnameInputView.removeTextChangedListener(cardNameWatcher)

        if (ccnameInputView.text.toString() != inputNameFormatted) {
            ccnameInputView.setText(inputNameFormatted)
            ccnameInputView.setSelection(inputNameFormatted.length)
        }

        ccnameInputView.addTextChangedListener(cardNameWatcher)
    }
}

// Views of fragment_parking_creditcard_entry_view, found by id as the Kotlin synthetics did
private val ParkingAddCreditCardFragment.addCreditcardButton: LoaderButton get() = requireView().findViewById(R.id.addCreditcardButton)
private val ParkingAddCreditCardFragment.ccNumberWarning: View get() = requireView().findViewById(R.id.ccNumberWarning)
/**
 * Each access calls findViewById again. requireView throws IllegalStateException when no view
 * exists, such as after onDestroyView.
 */
private val ParkingAddCreditCardFragment.ccnumberInputView: NightmodeTextInputEditText get() = requireView().findViewById(R.id.ccnumberInputView)
private val ParkingAddCreditCardFragment.expDateInputView: NightmodeTextInputEditText get() = requireView().findViewById(R.id.expDateInputView)
private val ParkingAddCreditCardFragment.ccnameInputView: NightmodeTextInputEditText get() = requireView().findViewById(R.id.ccnameInputView)
