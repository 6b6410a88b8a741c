/*
 * Builds a 160dp square card for a smiley picker. The generic overload supplies only the card
 * styling and a Column. The UiState overload passes its state to the click handler and lets
 * TorneBexCardContent choose the body: Active shows a smiley bound to a Hilt-provided
 * SmileyViewModel, and Idle shows a pro label with custom-photo texts. The smiley body launches
 * SmileyVisibleJob when it enters composition and registers DisposeEffect, which resets the view
 * model and relaunches the job when the effect is disposed.
 */
@file:JvmName("TorneBexCardKt")
package tornebex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.contentColorFor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.theme.smallFontSize
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composables.texts.FontSpec
import composables.texts.ProLabel
import dispatch.AppDispatchers
import nl.talririx.R
import smiley.Smiley
import smiley.SmileyViewModel
import smiley.SmileyVisibleJob
import smiley.UiState
import app.language.LocaleStringResources
import app.coroutines.CoroutineLauncher
import app.compose.wrappers2.AppTheme

@Composable
fun TorneBexCard(onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Elevation is zero, and the content colour is derived from the card background, so children
    // inherit a colour paired with that background unless they set their own.
    Card(
        onClick = onClick,
        modifier = Modifier.size(160.dp),
        shape = RoundedCornerShape(AppTheme.dimensions.radius().card()),
        backgroundColor = AppTheme.colors.card().background(),
        contentColor = contentColorFor((AppTheme.colors.card().background())),
        elevation = 0.dp,
        content = {
            Column(
                content = content
            )
        }
    )
}

@Composable
fun TorneBexCard(
    onClick: (smileyType: UiState) -> Unit,
    smileyType: UiState
) {
    // Both the card surface and the inner content get a click that passes smileyType, so either
    // tap reports the same state to the caller.
    TorneBexCard(
        onClick = { onClick(smileyType) },
        content = {
            TorneBexCardContent(
                smileyType = smileyType,
                onClick = { onClick(smileyType) },
            )
        }
    )
}

@Composable
fun TorneBexCardContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    smileyType: UiState
) {
    // Active uses onClick for the smiley; Idle ignores onClick and is the only branch that
    // receives modifier.
    when (smileyType) {

        is UiState.Active -> TorneBexCardContentSmiley(
            onSmileyClicked = onClick,
        )

        is UiState.Idle -> TorneBexContentCustomPhoto(modifier)
    }
}

@Composable
fun TorneBexCardContentSmiley(
    onSmileyClicked: () -> Unit,
) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so recompositions
    // reuse the same instance.
    val viewModel: SmileyViewModel = hiltViewModel()
    // value is the collected State itself, not its content, so the smiley reads value.value;
    // collection pauses while the lifecycle is below STARTED.
    val value by rememberUpdatedState(viewModel.smileyStateFlow.collectAsStateWithLifecycle())
    // Called from an effect keyed on the view model, so this launch runs once when entering
    // composition rather than on every recomposition.
    LaunchedEffect(viewModel) {
        // The job is handed to CoroutineLauncher on the background dispatcher instead of running
        // in the effect's own coroutine.
        CoroutineLauncher.launch(AppDispatchers.background) { SmileyVisibleJob(viewModel).execute() }
    }
    // Disposal happens when the key changes or this composable leaves composition; each time,
    // DisposeEffect resets hasWaved and starts SmileyVisibleJob again.
    DisposableEffect(key1 = value) {
        DisposeEffect(viewModel = viewModel)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 120dp smiley is centred at the top of the card and lifted 10dp by the negative
        // offset, which leaves the bottom band for the label.
        Smiley(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(bottom = 10.dp)
                .offset(y = -10.dp),
            onClick = onSmileyClicked,
            { },
            smileyState = value.value,
            size = DpSize(120.dp, 120.dp),
        )
        Text(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            text = LocaleStringResources.stringResourceLocale(R.string.groene_gerrit),
            textAlign = TextAlign.Center,
            color = AppTheme.colors.card().text(),
            fontSize = smallFontSize(),
            fontWeight = FontWeight.Bold
        )

    }
}

@Composable
fun TorneBexContentCustomPhoto(
    modifier: Modifier
) {
    // spacedBy with Alignment.Bottom packs the children against the bottom edge with 13dp gaps, so
    // ProLabel sits 13dp above the text block.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(13.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProLabel()
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.smiley_picker_custom),
                textAlign = TextAlign.Center,
                color = AppTheme.colors.card().text(),
                fontSize = smallFontSize(),
                fontWeight = FontWeight.Bold
            )
            // Unlike the heading, this line uses the secondary text colour and the theme's small
            // font size.
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.smiley_picker_custom_extra_text),
                textAlign = TextAlign.Center,
                color = AppTheme.colors.text().secondary(),
                fontSize = AppTheme.dimensions.fontSizes().small,
                fontWeight = FontWeight.Bold
            )
        }

    }
}
