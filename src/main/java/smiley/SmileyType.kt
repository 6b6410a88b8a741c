package smiley

/** The option picked in the smiley sheet (TorneBexBottomSheet's onOptionClicked hands a [UiState]). */
typealias SmileyType = UiState
