package nl.talririx.fmcore.models.enums

import androidx.annotation.DrawableRes
import nl.talririx.R

/**
 * The colours of confetti pieces, each with its bitmap ([drawableId]).
 */
enum class ConfettiTypes(@DrawableRes val drawableId: Int) {
    RED(R.drawable.confetti_red),
    ORANGE(R.drawable.confetti_orange),
    YELLOW(R.drawable.confetti_yellow),
    GREEN(R.drawable.confetti_green),
    BLUE(R.drawable.confetti_blue),
    PURPLE(R.drawable.confetti_purple),
}
