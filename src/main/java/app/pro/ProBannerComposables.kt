package app.pro

import androidx.compose.runtime.MutableState

/**
 * R8-merged no-argument lambda; the one kind the code creates is the VMS portal's click on a closed
 * lane (kind 3), which clears the portal's dimmed flag as the other signs' clicks do (its long click
 * sets it).
 */
class ProBannerComposables(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        @Suppress("UNCHECKED_CAST")
        (target as MutableState<Boolean>).value = false
        return Unit
    }
}
