/*
 * Holds composable lambdas for the pro purchase screen: a "maybe later" label, a list of five
 * feature rows and a dialog entry point. Each is a property with a composable getter that returns
 * a new lambda, so reading it during composition gives content to pass on or invoke. The dialog
 * lambda registers a configuration manager with ServiceLocator before it builds ProPurchaseScreen,
 * so that registration runs each time the lambda composes.
 */
package app.ui.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import alerts2.AppDependencies as AlertSettingsRepository
import app.callbacks5.ActivationDestinationSupplier
import app.callbacks5.PaymentDestinationSupplier
import app.language.LocaleStringResources.stringResourceLocale
import app.services.ServiceLocator
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimens
import nl.talririx.R

object ProPurchaseScreenLambdas {

    /**
     * The label uses the full-opacity primary text color from LocalColors.
     */
    val maybeLaterText: @Composable () -> Unit
        @Composable get() = {
            Text(
                stringResourceLocale(R.string.maybe_later),
                color = LocalColors.current.contentColors.text.primary
            )
        }

    /**
     * Rows appear in declaration order, with small spacing between them and medium vertical
     * padding around the column.
     */
    val featureList: @Composable (() -> Unit)
        @Composable get() = {
            Column(
                modifier = Modifier.padding(vertical = LocalDimens.current.padding.medium),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.padding.small),
                horizontalAlignment = Alignment.Start
            ) {
                ProFeatureRow(Modifier, stringResourceLocale(R.string.common_no_ads))
                ProFeatureRow(Modifier, stringResourceLocale(R.string.common_android_auto))
                ProFeatureRow(Modifier, stringResourceLocale(R.string.avg_speed_in_avg_speed_checks))
                ProFeatureRow(Modifier, stringResourceLocale(R.string.common_live_speed))
                ProFeatureRow(Modifier, stringResourceLocale(R.string.common_and_a_whole_lot_more))
            }
        }

    /**
     * setConfigurationManager is not wrapped in remember or an effect, so it runs on every
     * composition of this lambda, not only once.
     */
    val dialog: @Composable (() -> Unit)
        @Composable get() = {
            val context = LocalContext.current
            ServiceLocator.setConfigurationManager(
                context = context,
                manager = AlertSettingsRepository.getInstance(context)
            )
            ProPurchaseScreen(
                Modifier,
                onActivateProClicked = remember { ActivationDestinationSupplier(2) } as () -> Unit,
                onMaybeLaterClicked = remember { PaymentDestinationSupplier(5) } as () -> Unit,
                price = null,
                enabled = true
            )
        }

}
