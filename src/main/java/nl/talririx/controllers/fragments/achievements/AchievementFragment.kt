package nl.talririx.controllers.fragments.achievements

import achievements.ui2.AchievementBitmapCallback
import achievements.ui2.AchievementNameComparator
import achievements.ui2.AchievementSpeedReference
import achievements.ui2.HiltAchievementFragment
import achievements.ui2.LocationReference
import achievements.ui2.MultiClickListener
import achievements.ui2.SensitivityReference
import achievements.ui2.SignalScreenReference
import achievements.ui2.ThunkAction
import adapters.BaseListItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountManager
import app.binding.ScrollableListBinding
import app.core.AppPrefs
import app.eventbus.EventBusSubscription
import app.statistics.ResetStatisticCallback
import com.parse.FunctionCallback
import com.parse.ParseCloud
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.enums.UserStatistic
import nl.talririx.fmcore.models.eventbuses.busHighestSpeedChanged
import nl.talririx.fmcore.models.eventbuses.busSprintChanged
import nl.talririx.fmcore.models.eventbuses.busTotalDistanceInKm
import nl.talririx.fmcore.models.eventbuses.busTotalTimeDrivenInMilliseconds
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.models.listitems.achievement.AchievementListItem
import text.Analytics
import trip.achievement.AchievementManager
import app.core.DurationFormatter
import app.core.DurationStyle
import app.util.DistanceFormatter

/**
 * The achievements screen of AchievementsActivity (R.id.achievementFragment, shown to a signed-in user): the
 * user's avatar, name and e-mail, the driving statistics (top sprint, top speed, distance and time driven,
 * which follow the statistics buses) and the achievements sorted by their localized names. A tap on the
 * statistics offers to reset the top sprint or the top speed.
 *
 * View roles in ScrollableListBinding: titleText top sprint, valueText top speed, countText distance,
 * footerText time driven, noteText achieved count.
 */
@AndroidEntryPoint
class AchievementFragment : HiltAchievementFragment<ScrollableListBinding>() {

    private val subscriptions = ArrayList<EventBusSubscription>()
    private val adapter = BaseListItemAdapter()

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ScrollableListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_achievement, container, false)
        return ScrollableListBinding(
            view as NightmodeConstraintLayout, view.findViewById(R.id.itemsList), view.findViewById(R.id.titleText),
            view.findViewById(R.id.valueText), view.findViewById(R.id.leftColumn), view.findViewById(R.id.rightColumn),
            view.findViewById(R.id.avatarImage), view.findViewById(R.id.nameText), view.findViewById(R.id.emailText),
            view.findViewById(R.id.countText), view.findViewById<NestedScrollView>(R.id.scrollContainer),
            view.findViewById(R.id.footerText), view.findViewById(R.id.noteText)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.itemsList.layoutManager = LinearLayoutManager(view.context)
        binding.itemsList.adapter = adapter
        binding.leftColumn.setOnClickListener(MultiClickListener(binding.leftColumn, this, 0))
        binding.rightColumn.setOnClickListener(MultiClickListener(binding.rightColumn, this, 0))
        val sprint = LocationReference(this, 0)
        val duration = SensitivityReference(this, 0)
        subscriptions.add(busSprintChanged.subscribe { sprint(it) })
        subscriptions.add(busHighestSpeedChanged.subscribe(AchievementSpeedReference(this)))
        subscriptions.add(busTotalDistanceInKm.subscribe(SignalScreenReference(this, 0)))
        subscriptions.add(busTotalTimeDrivenInMilliseconds.subscribe { duration(it) })
        updateUI()
        // Achieved achievements whose pop-up was not shown yet get their dialog.
        view.post(ThunkAction(this, view)::invoke)
    }

    override fun onDestroyView() {
        subscriptions.forEach { it.unsubscribe() }
        subscriptions.clear()
        super.onDestroyView()
    }

    /** Shows the stored statistics, the user and the achievements. */
    fun updateUI() {
        val context = context ?: return
        val binding = binding ?: return
        // The preference holds seconds; the bus and onSpeedSelected use milliseconds.
        onSpeedSelected((AppPrefs.topSprint.getFloat(context) * 1000).toInt())
        onSpeedChanged(AppPrefs.topSpeed.getInt(context))
        val user = AccountManager.getInstance(context).user
        binding.nameText.text = user?.fullName ?: ""
        binding.emailText.text = user?.email ?: ""
        AchievementBitmapCallback(this).onBitmapLoaded(user?.profilePicture)
        val achievements = AchievementManager.getInstance(context).achievements.filter { it.isVisible(context) }
        binding.noteText.showValue("${achievements.count { it.isAchieved(context) }}/${achievements.size}")
        adapter.setListItems(achievements.sortedWith(AchievementNameComparator<Any>(this)).map { AchievementListItem(it) })
    }

    /** The top 0-100 sprint in milliseconds; 0 means none yet. */
    fun onSpeedSelected(sprintMillis: Int) {
        binding?.titleText?.showValue(if (sprintMillis <= 0) "-" else DistanceFormatter.format(sprintMillis / 1000f))
    }

    /** The highest speed driven, in km/h. */
    fun onSpeedChanged(speed: Int) {
        binding?.valueText?.showValue(speed.toString())
    }

    /** The total distance driven, in km. */
    fun onDistanceChanged(distanceKm: Long) {
        binding?.countText?.showValue(distanceKm.toString())
    }

    /** The total time driven, in the app's duration format. */
    fun onDurationChanged(durationMillis: Long) {
        binding?.footerText?.showValue(DurationFormatter.formatDuration((durationMillis / 60000).toInt(), requireContext(), DurationStyle.DEFAULT))
    }

    /** Resets the top sprint on the server; [onReset] runs once the call has finished. */
    fun resetSprint(onReset: () -> Unit) = resetStatistic(UserStatistic.TOP_SPRINT, "top sprint", onReset)

    /** Resets the top speed on the server; [onReset] runs once the call has finished. */
    fun resetTopSpeed(onReset: () -> Unit) = resetStatistic(UserStatistic.TOP_SPEED, "top speed", onReset)

    private fun resetStatistic(statistic: UserStatistic, name: String, onReset: () -> Unit) {
        val context: Context = context ?: return
        val params = HashMap<String, Any?>()
        params["fields"] = listOf(statistic.backendType)
        val callback = ResetStatisticCallback(context as FragmentContextWrapper, statistic)
        ParseCloud.callFunctionInBackground("resetStatistic", params, FunctionCallback<Any?> { result, e ->
            callback.done(result, e)
            onReset()
        })
        Analytics.logEvent(context, "reset_driving_statistics", StringParam("statistic", name))
    }
}
