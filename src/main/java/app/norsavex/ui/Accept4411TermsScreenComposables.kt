package app.norsavex.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import nl.talririx.R

/**
 * The 4411 terms screen's composable singletons as Accept4411TermsScreen reads them: the filled
 * check of its accepted-terms row, in the primary colour set's colour. (The decompiled copy's
 * three header lambdas are previews of the screen that nothing reads.)
 */
object Accept4411TermsScreenComposables {
    @JvmField
    val checkIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_check_rounded_filled), null, tint = AppTheme.colors.primaryColors.color)
    }
}
