/*
 * Holds reusable arrow icons as composable lambdas with a RowScope receiver, so they can only be
 * invoked inside a Row. Each one draws the same right-arrow drawable, tinted with the theme's list
 * arrow color and labelled "Next" for accessibility. Three of them are identical.
 * semanticArrowIconComposable differs only in marking its icon as disabled in the semantics tree.
 */
package app.ui.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import app.theme.ColorResources.LocalColors
import nl.talririx.R

object DefaultItemComposables {
    val arrowIconComposable: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Next",
            modifier = Modifier,
            tint = LocalColors.current.listItemsArrowIcon,
        )
    }

    val arrowIconAltComposable: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Next",
            modifier = Modifier,
            tint = LocalColors.current.listItemsArrowIcon,
        )
    }

    val semanticArrowIconComposable: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Next",
            modifier = Modifier.semantics {
                // This changes only what accessibility services report; the icon looks and draws
                // the same as the other three.
                disabled()
            },
            tint = LocalColors.current.listItemsArrowIcon,
        )
    }

    val arrowIconEndComposable: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Next",
            modifier = Modifier,
            tint = LocalColors.current.listItemsArrowIcon,
        )
    }
}
