package app.talrilio

/**
 * The token that [TalriLio] hands on to its main button; [id] tells the fab menus apart
 * (MainFabContent's menu is 0). The button's look comes from its FabOption and state.
 */
class FabModifierHolder(val id: Int)

/** The main fab's holder as MainFabContent names it: MainFab(0). */
fun MainFab(id: Int): FabModifierHolder = FabModifierHolder(id)
