/*
 * Renders a scrollable vehicle settings screen: a centred title and subtitle, a vehicle type
 * chooser and, while the view model's state enables extra options, a trailer switch with its
 * description followed by further vehicle content. Data flows one way. The screen collects the
 * view model's state and passes the current vehicle type and trailer flag down to the child
 * composables. Every user choice goes back to the view model as a MyVehicleContract intent through
 * sendIntent rather than changing local state. The scroll position is reported to the caller on
 * each recomposition.
 */
@file:JvmName("SettingsSelectVehicleTypeKt")

package settings.general

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources.stringResourceLocale
import listitem.HeaderItem
import listitem.switchItemWithColors
import nl.talririx.R
import vehicletype.ChooseVehicleType as chooseVehicleType
import app.compose.wrappers2.title
import app.compose.wrappers2.subtitle
import app.compose.wrappers2.descriptionFontSize
import settings.DefaultPaddingHalfValue
import settings.DefaultPaddingValue

/**
 * Uses a Hilt-provided view model by default. Callers can pass their own view model in place of
 * it.
 */
@Composable
fun SettingsSelectVehicleType(
  modifier: Modifier = Modifier,
  viewModel: MyVehicleViewModel = hiltViewModel(),
  onUserIsScrolling: (Boolean) -> Unit,
) {
  val state = viewModel.state.collectAsState()
  val scrollState = rememberScrollState()
  // This runs during composition rather than in an effect, so the callback fires on every
  // recomposition that reads scrollState.value. An offset of 0 gives false, and any offset such as
  // 12 gives true. Reading the value here also makes this composable recompose as the user
  // scrolls.
  onUserIsScrolling(scrollState.value > 0)

  // Only this outer column scrolls. Its padding is horizontal only, and the inner top column adds
  // the top gap.
  Column(
    modifier =
      modifier
        .fillMaxSize()
        .background(AppTheme.colors().screenBackground())
        .padding(horizontal = DefaultPaddingValue, vertical = 0.dp)
        .verticalScroll(scrollState),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // ✅ Top (wrap content, no fixed height)
    Column(
      modifier =
        Modifier
          .padding(top = DefaultPaddingValue)
          .fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(DefaultPaddingValue),
      horizontalAlignment = Alignment.Start,
    ) {
      Column(
        modifier = Modifier
          .background(AppTheme.colors().surface().primary())
          .padding(
            vertical = DefaultPaddingValue,
            horizontal = 0.dp
          ),
        verticalArrangement = Arrangement.spacedBy(DefaultPaddingHalfValue),
        horizontalAlignment = Alignment.Start
      ) {
        // Only the font size is taken from the theme styles. Weight and line height are fixed
        // here, so changing the theme's title or subtitle style does not change them.
        val titleStyle = AppTheme.typography().title()

        Text(
          text = stringResourceLocale(R.string.choose_vehicle_title),
          modifier = Modifier.fillMaxWidth(),
          color = AppTheme.styles().textColor(),
          fontSize = titleStyle.fontSize,
          fontWeight = FontWeight.W700,
          textAlign = TextAlign.Center,
          lineHeight = 28.64.sp,
        )

        val subTitleStyle = AppTheme.typography().subtitle()

        Text(
          text = stringResourceLocale(R.string.choose_vehicle_subtitle),
          modifier = Modifier.fillMaxWidth(),
          color = AppTheme.styles().textColor(),
          fontSize = subTitleStyle.fontSize,
          fontWeight = FontWeight.W400,
          textAlign = TextAlign.Center,
          lineHeight = 30.sp,
        )
      }

      // The chooser does not keep its own selection. The highlighted type changes only once the
      // state's profile reflects the VehicleTypeChanged intent.
      val vehicleType = state.value.myVehicleProfile.vehicleType

      chooseVehicleType(
        selectedVehicleType = vehicleType,
        onVehicleTypeSelected = { selectedType ->
          viewModel.sendIntent(MyVehicleContract.Intent.VehicleTypeChanged(selectedType))
        }
      )
    }

    // ✅ Extra options
    AnimatedVisibility(visible = state.value.extraOptionsEnabled) {
      // This is composed only while extraOptionsEnabled is true, and it animates in and out when
      // that flag flips. The comparison with true makes a null trailer flag show as unchecked, the
      // same as false.
      SettingsSelectVehicleAdditionalContent(
        trailerEnabledChanged = { trailerEnabled ->
          viewModel.sendIntent(MyVehicleContract.Intent.TrailerEnabledChanged(trailerEnabled))
        },
        trailerEnabled = state.value.myVehicleProfile.isTrailerEnabled == true,
        modifier = Modifier,
      )
      // SelectVehicleTypeContent receives the whole state object rather than its current value. It
      // returns a function, which is invoked here with the receiver of the AnimatedVisibility
      // content.
      SelectVehicleTypeContent(
        viewModel = viewModel,
        vehicleTypeState = state
      )(this)
    }
  }
}

/**
 * This composable holds no state. The switch shows only the trailerEnabled value passed in, and a
 * toggle reaches the caller through trailerEnabledChanged without changing the switch until the
 * caller passes a new value.
 */
@Composable
internal fun SettingsSelectVehicleAdditionalContent(
  modifier: Modifier = Modifier,
  trailerEnabled: Boolean,
  trailerEnabledChanged: (Boolean) -> Unit,
) {
  val itemBorderRadius = AppTheme.styles().listItem().cornerRadius()
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    HeaderItem(
      modifier = Modifier,
      text = stringResourceLocale(R.string.settings_car_options),
    )
    // The clip uses the theme's list item corner radius, so the switch background follows the
    // rounded shape.
    switchItemWithColors(
      modifier =
        Modifier.clip(
          shape = RoundedCornerShape(itemBorderRadius),
        ),
      onCheckedChange = { trailerEnabledChanged(it) },
      text = stringResourceLocale(R.string.settings_trailer_or_caravan),
      checked = trailerEnabled,
    )
    // The description sits below the switch with half the default padding above it and is not
    // clipped.
    Text(
      text = stringResourceLocale(R.string.trailer_settings_description),
      modifier =
        Modifier.padding(
          top = DefaultPaddingHalfValue,
        ),
      color = AppTheme.styles().textColor(),
      fontSize = AppTheme.typography().descriptionFontSize(),
      fontWeight = FontWeight.W400,
      lineHeight = 21.sp,
    )
  }
}
