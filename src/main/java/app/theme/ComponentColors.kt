package app.theme

import androidx.compose.runtime.mutableStateOf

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
}
