/*
 * Draws a button label as one Text in a fixed style: the white_f2f2f2 colour resource, 25sp at
 * weight 600, centred, with a 22sp line height. The row scope, composer and int arguments are
 * unused.
 */
package app.apptop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import nl.talririx.fmx.R

// Subcomposable for text inside button.

class AppTopButtonText(val text : String) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        Text (
            text = (text),
            color = colorResource(R.color.white_f2f2f2),
            fontSize = (25).sp,
            fontWeight = FontWeight(600),
            textAlign = TextAlign.Center,
            lineHeight = (22).sp)
    }
}
