/*
 * Switches the main pager between its summary view and its footer input field, and sets up the
 * footer's first icon for voice input or clearing. restoreMainViews and openSearchSheet mirror
 * each other: each hides one section, shows the other, zeroes translations and passes a sibling's
 * measured width to receiveWidth. Widths are read from measuredWidth, which is 0 until a view has
 * been measured, so both calls expect a finished layout pass. Every method casts activity.binding
 * to MainScreenBinding, which throws a ClassCastException for any other binding type.
 */
package app.main.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ComposeViewsBinding
import app.binding.EditTextFormBinding2
import app.binding.MainScreenBinding
import app.binding.SearchBarBinding
import app.ui2.receiveWidth
import nl.talririx.R
import nl.talririx.fmx.activities.main.MainActivity
import speech.SpeechToTextManager

object BottomSheetViews {

    fun restoreMainViews(activity: MainActivity) {
        val binding = activity.binding as MainScreenBinding
        val summarySectionBinding = binding.pagerSection
        val activityHeaderBinding = summarySectionBinding.footerSection

        // Hiding the footer first puts the pager back on the summary section shown below.
        activityHeaderBinding.rootLayout.visibility = View.GONE

        // Clearing the text and zeroing both translations leaves the field empty and at its
        // laid-out position, ready for the next openSearchSheet.
        activityHeaderBinding.inputField.apply {
            setText("")
            translationY = 0f
            translationX = 0f
            receiveWidth(activityHeaderBinding.secondIcon.measuredWidth)
        }

        summarySectionBinding.summarySection.apply {
            rootLayout.visibility = View.VISIBLE
            searchPlaceHolderText.apply {
                translationX = 0f
                translationY = 0f
                receiveWidth(searchBoundsView.measuredWidth)
            }
        }

        // Every header child is set back to full opacity, whatever alpha it had been given before.
        summarySectionBinding.headerSection.rootLayout.children.forEach {
            it.alpha = 1f
        }

        val inputField = activityHeaderBinding.inputField
        // The safe cast yields null when the context is missing or the service isn't an
        // InputMethodManager, and then the keyboard hide is skipped.
        val imm = inputField.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(inputField.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun openSearchSheet(activity: MainActivity, mainBottomSheetBehavior: BottomSheetBehavior<*>) {
        val sectionBinding = (activity.binding as MainScreenBinding).pagerSection

        sectionBinding.summarySection.apply {
            rootLayout.visibility = View.GONE
            searchPlaceHolderText.apply {
                translationY = 0f
                translationX = 0f
                receiveWidth(searchBoundsView.measuredWidth)
            }
        }

        sectionBinding.footerSection.apply {
            rootLayout.visibility = View.VISIBLE
            inputField.apply {
                translationX = 0f
                translationY = 0f
                receiveWidth(secondIcon.measuredWidth)
                // Focus goes to the input field only after it has been made visible, since a GONE
                // view can't take focus.
                requestFocus()
            }
        }

        // The sheet is expanded after the views are swapped, so it opens showing the input field.
        mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @JvmStatic
    fun setupSearchIcon(activity: MainActivity, text: String, speechManager: SpeechToTextManager): ImageView {
        val iconSearch = (activity.binding as MainScreenBinding).pagerSection.footerSection.firstIcon
        // For example, text "abc" gives the clear icon and "" gives the microphone.
        iconSearch.setImageResource(
            if (text.isNotEmpty()) R.drawable.ic_clear_field else R.drawable.ic_microphone
        )
        // The listener keeps the text passed in now, so the icon and the click action only follow
        // new text if this method is called again.
        iconSearch.setOnClickListener(VoiceInputClickListener(text, (activity.binding as MainScreenBinding).pagerSection.footerSection, speechManager))
        return iconSearch
    }

}

/** The main pager's sections' root views under the name the sheet helpers read them. */
val EditTextFormBinding2.rootLayout: ConstraintLayout get() = rootView
/**
 * Each binding's rootView is exposed as rootLayout, the name the helpers above read.
 */
val SearchBarBinding.rootLayout: ConstraintLayout get() = rootView
val ComposeViewsBinding.rootLayout: ConstraintLayout get() = rootView
