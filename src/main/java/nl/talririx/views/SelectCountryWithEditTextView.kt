package nl.talririx.views

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.util.setVisibilityState
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.nightmode.NightmodeTextInputLayout
import app.di.AttributeIds

/**
 * View with a country flag selector next to an edit text
 */
class SelectCountryWithEditTextView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Indicates that skip mode is enabled
     */
    var skipMode = false

    /**
     * Text input, made all caps when forceUpperCase is set
     */
    val editText : EditText

    /**
     * Layout around [editText] that shows the hint
     */
    private val inputLayout : NightmodeTextInputLayout

    /**
     * Button to open up country list view
     */
    private val openCountryButton: View

    /**
     * [TextView] that shows flag of the selected county
     */
    private val flagText : TextView

    /**
     * Currently selected country. Updates the flag, notifies [onCountrySelected] and
     * updates the button of [buttonValidator]
     */
    var selectedCountry: Int = 0
        set(value) {
            // Only a changed value updates the flag, the callback and the button. Setting the
            // initial 0 again does nothing.
            if (value != field) {
                field = value

                flagText.text = UserCountries.getFlag(value)
                onCountrySelected(value)
                // first is the button; second validates the current text against the selected
                // country.
                buttonValidator?.apply {
                    // selectedCountry already holds the new value here, because field was assigned
                    // above.
                    this@SelectCountryWithEditTextView.updateButton(
                        second(editText.text.toString(), selectedCountry), first)
                }
            }
        }

    /**
     * List of allowed countries
     */
    var countries: List<Int>? = null

    var onCountrySelected: (Int) -> Unit = { /*Do nothing*/ }

    /** The screen the country list opens over (refresh). */
    @JvmField
    var activity: Activity? = null

    /**
     * Shows the selected country's flag and lets the country button open the list of [countries]
     * over [activity]; the one picked becomes [selectedCountry].
     */
    fun refresh() {
        flagText.text = UserCountries.getFlag(selectedCountry)
        openCountryButton.setOnClickListener {
            val options = countries.orEmpty()
            AlertDialog.Builder(activity ?: context)
                .setTitle(R.string.country)
                .setItems(options.map { UserCountries.getFlag(it) + " " + UserCountries.getCountryCode(it).uppercase() }.toTypedArray()) { _, which ->
                    selectedCountry = options[which]
                }
                .show()
        }
    }

    fun updateButton(enabled: Boolean, button: MultiButton?) {
        // Without a button there is nothing to update, and skipMode is left as is.
        if (button == null) return
        // true clears skipMode and shows the skip label; false sets skipMode and shows the next
        // label.
        if (enabled) {
            skipMode = false
            button.setTextAppearance(R.style.NightmodeButtonTextOnly)
            button.setOriginalText(
                when {
                    // -1 means no skip text, so the label is empty.
                    skipTextRes == -1 -> ""
                    else -> button.context.getString(skipTextRes)
                }
            )
        } else {
            skipMode = true
            button.setTextAppearance(R.style.MultiButtonBlue)
            button.setOriginalText(
                button.context.getString(nextTextRes)
            )
        }
    }

    var buttonValidator : Pair<MultiButton, (String, Int)->Boolean>? = null

    @StringRes
    var skipTextRes: Int = R.string.action_skip

    @StringRes
    var nextTextRes: Int = R.string.action_next

    /**
     * Indicates if divider on the top should be visible
     */
    private var dividerVisible: Boolean = true

    /**
     * Hint applied to [inputLayout]
     */
    private var hintText: String? = null

    /** The views and hint the country-list observer sets up (DispatchingCallback kind 1). */
    val flagView: TextView get() = flagText
    val initialText: String? get() = hintText
    val inputField: NightmodeTextInputLayout get() = inputLayout
    val countryButton: View get() = openCountryButton

    /**
     * Padding that is applied to left and right sides of the country container
     */
    private var horizontalPadding: Int = 0

    init {
        View.inflate(context, R.layout.view_select_country_with_edit_text, this)

        // Views are looked up first, because the attribute handling below changes them.
        editText = findViewById(R.id.editText)
        val disabledEditText = findViewById<EditText>(R.id.disabledEditText)
        inputLayout = findViewById(R.id.editTextInputLayout)
        val topDivider = findViewById<NightmodeView>(R.id.topDivider)
        val openCountryContainer = findViewById<NightmodeConstraintLayout>(R.id.selectCountyEditTextContainer)
        openCountryButton = findViewById(R.id.openCountryListButton)
        flagText = findViewById(R.id.countryFlagText)

        var forceNightMode = false
        var forceUpperCase = true

        context.obtainStyledAttributes(attrs, AttributeIds.selectCountryWithEditTextView, 0, 0).apply {
            try {
                forceNightMode = getBoolean(5, false)
                forceUpperCase = getBoolean(0, true)

                // The default is true, so the divider is touched only when the attribute hides it.
                val newDividerVisibility = getBoolean(6, true)
                if (newDividerVisibility != dividerVisible) {
                    dividerVisible = newDividerVisibility
                    topDivider.setVisibilityState(newDividerVisibility, false)
                }

                // Applied only when nonzero; vertical padding is set to 0.
                val newHorizontalPadding = getDimensionPixelSize(1, 0)
                if (newHorizontalPadding != horizontalPadding) {
                    horizontalPadding = newHorizontalPadding
                    openCountryContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                }

                // Exactly one of the editable and the disabled edit text is visible.
                if (getBoolean(4, true)) {
                    editText.visibility = View.VISIBLE
                    disabledEditText.visibility = View.GONE
                } else {
                    editText.visibility = View.GONE
                    disabledEditText.visibility = View.VISIBLE
                }

                // Hint disabled gives an empty string. Otherwise a hint resource is used if given,
                // else null, which leaves the layout's hint unchanged.
                val newHint: String? = when {
                    getBoolean(3, true).not() -> ""
                    getResourceId(2, -1) != -1 -> context.getString(getResourceId(2, -1))
                    else -> null
                }

                if (newHint != hintText) {
                    hintText = newHint
                    newHint?.apply { inputLayout.applyHint(this) }
                }
            } finally  {
                recycle()
            }
        }

        // Fixed day and night backgrounds for the country container.
        if (forceNightMode) {
            openCountryContainer.setDayBackgroundColor(R.color.nightmodeWhite)
            openCountryContainer.setNightBackgroundColor(R.color.nightmodeBlack)
        }

        if (forceUpperCase) {
            // Assigning filters replaces any set earlier, such as a maxLength from XML.
            editText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        }
    }
}
