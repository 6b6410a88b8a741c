package nl.talririx.controllers.fragments.achievements

import achievements.ui2.ProfileClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseViewBindingFragment
import app.binding.AchievementLogInBinding
import app.drararex.main.ActionObserver
import app.eventbus.EventBusSubscription
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

/**
 * The achievements page AchievementsActivity shows to a user who is not signed in
 * (R.id.achievementLogInFragment): a tap offers to create a profile or to log in, and the status bar icons
 * follow night mode.
 */
class AchievementLogInFragment : BaseViewBindingFragment<AchievementLogInBinding>() {

    private var nightmode: EventBusSubscription? = null

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): AchievementLogInBinding =
        AchievementLogInBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(ProfileClickListener(view, this))
        val observer = ActionObserver(this, 3)
        nightmode = NightmodeBus.busNightmodeActive.subscribe { observer(it) }
    }

    override fun onDestroyView() {
        nightmode?.unsubscribe()
        nightmode = null
        super.onDestroyView()
    }
}
