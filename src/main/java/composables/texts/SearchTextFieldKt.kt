/*
 * Draws a full-width search box that holds no text of its own: the caller supplies searchText and
 * receives every edit, including the empty string sent by the clear button. A search icon leads
 * the field, a placeholder shows while it is empty, and a clear button appears only while
 * searchText is non-empty. The theme supplies padding, corner radius and colours, and every
 * indicator line is transparent, so the rounded surface alone marks the field.
 */
package composables.texts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.talrilio.applyThemePadding
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.theme.bodyLineHeight
import app.theme.fieldColor
import app.theme.mediumSpacing
import app.theme.smallFontSize
import app.theme.surfaceColor

/**
 * The field shows exactly searchText. Typing changes it only if the caller passes the new value
 * back after onValueChange; ignoring the callback leaves the text fixed.
 */
@Composable
fun SearchTextField(searchText: String, placeholderText: String, onValueChange: (String) -> Unit) {
    // Shared by the clear button in the trailing icon
    val interactionSource = remember {
        // Remembering the source keeps the same instance across recompositions instead of handing
        // the button a new one each time.
        MutableInteractionSource()
    }
    
    // The theme padding comes after fillMaxWidth, so it insets the content within the full width
    // rather than widening the field beyond it.
    val modifier = Modifier
        .fillMaxWidth()
        .applyThemePadding()
    
    // Typed text uses 22 sp semibold, while the placeholder uses the theme's smaller font size at
    // 30% alpha of the primary text colour. That same alpha is repeated for the placeholder colour
    // in every field state.
    TextField(
        value = searchText,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = TextStyle(
            fontSize = 22.sp, fontWeight = FontWeight.SemiBold),
        placeholder = {
            Column(verticalArrangement = Arrangement.Center) {
                // The merged style keeps the caller's text style, then removes font padding and
                // centres the line height without trimming. Together with the top spacing, this
                // controls where the placeholder sits vertically.
                Text(
                    text = placeholderText,
                    modifier = Modifier.padding(top = mediumSpacing()),
                    color = AppTheme.colors().text().primary().copy(alpha = 0.3f),
                    fontSize = smallFontSize(),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = LocalTextStyle.current.merge(
                        TextStyle(
                            lineHeight = bodyLineHeight(),
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                )
            }
        },
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        },
        trailingIcon = {
            if (searchText.isNotEmpty()) {
                // The click only sends an empty string through onValueChange. The button
                // disappears once the caller passes back an empty searchText and the field
                // recomposes.
                Button(
                    onClick = { onValueChange("") },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.Transparent
                    ),
                    interactionSource = interactionSource
                ) {
                    Icon(painter = painterResource(R.drawable.ic_cancel), contentDescription = null)
                }
            }
        },
        shape = RoundedCornerShape(AppTheme.dimensions().cornerRadius().medium()),
        colors = TextFieldDefaults.colors(
            focusedTextColor = AppTheme.colors().text().primary(),
            focusedContainerColor = surfaceColor(),
            unfocusedContainerColor = surfaceColor(),
            disabledContainerColor = surfaceColor(),
            errorContainerColor = surfaceColor(),
            cursorColor = fieldColor(),
            selectionColors = TextSelectionColors(fieldColor(),
                fieldColor().copy(alpha = 0.3f)),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = AppTheme.colors().text().primary().copy(alpha = 0.3f),
            unfocusedPlaceholderColor = AppTheme.colors().text().primary().copy(alpha = 0.3f),
            disabledPlaceholderColor = AppTheme.colors().text().primary().copy(alpha = 0.3f),
            errorPlaceholderColor = AppTheme.colors().text().primary().copy(alpha = 0.3f),
        ))
}
