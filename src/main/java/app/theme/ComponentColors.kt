package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ComponentColors(
    buttonColors: ButtonColors2,
    textFieldColors: TextFieldColors2,
    sliderColors: SliderColors2,
    switchColors: SwitchColors3
) {
    /**
     * The button, text field and slider sets cannot be replaced from outside, but switchColors
     * can. Colors inside any set may still change through their own MutableState fields.
     */
    private val _buttonColors = mutableStateOf(buttonColors)
    val buttonColors: ButtonColors2
        get() = _buttonColors.value

    private val _textFieldColors = mutableStateOf(textFieldColors)
    val textFieldColors: TextFieldColors2
        get() = _textFieldColors.value

    private val _sliderColors = mutableStateOf(sliderColors)
    val sliderColors: SliderColors2
        get() = _sliderColors.value

    val switchColors = mutableStateOf(switchColors)
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    val background: SurfaceColorsBackgroundColors get() = SurfaceColorsBackgroundColors(colorTheme)
    val base: SurfaceColorsBaseColors get() = SurfaceColorsBaseColors(colorTheme)
    fun base(): SurfaceColorsBaseColors = base
    val brand: SurfaceColorsBrandColors get() = SurfaceColorsBrandColors(colorTheme)
    val container: SurfaceColorsContainerColors get() = SurfaceColorsContainerColors(colorTheme)
    fun container(): SurfaceColorsContainerColors = container
    @get:JvmName("getContent") val content: Color get() = colorTheme.roleText
    @JvmName("content") fun content(): Color = content
    val disabled: SurfaceColorsDisabledColors get() = SurfaceColorsDisabledColors(colorTheme)
    val elementColors: SurfaceColorsElementColorsColors get() = SurfaceColorsElementColorsColors(colorTheme)
    val handle: SurfaceColorsHandleColors get() = SurfaceColorsHandleColors(colorTheme)
    /** The sheet drag indicator's colour, as the fuel sheet's DragIndicator reads it: the handle's. */
    val indicator: SurfaceColorsHandlePrimaryColors get() = handle.primary
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    val status: SurfaceColorsStatusColors get() = SurfaceColorsStatusColors(colorTheme)
    // ---- read by the composables: end
}
