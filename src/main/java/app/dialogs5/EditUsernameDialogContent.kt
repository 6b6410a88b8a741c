/*
 * Draws the username editor as a white rounded panel. The text field shows the username from the
 * state passed in, and every keystroke writes a copied state back into the view model's state.
 * Cancel and Save both go through submitUsername with a flag.
 */
package app.dialogs5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.talririx.R

/**
 * The edit-username dialog's body: a field holding the name in the view model's state, Save
 * (submitUsername(true): stores it on the user, then closes) and Cancel (submitUsername(false)).
 */
@Composable
fun EditUsernameDialogContent(
    modifier: Modifier,
    state: EditUsernameViewModel.EditUsernameDialogState,
    viewModel: EditUsernameViewModel
) {
    // Modifier order matters here. The first 24 dp padding lies outside the white background, and
    // the 16 dp padding after it lies inside the panel.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(24.dp)
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Only username changes in the copy. The field redraws from state.username, so typing
        // shows up only when the caller recomposes with the new state.
        OutlinedTextField(
            value = state.username,
            onValueChange = { viewModel.state.value = viewModel.state.value.copy(username = it) },
            label = { Text(stringResource(R.string.name)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { viewModel.submitUsername(false) }) { Text(stringResource(R.string.cancel)) }
            // Save stays disabled for an empty or whitespace-only name, such as "  ".
            TextButton(onClick = { viewModel.submitUsername(true) }, enabled = state.username.isNotBlank()) {
                Text(stringResource(R.string.action_save))
            }
        }
    }
}
