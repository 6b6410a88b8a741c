/*
 * Holds two composable lambdas that are created once and shared. One is a bold name label drawn in
 * the label font size with onSurfaceColor. The other is a sample EditDeviceItem whose text comes
 * from local state and whose placeholder is fixed.
 */
package features.bledevices.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import nl.talririx.R
import app.pro.pricing.BooleanTextStateSetter
import app.theme.labelFontSize
import app.theme.onSurfaceColor

object EditDevicesContentSingletons {
  /**
   * The second argument, false, creates the lambda untracked; its block captures nothing, so it
   * never needs replacing.
   */
  @JvmField
  val lambda1: ComposableLambda =
      composableLambdaInstance(
          1023206927,
          false,
          @Composable { ->
            Text(
                text = stringResource(R.string.name),
                fontSize = labelFontSize(),
                color = onSurfaceColor(),
                fontWeight = FontWeight.Bold,
            )
          },
      )

  @JvmField
  val lambda2: ComposableLambda =
      composableLambdaInstance(
          1086201603,
          false,
          @Composable { ->
            val text = remember { mutableStateOf("bla") }
            // The shown name is read from the remembered state above, and the onValueChanged
            // setter is remembered too, so one setter instance is kept across recompositions.
            EditDeviceItem(
                deviceName = text.value,
                placeholderText = "hihi",
                onValueChanged = remember { BooleanTextStateSetter(text, 1) },
            )
          },
      )
}
