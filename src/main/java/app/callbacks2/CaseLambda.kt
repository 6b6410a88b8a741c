package app.callbacks2

import app.hud.HudToastConfig
import rennorel.RennoRelLevel

/**
 * R8-merged predicate, told apart by [kind]: 7 matches a HUD warning toast that shows the text of
 * the GPS level [target] (the HUD drops the bad/no GPS warnings once the fix is good again).
 */
class CaseLambda(private val target: Any, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(p: Any?): Boolean = when (kind) {
        7 -> (p as HudToastConfig).text == (target as RennoRelLevel).text
        else -> false
    }
}
