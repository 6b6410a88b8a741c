package app.dialogs

import app.ui.binding.ScreenLayoutBinding
import nl.talririx.fmcore.data.enums.CustomViewWidth

/**
 * The pro subscription sheet's layout steps (MapActions, ScreenActions and ValueMapper kind 0):
 * its views and the state of the sheet that shows them.
 */
class ProBannerComposables(val binding: ScreenLayoutBinding, val sheetState: SheetState) {

    /** Where and how the sheet shows: its top offset (dp), the width of its custom view, hidden or compact. */
    class SheetState(
        var topOffset: Int = 0,
        var customWidth: CustomViewWidth = CustomViewWidth.MATCH_DIALOG,
        var isHidden: Boolean = false,
        var isCompact: Boolean = false,
    )
}
