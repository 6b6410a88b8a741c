package app.bottomsheet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.PickerState
import nl.talririx.R

/**
 * The gender sheet's header: the label the picker column has selected (pickerState.text) and Done,
 * which closes the sheet through the view model (its close callback runs first).
 */
@Composable
fun GenderPickerDoneContent(modifier: Modifier, viewModel: GenderPickerViewModel, pickerState: PickerState) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = pickerState.text.value.ifEmpty { stringResource(R.string.gender) })
        TextButton(onClick = { viewModel.onClose() }) { Text(stringResource(R.string.done)) }
    }
}
