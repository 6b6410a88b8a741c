/*
 * Supplies shared composable lambdas: two empty ones with a RowScope receiver, seven that each
 * draw the ic_search drawable as an Image sized from LocalDimens, and one that passes those seven,
 * in order, to checkableIconHeaderItem with a fixed title. Each public val on
 * IconHeaderItemLambdas reads the instance of a same-named nested object in LambdaWrappers, so
 * repeated reads yield one lambda object. Images and the item are only built when a lambda is
 * invoked inside composition.
 */
package listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.talririx.R
import app.theme2.DimensLocals.LocalDimens

/**
 * The outer vals are the entry points callers use, including the last lambda in this file, which
 * reads them rather than the nested objects.
 */
object IconHeaderItemLambdas {
    /**
     * Both RowScope lambdas have empty bodies, so invoking one inside a Row emits nothing; they
     * fit a RowScope slot that needs a value but no content.
     */
    val `iconHeaderItemLambda$composableIconHeaderItem$arg-1`:
        @Composable
        RowScope.() -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$composableIconHeaderItem$arg-1`.instance
    val `iconHeaderItemLambda$composableIconHeaderItem$arg-2`:
        @Composable
        RowScope.() -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$composableIconHeaderItem$arg-2`.instance
    /**
     * This val and the next six hold lambdas with identical bodies, so changing the icon means
     * editing each of the seven nested instances separately.
     */
    val `iconHeaderItemLambda$arg-3$fun-IconHeaderItemPreview1$fun-IconHeaderItem1RightIcon1`:
        @Composable
        () -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$arg-3$fun-IconHeaderItemPreview1$fun-IconHeaderItem1RightIcon1`.instance
    val `iconHeaderItemLambda$arg-4$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`:
        @Composable
        () -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$arg-4$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`.instance
    val `iconHeaderItemLambda$arg-5$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`:
        @Composable
        () -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$arg-5$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`.instance
    val `iconHeaderItemLambda$arg-6$fun-IconHeaderItemPreview2$fun-IconHeaderItem1RightIcon1`:
        @Composable
        () -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$arg-6$fun-IconHeaderItemPreview2$fun-IconHeaderItem1RightIcon1`.instance
    val `iconHeaderItemLambda$arg-7$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`:
        @Composable
        () -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$arg-7$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`.instance
    val `iconHeaderItemLambda$arg-8$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`:
        @Composable
        () -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$arg-8$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`.instance
    val `iconHeaderItemLambda$arg-9$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`:
        @Composable
        () -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$arg-9$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`.instance
    /**
     * Reads the seven icon vals above only when its lambda is invoked, not when this val is
     * initialized, so their declaration order does not affect it.
     */
    val `iconHeaderItemLambda$arg-10$fun-IconHeaderItemSwitchPreview$fun-IconHeaderItemSwitchWarning`:
        @Composable
        () -> Unit =
        LambdaWrappers.`iconHeaderItemLambda$arg-10$fun-IconHeaderItemSwitchPreview$fun-IconHeaderItemSwitchWarning`.instance

    /**
     * Each nested object holds one lambda in instance; because the outer object's vals read every
     * nested object during its own initialization, all ten lambdas are created together the first
     * time IconHeaderItemLambdas is accessed, and never again.
     */
    internal object LambdaWrappers {

        internal object `iconHeaderItemLambda$composableIconHeaderItem$arg-1` {
            val instance: @Composable RowScope.() -> Unit = {
            }
        }

        internal object `iconHeaderItemLambda$composableIconHeaderItem$arg-2` {
            val instance: @Composable RowScope.() -> Unit = {
            }
        }

        /**
         * First of seven identical icon lambdas; it takes no parameters, so every use draws the
         * same icon.
         */
        internal object `iconHeaderItemLambda$arg-3$fun-IconHeaderItemPreview1$fun-IconHeaderItem1RightIcon1` {
            /**
             * Painter and size are resolved each time this composes: LocalDimens.current gives the
             * nearest provided dimens, and Modifier.size applies its iconSize to both width and
             * height, so an iconSize of 24.dp yields a 24 by 24 dp search icon.
             */
            val instance: @Composable () -> Unit = {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier.size(LocalDimens.current.size.iconSize)
                )
            }
        }

        /**
         * Same body as the lambda above; its own object gives it its own shared instance.
         */
        internal object `iconHeaderItemLambda$arg-4$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument` {
            val instance: @Composable () -> Unit = {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier.size(LocalDimens.current.size.iconSize)
                )
            }
        }

        /**
         * Third identical search icon lambda.
         */
        internal object `iconHeaderItemLambda$arg-5$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument` {
            val instance: @Composable () -> Unit = {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier.size(LocalDimens.current.size.iconSize)
                )
            }
        }

        /**
         * Fourth identical search icon lambda.
         */
        internal object `iconHeaderItemLambda$arg-6$fun-IconHeaderItemPreview2$fun-IconHeaderItem1RightIcon1` {
            val instance: @Composable () -> Unit = {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier.size(LocalDimens.current.size.iconSize)
                )
            }
        }

        /**
         * Fifth identical search icon lambda.
         */
        internal object `iconHeaderItemLambda$arg-7$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument` {
            val instance: @Composable () -> Unit = {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier.size(LocalDimens.current.size.iconSize)
                )
            }
        }

        /**
         * Sixth identical search icon lambda.
         */
        internal object `iconHeaderItemLambda$arg-8$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument` {
            val instance: @Composable () -> Unit = {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier.size(LocalDimens.current.size.iconSize)
                )
            }
        }

        /**
         * Seventh and last identical search icon lambda.
         */
        internal object `iconHeaderItemLambda$arg-9$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument` {
            val instance: @Composable () -> Unit = {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier.size(LocalDimens.current.size.iconSize)
                )
            }
        }

        /**
         * The only lambda here that composes another item; it reuses the seven icon lambdas
         * instead of defining icons inline.
         */
        internal object `iconHeaderItemLambda$arg-10$fun-IconHeaderItemSwitchPreview$fun-IconHeaderItemSwitchWarning` {
            /**
             * listOf runs on every invocation, so each composition gets a fresh seven-element
             * list, though its elements are the same shared lambda objects each time.
             */
            val instance: @Composable () -> Unit = {
                // Seven search icons on the right; every other argument keeps its default
                checkableIconHeaderItem(
                    rightIconComposeList = listOf(
                        IconHeaderItemLambdas.`iconHeaderItemLambda$arg-3$fun-IconHeaderItemPreview1$fun-IconHeaderItem1RightIcon1`,
                        IconHeaderItemLambdas.`iconHeaderItemLambda$arg-4$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`,
                        IconHeaderItemLambdas.`iconHeaderItemLambda$arg-5$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`,
                        IconHeaderItemLambdas.`iconHeaderItemLambda$arg-6$fun-IconHeaderItemPreview2$fun-IconHeaderItem1RightIcon1`,
                        IconHeaderItemLambdas.`iconHeaderItemLambda$arg-7$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`,
                        IconHeaderItemLambdas.`iconHeaderItemLambda$arg-8$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`,
                        IconHeaderItemLambdas.`iconHeaderItemLambda$arg-9$arg-0$call-BoxWithConstraints$arg-1$call-Row$arg-0$call-Row$arg-1$fun-RightIcon$fun-iconArgument`
                    ),
                    title = "Waarschuw mij bij het naderen van flitsers"
                )
            }
        }
    }
}
