package nl.talririx.views.nightmode

import app.adapters.ColorAnimatorListener
import app.adapters.FieldLambda
import app.adapters.FocusChangeHandler
import app.adapters.NoOpClickListener
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.viewbinding.ViewBindings
import app.binding.SettingsFormBinding3 as SettingsFormBinding
import app.location.cache.CountrySettings
import app.location.cache.RoadWarningState
import app.callbacks6.MultiActionClickListener
import clickspan.TextChangeListener
import solvotix.dialog.ClickActionListener
import listeners.ContainerClickListener
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import app.di.AttributeIds
import app.ui.ViewClickRouter
import app.util.dpToPxInt
import app.util.getStringRes

/**
 * Compound form field whose mode, label, icons and country selection come from XML attributes and
 * whose caption and divider colors follow focus and error state.
 */
public class NightmodeFMTextInput public constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  @JvmField
  public var countryCode: Int = 0

  public var isErrorShown: Boolean = false

  public var labelText: String = ""

  public var errorText: String = ""

  public var mode: FMTextInputType = FMTextInputType.NORMAL

  public var isEditable: Boolean = true
    @JvmName("setEditableValue")
    set(value) {
      field = value
      // A locked field (the parking code input's other modes) takes no typing.
      editText.isEnabled = value
    }

  /** The input modes offered (the parking code input: 0 takes a zone code, others are locked). */
  public var allowedModes: List<Int> = listOf(0)

  /** The chosen one of [allowedModes]; set through [setMode]. */
  public var inputMode: Int = 0
    private set

  /** Hears each change of [inputMode]. */
  @JvmField
  public var modeChangeListener: ((Int) -> Unit)? = null

  /** Chooses input mode [mode]; a change is told to [modeChangeListener]. */
  fun setMode(mode: Int) {
    if (mode != inputMode) {
      inputMode = mode
      modeChangeListener?.invoke(mode)
    }
  }

  public val onCountryChanged: (Int) -> Unit = { }

  /**
   * Supported country codes; a stored country outside this list falls back to 0.
   */
  public var countryCodes: List<Int> = listOf(0, 1, 13, 12, 23)

  /** Hears each change of the country code, after onCountryChanged (the parking phone steps). */
  @JvmField
  public var phoneNumberChangeListener: ((Int) -> Unit)? = null

  /** Limits the offered countries to [codes] (the parking phone steps pass the supported ones). */
  fun setAllowedKeyCodes(codes: List<Int>) {
    countryCodes = codes
  }

  public val transition: AutoTransition = AutoTransition().apply {
    setDuration(200L)
    setInterpolator(DecelerateInterpolator())
  }

  public var isPasswordVisible: Boolean = true

  public var description: String = ""

  public val viewHolder: SettingsFormBinding

  @JvmField
  public val editText: NightmodeEditText

  /** Set while the field is to keep its focused look with no text (the focus handler then leaves it as it is). */
  @JvmField
  public var hasFocusState: Boolean = false

  public val hintView: TextView

  public var startIconDrawable: Drawable? = null

  public var endIconDrawable: Drawable? = null

  public var isOptional: Boolean = false

  /** The field's text; setting it replaces the text. */
  public var inputText: String
    get() = editText.text.toString()
    @JvmName("setInputTextValue")
    set(value) = setInputText(value)

  /** Each hears every change of the text; [onClearListener] hears a tap on the clear icon. */
  public var textChangedListener: ((String) -> Unit)? = null

  public var onInputListener: ((String) -> Unit)? = null

  public var onClearListener: (() -> Unit)? = null

  /**
   * Every view lookup must finish before viewHolder is built, and viewHolder must exist before
   * applyMode or any attribute handling uses it.
   */
  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_fm_text_input_layout, this, false)
    this.addView(view)

    // Every child view of the layout is required; a missing one fails with its resource name
    fun missingView(id: Int): NullPointerException =
      NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    ViewBindings.findChildViewById<ImageView>(view, R.id.arrowDownIcon) ?: throw missingView(R.id.arrowDownIcon)
    val countryFlagText = ViewBindings.findChildViewById<TextView>(view, R.id.countryFlagText)
      ?: throw missingView(R.id.countryFlagText)
    val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText)
      ?: throw missingView(R.id.descriptionText)
    val divider = ViewBindings.findChildViewById<NightmodeView>(view, R.id.divider)
      ?: throw missingView(R.id.divider)
    val editTextView = ViewBindings.findChildViewById<NightmodeEditText>(view, R.id.editTextView)
      ?: throw missingView(R.id.editTextView)
    val endIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.endIcon)
      ?: throw missingView(R.id.endIcon)
    ViewBindings.findChildViewById<NightmodeView>(view, R.id.flagDivider) ?: throw missingView(R.id.flagDivider)
    val hintText = ViewBindings.findChildViewById<TextView>(view, R.id.hintText)
      ?: throw missingView(R.id.hintText)
    val inputLayout = ViewBindings.findChildViewById<NightmodeConstraintLayout>(view, R.id.inputLayout)
      ?: throw missingView(R.id.inputLayout)
    val openCountryListButton = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.openCountryListButton)
      ?: throw missingView(R.id.openCountryListButton)
    val root = view as ConstraintLayout
    val startIcon = ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.startIcon)
      ?: throw missingView(R.id.startIcon)

    this.viewHolder = SettingsFormBinding(root, countryFlagText, descriptionText, divider, editTextView, endIcon,
      hintText, inputLayout, openCountryListButton, root, startIcon)
    this.editText = editTextView
    this.hintView = hintText
    // Applies the default NORMAL mode first; an attribute-selected mode is applied again below
    // only when it differs.
    this.applyMode(this.mode)
    if (attrs != null) {
      val array = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.fmTextInput, 0, 0)
      try {
        val startDrawable = array.getDrawable(1)
        // A missing or unchanged drawable leaves the current icon as it is.
        if (startDrawable != this.startIconDrawable && startDrawable != null) {
          this.startIconDrawable = startDrawable
          startIcon.dayDrawable = this.startIconDrawable
          startIcon.updateNightMode(RoadWarningState.hmpAlerting)
        }

        val nightDrawable = array.getDrawable(9)
        if (nightDrawable != this.endIconDrawable && nightDrawable != null) {
          this.endIconDrawable = nightDrawable
          startIcon.nightDrawable = this.endIconDrawable
          startIcon.updateNightMode(RoadWarningState.hmpAlerting)
        }

        val text = array.getString(11)
        this.setInputText(text ?: "")
        // Optional is read before the label so the suffix below can be appended.
        val optional = array.getBoolean(10, false)
        if (this.isOptional != optional) {
          this.isOptional = optional
        }

        var label = array.getString(6) ?: ""
        // labelText keeps the bare label and the caption shows it with the optional suffix. An
        // empty label matches the initial "" and leaves the caption from the layout untouched.
        if (label != this.labelText) {
          this.labelText = label
          val caption = this.viewHolder.captionText
          if (this.isOptional) {
            label = label + " (" + getStringRes(R.string.optional, context) + ")"
          }

          caption.setText(label)
        }

        val editable = array.getBoolean(3, true)
        if (this.isEditable != editable) {
          this.isEditable = editable
        }

        // Attribute values 1..4 select a special input type, anything else is a plain input
        val inputType = when (array.getInt(7, 0)) {
          1 -> FMTextInputType.PASSWORD
          2 -> FMTextInputType.ICON_START
          3 -> FMTextInputType.COUNTRY_DROP_DOWN
          4 -> FMTextInputType.NORMAL_WITH_INFO
          else -> FMTextInputType.NORMAL
        }

        if (inputType != this.mode) {
          this.mode = inputType
          this.applyMode(inputType)
        }

        this.errorText = array.getString(4) ?: ""
        this.description = array.getString(2) ?: ""
        // The description stays visible unless the attribute is explicitly false.
        if (!array.getBoolean(5, true)) {
          descriptionText.setVisibility(View.GONE)
        }

        // The divider stays visible unless the attribute is explicitly false.
        if (!array.getBoolean(0, true)) {
          divider.setVisibility(View.GONE)
        }
      } finally {
        // Recycled in finally so the TypedArray is returned even when a read throws.
        array.recycle()
      }
    }

    descriptionText.setText(this.description)
    // A tap anywhere in the input layout moves focus to the edit text.
    inputLayout.setOnClickListener { this.editText.requestFocus() }
    this.editText.setOnFocusChangeListener(FocusChangeHandler(this))
    this.editText.addTextChangedListener(TextChangeListener(FieldLambda(this, 0), 0))
    this.editText.setOnEditorActionListener { _, _, _ -> this.onDoneListener?.invoke() != null }
    openCountryListButton.setOnClickListener(ContainerClickListener(this, 1))
    // Preselect the stored country when it is one of the supported ones
    val storedCountry = this.countryCodes.firstOrNull { it == CountrySettings.country }
    // setCountryCode skips a value equal to the current one, so falling back to the initial 0
    // updates neither the flag text nor the callback.
    this.setCountryCode(storedCountry ?: 0)
  }

  /**
   * ICON_START and COUNTRY_DROP_DOWN each show one leading view and set the text start margin. The
   * other modes hide both through hideStatusIcons.
   */
  fun applyMode(mode: FMTextInputType) {
    val binding = this.viewHolder
    when (mode) {
      FMTextInputType.NORMAL -> this.hideStatusIcons()
      FMTextInputType.NORMAL_WITH_INFO -> {
        this.hideStatusIcons()
        val iconImage = binding.iconImage
        iconImage.setImageDrawable(ContextCompat.getDrawable(iconImage.getContext(), R.drawable.ic_outline_info))
        iconImage.setOnClickListener(MultiActionClickListener(this, 1))
      }

      FMTextInputType.ICON_START -> {
        binding.nightmodeImage.setVisibility(View.VISIBLE)
        binding.layoutOne.setVisibility(View.GONE)
        this.setStartMargin(0)
      }

      FMTextInputType.COUNTRY_DROP_DOWN -> {
        binding.nightmodeImage.setVisibility(View.GONE)
        binding.layoutOne.setVisibility(View.VISIBLE)
        this.setStartMargin(16)
      }

      FMTextInputType.PASSWORD -> {
        this.hideStatusIcons()
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
      }
    }
  }

  fun disable() {
    this.editText.setEnabled(false)
    this.viewHolder.iconImage.setVisibility(View.INVISIBLE)
  }

  /**
   * Clears the subtitle, which also removes any error text shown by showError. The caption and
   * divider then turn blue while focused and gray otherwise.
   */
  fun updateFocusColors() {
    this.updateHintLayout(false)
    val binding = this.viewHolder
    binding.subtitleText.setText("")
    val hasFocus = this.hasFocus()
    val divider = binding.nightmodeView
    val caption = binding.captionText
    if (hasFocus) {
      caption.setTextColor(this.getContext().getColor(R.color.fm_blue))
      divider.setBackgroundColors(R.color.fm_blue, R.color.fm_blue)
    } else {
      caption.setTextColor(this.getContext().getColor(R.color.fm_gray_400))
      divider.setBackgroundColors(R.color.dividerColor, R.color.nightmodeDivider)
    }
  }

  /**
   * Only a real change updates the flag text and notifies onCountryChanged.
   */
  fun setCountryCode(countryCode: Int) {
    if (countryCode != this.countryCode) {
      this.countryCode = countryCode
      this.viewHolder.titleText.setText(UserCountries.getFlag(countryCode))
      this.onCountryChanged.invoke(countryCode)
      this.phoneNumberChangeListener?.invoke(countryCode)
    }
  }

  fun hideStatusIcons() {
    val binding = this.viewHolder
    binding.nightmodeImage.setVisibility(View.GONE)
    binding.layoutOne.setVisibility(View.GONE)
    this.setStartMargin(0)
  }

  /**
   * The divider animates from its current color to red only when its background is a
   * ColorDrawable; otherwise its color is left as is. The error text and icon are set in every
   * case.
   */
  fun showError() {
    val binding = this.viewHolder
    val background = binding.nightmodeView.getBackground()
    val colorDrawable = background as? ColorDrawable
    if (colorDrawable != null) {
      val color = colorDrawable.getColor()
      val errorColor = ContextCompat.getColor(this.getContext(), R.color.fm_red)
      val animator = ValueAnimator.ofObject(ArgbEvaluator(), color, errorColor)
      animator.addUpdateListener(ColorAnimatorListener(binding, animator))
      animator.start()
    }

    val color = ContextCompat.getColor(this.getContext(), R.color.fm_red)
    val subtitle = binding.subtitleText
    subtitle.setTextColor(color)
    subtitle.setText(this.errorText)
    val iconImage = binding.iconImage
    iconImage.setImageDrawable(ContextCompat.getDrawable(iconImage.getContext(), R.drawable.icon_input_error))
    iconImage.setVisibility(View.VISIBLE)
    // Replaces any clear or password-toggle listener set earlier on the same icon.
    iconImage.setOnClickListener(NoOpClickListener())
  }

  /**
   * margin is in dp and converted to pixels, e.g. 16 dp at density 2.0 gives 32 px. The params are
   * set back so the layout picks up the change.
   */
  fun setStartMargin(margin: Int) {
    val binding = this.viewHolder
    val params = binding.nightmodeLayout.getLayoutParams() as ConstraintLayout.LayoutParams
    params.setMarginStart(dpToPxInt(margin))
    binding.nightmodeLayout.setLayoutParams(params)
  }

  fun setInputText(str: String) {
    this.editText.setText(str)
  }

  /** Shows the number's country from its phone code ("+31"), as the country drop-down does. */
  fun setPrefixText(countryPhoneCode: String) {
    this.setCountryCode(UserCountries.fromCountryPhoneCode(countryPhoneCode))
  }

  /** Run by the keyboard's action key while no other editor action listener replaced this one. */
  @JvmField
  var onDoneListener: (() -> Unit)? = null

  /**
   * init only adds the focused colors. The trailing icon depends on the text: with text in
   * PASSWORD mode it is the toggle, with other text the clear icon.
   */
  fun updateHintLayout(init: Boolean) {
    val binding = this.viewHolder
    binding.captionText.setTextSize(16.0F)
    if (init) {
      binding.captionText.setTextColor(this.getContext().getColor(R.color.fm_blue))
      binding.nightmodeView.setBackgroundColors(R.color.fm_blue, R.color.fm_blue)
    }

    val editText = this.editText
    if (editText.getText().toString().length > 0 && this.mode == FMTextInputType.PASSWORD) {
      this.showPasswordToggle()
    } else if (editText.getText().toString().length > 0) {
      this.showClearIcon()
    } else {
      val iconImage = binding.iconImage
      iconImage.setImageDrawable(ContextCompat.getDrawable(iconImage.getContext(), R.drawable.icon_input_remove))
      iconImage.setVisibility(View.VISIBLE)
      iconImage.setOnClickListener(ClickActionListener(this, 1))
    }

    // Caption and edit text are linked to each other and packed as a vertical chain between the
    // parent's top and bottom, so they stay together as one centred block.
    val constraintSet = ConstraintSet()
    constraintSet.clone(binding.nightmodeLayout)
    val caption: View = binding.captionText
    constraintSet.clear(caption.getId(), 4)
    constraintSet.clear(editText.getId(), 3)
    constraintSet.connect(caption.getId(), ConstraintSet.BOTTOM, editText.getId(), ConstraintSet.TOP)
    constraintSet.connect(editText.getId(), ConstraintSet.TOP, caption.getId(), ConstraintSet.BOTTOM)
    val chainIds = listOf(caption.getId(), editText.getId())
    constraintSet.createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, chainIds.toIntArray(), null, ConstraintSet.CHAIN_PACKED)
    constraintSet.applyTo(binding.nightmodeLayout)
  }

  /**
   * Does nothing while the edit text is disabled, so a field turned off by disable() gets no clear
   * icon.
   */
  fun showClearIcon() {
    if (this.editText.isEnabled()) {
      val iconImage = this.viewHolder.iconImage
      iconImage.setImageDrawable(ContextCompat.getDrawable(iconImage.getContext(), R.drawable.icon_input_remove))
      iconImage.setVisibility(View.VISIBLE)
      iconImage.setOnClickListener(ClickActionListener(this, 1))
    }
  }

  /** The text now in the field. */
  fun getText(): String = editText.text.toString()

  /** [isEditable] in the call form of the parking NAW steps (false: the text takes no typing). */
  fun setEditable(editable: Boolean) {
    isEditable = editable
  }

  /** The register NAW step's name for [setEditable]. */
  fun setTypingEnabled(enabled: Boolean) = setEditable(enabled)

  /** The text under the parking NAW steps' names. */
  fun getValue(): String = getText()

  fun setValue(value: String) = setInputText(value)

  fun inputText(): String = getText()

  /** [textChangedListener] under the parking NAW steps' names. */
  var inputChangeHandler: ((String) -> Unit)? by this::textChangedListener

  var onTextChanged: ((String) -> Unit)? by this::textChangedListener

  /** The country drop-down under the parking NAW steps' names: the offered countries, the chosen one and who hears a choice. */
  var countryIds: List<Int> by this::countryCodes

  fun setDropDownOptions(options: List<Int>) = setAllowedKeyCodes(options)

  fun selectItem(countryCode: Int) = setCountryCode(countryCode)

  fun selectCountry(countryCode: Int) = setCountryCode(countryCode)

  var optionSelectListener: ((Int) -> Unit)? by this::phoneNumberChangeListener

  var onCountrySelected: ((Int) -> Unit)? by this::phoneNumberChangeListener

  /** Set once the user has left the field; from then on each change of the text goes to [afterDoneCallbacks] too. */
  private var doneOnce = false

  private val afterDoneCallbacks = ArrayList<(String) -> Unit>()

  /**
   * [callback] hears the text each time the user leaves the field and, once they have left it, at
   * every change of the text (a check then shows its verdict while the user corrects it).
   */
  fun addTextChangedAfterDoneCallback(callback: (String) -> Unit) {
    if (afterDoneCallbacks.isEmpty()) {
      val focusHandler = editText.onFocusChangeListener
      editText.setOnFocusChangeListener { view, focused ->
        focusHandler?.onFocusChange(view, focused)
        if (!focused) {
          doneOnce = true
          afterDoneCallbacks.forEach { it(getText()) }
        }
      }
      editText.addTextChangedListener(TextChangeListener({ text: String ->
        if (doneOnce) afterDoneCallbacks.forEach { it(text) }
      }, 0))
    }
    afterDoneCallbacks.add(callback)
  }

  /** Shows the error when the typed text fails [validator] (checked as [addTextChangedAfterDoneCallback] says), and takes it back when it passes. */
  fun setValidator(validator: (String) -> Boolean) {
    addTextChangedAfterDoneCallback { text ->
      if (validator(text)) {
        hideError()
      } else if (text.isNotEmpty()) {
        showError()
      }
    }
  }

  /**
   * Takes back what [showError] shows: the focus colours again (as the fleet code input clears its
   * error), then the description and no error icon.
   */
  fun hideError() {
    updateFocusColors()
    clearErrorState()
  }

  /** Shows [hint] as the field's caption. */
  fun setHint(hint: String) {
    labelText = hint
    viewHolder.captionText.setText(hint)
  }

  /** A floating caption stands small above the text; otherwise it has the text's size. */
  fun setFloatingLabel(floating: Boolean) {
    viewHolder.captionText.setTextSize(if (floating) 12.0F else 16.0F)
  }

  /** Takes back what showError shows: the description again in gray, and no error icon. */
  fun clearErrorState() {
    isErrorShown = false
    val binding = this.viewHolder
    binding.subtitleText.setTextColor(this.getContext().getColor(R.color.fm_gray_400))
    binding.subtitleText.setText(this.description)
    binding.iconImage.setVisibility(View.GONE)
  }

  /** Moves the focus to the edit text. */
  fun requestInputFocus() {
    this.editText.requestFocus()
  }

  /** The caption and the divider, as the parking code input colours them. */
  public class InputViews(@JvmField val label: TextView, @JvmField val divider: View)

  @JvmField
  public val inputBinding: InputViews = InputViews(viewHolder.captionText, viewHolder.nightmodeView)

  fun showPasswordToggle() {
    val iconImage = this.viewHolder.iconImage
    // The icon shows the current isPasswordVisible state.
    iconImage.setImageDrawable(if (this.isPasswordVisible) ContextCompat.getDrawable(iconImage.getContext(), R.drawable.icon_input_watch) else ContextCompat.getDrawable(iconImage.getContext(), R.drawable.icon_input_hide))
    iconImage.setVisibility(View.VISIBLE)
    iconImage.setOnClickListener(ViewClickRouter(1, this, iconImage))
  }
}
