/*
 * Hosts the environment picker inside a scaffold with rounded top corners and a top bar that has
 * only a back icon. The screen reads the saved environment name from AppPrefs and matches it to a
 * CITSBaseURL entry. It keeps that choice in local Compose state. Each tap first updates the
 * state, so the check mark moves at once, and then forwards the choice through onUrlClick. A saved
 * name that matches no entry name becomes null, which selects the Default row.
 */
@file:JvmName("AboutCitsEnvKt")

package about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import app.notification.UrlNameFormatter
import app.core.AppPrefs
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.design.composables.DefaultFMXScaffold
import app.ui.buttons.RoundedCheckBox
import app.ui.items.TextItem

@Composable
fun AboutCITSEnvScreen(
    modifier: Modifier = Modifier,
    onUrlClick: (CITSBaseURL?) -> Unit,
    onBack: () -> Unit,
) {
    DefaultFMXScaffold(
        modifier = modifier
            .clip(RoundedCornerShape(26.dp, 26.dp, 0.dp, 0.dp))
            .background(AppTheme.colors.elementColors.surface.primary)
            .windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = { AboutTopBar(stringResource(R.string.about_cits_options), showBackIcon = true, showCloseIcon = false, onBackClick = { onBack() }) },
    ) {
        // The saved environment shows as selected, and a tapped one takes the check mark.
        val context = LocalContext.current
        // remember has no keys, so the preference is read only on first composition, and later
        // writes to AppPrefs are not seen while the screen stays composed. For example, a stored
        // name equal to no entry's name makes firstOrNull return null, and the Default row is
        // checked.
        var selected by remember { mutableStateOf(AppPrefs.citsBaseUrl.getString(context).let { name -> CITSBaseURL.entries.firstOrNull { it.name == name } }) }
        // A new content object is built on each recomposition and invoked right away by the
        // trailing call, with the current selection wrapped in a fresh state.
        AboutCitsEnvContent(
            state = AboutCitsEnvState(selected),
            { selected = it; onUrlClick(it) },
        )()
    }
}

/** The screen under the name the menu's navigation graph calls it by; a null modifier is the default one. */
@Composable
fun AboutCitsEnvScreen(modifier: Modifier?, onUrlClick: (CITSBaseURL?) -> Unit, onBack: () -> Unit) =
    AboutCITSEnvScreen(modifier ?: Modifier, onUrlClick, onBack)

/**
 * The label is the common_default string for null and the formatted enum name otherwise. Only the
 * selected row shows the check box, and tapping either the box or the row reports the same name.
 */
@Composable
fun CITSBaseUrlItem(
    name: CITSBaseURL?,
    selected: Boolean,
    onClick: (CITSBaseURL?) -> Unit,
) {
    TextItem(
        modifier = Modifier,
        text = if(name == null) stringResource(R.string.common_default) else UrlNameFormatter.formatName(name.name),
        endContent = {
            if (selected) RoundedCheckBox(modifier = Modifier, isChecked = true, onCheckedChange = { onClick(name) })
        },
        onClick = { onClick(name) },
    )
}
