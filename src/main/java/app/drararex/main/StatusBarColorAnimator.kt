/*
 * Applies each animated color frame to three places: the toolbar background, the window status bar
 * and, when present, the main fragment's tab layout, so they change color together.
 */
package app.drararex.main

import android.animation.ValueAnimator
import app.binding.TabPagerBinding
import app.binding.ToolbarScreenBinding
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.features.talvera.main.TalveRaMainFragment

class StatusBarColorAnimator(
    private val binding: ToolbarScreenBinding,
    private val colorAnimator: ValueAnimator,
    private val activity: TalveRaMainActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        binding.toolbar.setBackgroundColor(
            colorAnimator
                .animatedValue as Int
        )
        activity.window.statusBarColor = colorAnimator.animatedValue as Int


        // The nav host and the first child fragment must both be attached before the tab layout
        // binding is touched. A first child that is not a TalveRaMainFragment is skipped.
        if (activity.navHostFragment.isAdded) {
            (activity.navHostFragment.childFragmentManager.fragments[0] as? TalveRaMainFragment)?.also { talveRaMainFragment ->
                (colorAnimator.animatedValue as Int).let { color ->
                    if (talveRaMainFragment.isAdded) {
                        (talveRaMainFragment.binding as TabPagerBinding?)?.tabLayout?.setBackgroundColor(color)
                    }
                }
            }

        }
    }
}
