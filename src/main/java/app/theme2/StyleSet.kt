package app.theme2

import androidx.compose.runtime.mutableStateOf

class StyleSet(
    padding : Paddings,
    radius : Corners,
    size : Sizes,
    stroke : Strokes,
    fontSize : FontSizes
){
    /**
     * Whole groups sit in state: assigning a new Paddings to padding.value recomposes every reader
     * of getPadding().
     */
    @JvmField val  padding = mutableStateOf(padding)
    @JvmField val  radius = mutableStateOf(radius)
    @JvmField val  size = mutableStateOf(size)
    @JvmField val  stroke = mutableStateOf(stroke)
    @JvmField val  fontSize = mutableStateOf(fontSize)

     fun getFontSize() = fontSize.value
     fun getPadding() = padding.value
     fun getRadius() = radius.value
     fun getSize() = size.value
     fun getStroke() = stroke.value
     
}
