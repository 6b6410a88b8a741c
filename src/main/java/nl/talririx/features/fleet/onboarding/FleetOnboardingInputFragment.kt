/*
 * Base class for onboarding input screens. It inflates one shared layout. When the view is created
 * it runs the subclass's initViews, then its own setupInput, then the subclass's initListeners, so
 * listeners are attached only after the views and input are set up. setupInput gives the text
 * input layout fixed colours, focuses its edit text and opens the soft keyboard.
 */
package nl.talririx.features.fleet.onboarding

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import nl.talririx.R
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.views.nightmode.NightmodeTextInputEditText
import nl.talririx.views.nightmode.NightmodeTextInputLayout

abstract class FleetOnboardingInputFragment : BaseFragment() {

    abstract fun initViews()
    abstract fun initListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558629, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupInput()
        initListeners()
    }

    /**
     * This is open so subclasses can change the input setup. It calls requireView, so it must only
     * run once a view exists, which onViewCreated guarantees.
     */
    open fun setupInput() {
        val editText: NightmodeTextInputEditText = requireView().findViewById(R.id.editText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters just inserted. A pure deletion (count 0)
                // leaves the end icon mode alone, and nothing here resets the mode once it is set.
                if (count > 0) {
                    val input: NightmodeTextInputLayout = requireView().findViewById(R.id.textInput)
                    input.setEndIconMode(2)
                }
            }
            override fun afterTextChanged(editable: Editable?) {}
        })

        val input: NightmodeTextInputLayout = requireView().findViewById(R.id.textInput)
        input.run {
            setHintTextColor(requireContext().getColorStateList(2131099873))
            boxStrokeColor = requireContext().getColor(2131099873)
            setErrorTextColor(requireContext().getColorStateList(2131099887))
            setErrorIconTintList(requireContext().getColorStateList(2131099887))
            setBoxStrokeErrorColor(requireContext().getColorStateList(2131099887))
            // The layout's editText is nullable, so focus and the keyboard are requested only when
            // an edit text is attached.
            this.editText?.run {
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this, 0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
