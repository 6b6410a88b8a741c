package el

import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import nl.talririx.R
import nl.talririx.features.invite.InviteEnterCodeFragment
import nl.talririx.features.invite.InviteFriendsFragment
import nl.talririx.features.invite.InviteRewardsFragment

/**
 * The invite screen's tabs, each page with its title: the user's friend code, the rewards, and
 * entering a friend's code (third, the tab a friend code link opens).
 */
class InvitePagerAdapter(context: ContextWrapper, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

    @JvmField
    val pages: List<Pair<Fragment, String>> = listOf(
        InviteFriendsFragment() to context.getString(R.string.invite_tab_friend_code),
        InviteRewardsFragment() to context.getString(R.string.invite_tab_rewards),
        InviteEnterCodeFragment() to context.getString(R.string.invite_tab_enter_code),
    )

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].first

    override fun getPageTitle(position: Int): CharSequence = pages[position].second
}
