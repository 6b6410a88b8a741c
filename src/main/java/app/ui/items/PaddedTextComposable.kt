package app.ui.items

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun PaddedTextComposable(
    text: String
) {
    // Only the top is padded. With no line limit or overflow set, long text wraps freely.
    Text(
        text = text,
        modifier = Modifier.padding(
            top = androidx.car.app.serialization.b.b(),
        ),
        textAlign = TextAlign.Start,
        color = androidx.work.impl.a_2.a(),
        fontSize = android.support.v4.media.a_2.i()
    )
}
