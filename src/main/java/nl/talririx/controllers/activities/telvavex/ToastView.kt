/*
 * Compose hint that renders white text on a rounded, mostly opaque black pill, centred across the
 * width.
 */
package nl.talririx.controllers.activities.telvavex

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.talririx.R

/** The hint at the bottom of the early-warning alert: swipe the alert for more information. */
@Composable
fun ToastView(view: View) {
    // The full width plus Center alignment centres the pill, and the 16 dp padding keeps it off
    // every edge.
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        // Background comes before padding, so the 0xCC-alpha fill (about 80% opaque) covers the
        // text plus 16 dp at the sides and 8 dp above and below.
        Text(
            text = stringResource(R.string.swipe_for_more_info),
            color = Color.White,
            modifier = Modifier
                .background(Color(0xCC000000), RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}
