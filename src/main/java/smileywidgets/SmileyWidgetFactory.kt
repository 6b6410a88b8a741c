package smileywidgets

import android.content.Context
import prostatus.ProStatus

/**
 * What the dashboard smiley's widget is built with: whether the user has pro, so a custom smiley
 * is shown only to pro users (SmileyWidgetEnum.addViewToParent).
 */
class SmileyWidgetFactory {
    fun create(context: Context): Boolean = ProStatus().isPro(context)
}
