package nl.talririx.fmx.activities.pro

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.compose.wrappers2.AppTheme
import nl.talririx.controllers.activities.base.BaseComponentActivity
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

/**
 * Thanks the user after a plan was bought; the extra "proType" ("pro" or "pro_plus") names the
 * plan. The close button finishes the screen.
 */
class ProThankYouActivity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val proTypeKey = intent.getStringExtra("proType")
        val proType = listOf(ProType.ProTypeStart, ProType.ProTypePro, ProType.ProTypeProPlus)
            .firstOrNull { it.key == proTypeKey } ?: ProType.ProTypePro

        setContent {
            AppTheme(DarkThemeFlow.darkThemeFlow) {
                ProThankYouContent(proType, this).invoke(currentComposer, 0)
            }
        }
    }
}
