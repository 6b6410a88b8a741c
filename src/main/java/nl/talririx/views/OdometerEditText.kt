/*
 * An odometer entry view inflated from a layout, made of a container, a cursor image and a hidden
 * EditText, with a LiveData value that starts at 0. The constructor wires up the click listeners
 * and the text-change listener. setOdometerValue resets the value to 0, empties the container and
 * types the string into the field one character at a time.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.MutableLiveData

import app.callbacks6.DisplayTestClickListener
import app.callbacks6.FocusStateListener
import app.callbacks6.NavigateUpClickListener

import clickspan.TextChangeListener

import nl.talririx.R

class OdometerEditText(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Starts at DEFAULT_VALUE, and setOdometerValue resets it to that value.
     */
    val valueLiveData = MutableLiveData<Int>(DEFAULT_VALUE)
    val container: LinearLayout
    private 
    val cursorView: ImageView
    @JvmField
    val inputField: EditText

    init {
        inflate(context, R.layout.view_odometer, this)
        container = findViewById(R.id.odometerViewContainer)
        cursorView = findViewById(R.id.cursor)
        inputField = findViewById(R.id.invisibleEditText)
        cursorView.setOnClickListener(DisplayTestClickListener(this, 0))
        container.setOnClickListener(NavigateUpClickListener(this, 0))
        inputField.addTextChangedListener(TextChangeListener(FocusStateListener(this, 0), 0))
    }

    fun setOdometerValue(value: String) {
        valueLiveData.value = DEFAULT_VALUE
        container.removeAllViews()
        var formattedString = ""
        // Each pass sets the field to the prefix typed so far and moves the cursor to the end. For
        // example, "123" sets "1", then "12", then "123", so the text listener sees every step. An
        // empty string leaves the field unchanged.
        for (c in value) {
            formattedString += c
            inputField.setText(formattedString)
            inputField.setSelection(inputField.length())
        }
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }
}
