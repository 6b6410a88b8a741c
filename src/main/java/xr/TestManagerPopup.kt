package xr

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import nl.talririx.fmcore.managers.test.TestManager

/**
 * The test manager's drop-down on the main toolbar: one button per alert test of [TestManager];
 * a tap starts that test and closes the popup.
 */
class TestManagerPopup(context: Context) : PopupWindow(
    LinearLayout(context).apply { orientation = LinearLayout.VERTICAL },
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    init {
        val list = contentView as LinearLayout
        val tests: List<Pair<String, (Context) -> Unit>> = listOf(
            "Incident" to TestManager::incidentTest,
            "Speed cam" to { c -> TestManager.speedCamTest(c) },
            "Galbe zo" to { c -> TestManager.galbeZoTest(c) },
            "Traffic control" to TestManager::trafficControleTest,
            "Traffic jam" to TestManager::trafficJamTest,
        )
        for ((title, test) in tests) {
            list.addView(Button(context).apply {
                text = title
                setOnClickListener {
                    test(context)
                    dismiss()
                }
            })
        }
    }
}
