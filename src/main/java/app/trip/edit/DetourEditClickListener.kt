/*
 * Opens a dialog for editing a trip's detour distance when a view is clicked. The dialog view's
 * input field shows the old value as a hint, accepts only digits and separators, and is watched
 * against maxKilometers. The two footer buttons each get a listener. The built dialog is stored in
 * the owner's tripParent.deleteDialog before it is shown, so that the view's callback can dismiss
 * it through that field.
 */
package app.trip.edit

import android.content.Context
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import activities.MultiActionCallback
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FooterButtonsBinding
import app.callbacks.UiEventHandler
import app.callbacks5.ResultHandler
import app.callbacks6.BaseBindingLayout
import app.callbacks6.KeyboardHidingClickListener
import app.dialogs.CarProfileEvent
import app.dialogs2.DispatchingClickListener
import app.input.KilometerTextWatcher
import app.notification.SoftInputHelper
import app.raltanix.TalveRaEditTextDialogView
import app.ui.inputfilter.DecimalInputFilter

class DetourEditClickListener(
    val owner: TripDetailFragment,
    val context: Context,
    val oldDetourKilometers: String,
    val maxKilometers: Double
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        val todo = owner
        // Without a parent fragment the click does nothing, and no view or dialog is created.
        if (todo.parentFragment == null)
        {
            return
        }
        // The dialog built below is written into this object's deleteDialog field and replaces any
        // dialog held there before.
        val todo2 = todo.tripParent
        val todo3 = MultiActionCallback(todo, 2)
        val todo4 = UiEventHandler(todo, 4)
        val todo5 = TalveRaEditTextDialogView(context)
        val buttons = todo5.binding as FooterButtonsBinding

        buttons.inputField.hint = oldDetourKilometers
        val typeface = buttons.inputField

        SoftInputHelper.showKeyboard(typeface)
        // Only digits, '.' and ',' can be typed, so either separator is accepted.
        buttons.inputField.keyListener = DigitsKeyListener.getInstance("0123456789.,")
        buttons.inputField.filters = arrayOf<InputFilter>(DecimalInputFilter(10, 1))

        // The watcher checks each edit against maxKilometers and reports through a ResultHandler
        // bound to the same buttons binding.
        typeface.addTextChangedListener(KilometerTextWatcher(ResultHandler(buttons, 5), maxKilometers))

        buttons.leftButton.setOnClickListener(KeyboardHidingClickListener(1, buttons, todo4))

        val todo9 = DispatchingClickListener(todo3, 1)

        buttons.rightButton.setOnClickListener(todo9)
        // The view fills the dialog's width and wraps its content's height.
        val todo10 = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        todo5.layoutParams = todo10
        val todo11 = CarProfileEvent.Builder(context)

        todo11.setView(todo5)

        // The dialog is stored before setCallback runs, because the callback reads deleteDialog
        // when it fires rather than capturing it here.
        todo2.deleteDialog = todo11.build()
        // Saving through the left button closes the view's host: this dialog.
        (todo5 as BaseBindingLayout<*>).setCallback { todo2.deleteDialog?.dismiss() }

        val todo12 = todo.tripParent.deleteDialog
        if (todo12 != null)
        {
            todo12.show()
        }
    }
}
