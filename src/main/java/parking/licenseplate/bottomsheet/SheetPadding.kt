package parking.licenseplate.bottomsheet

import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.AppTheme

/** The padding of the licence-plate sheet's content at its top, start and end: the theme's large spacing. */
internal fun sheetPadding(): Dp = AppTheme.dimensions.spacing.large
