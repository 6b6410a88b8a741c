/*
 * Holds reusable composable lambdas for top app bar slots. Two of them draw nothing, and one shows
 * a DefaultTopAppBar with a fixed title. Each lambda is stored once in a private object and
 * exposed through a public property, so callers get the same instance every time.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.design.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TopAppbarLambdas {
    val emptyContent: @Composable () -> Unit =
        EmptyContentLambda.instance

    val placeholderTitle: @Composable () -> Unit =
        PlaceholderTitleLambda.instance

    /**
     * The RowScope receiver lets this lambda fill slots that expect row-scoped content.
     */
    val emptyRowContent: @Composable RowScope.() -> Unit =
        EmptyRowContentLambda.instance

    private object EmptyRowContentLambda {
        val instance: @Composable RowScope.() -> Unit = {}
    }

    private object EmptyContentLambda {
        val instance: @Composable () -> Unit = {}
    }

    private object PlaceholderTitleLambda {
        val instance: @Composable () -> Unit = {
            DefaultTopAppBar(
                title = "blaaa"
            )
        }
    }
}
