/*
 * Backs a five-page ViewPager with one fragment and one title string per position. The fragments
 * are created up front and handed out by getItem. instantiateItem replaces them with whatever
 * instance the FragmentManager actually attaches. The page count comes from tabTitleIds, so that
 * array and both when blocks must list positions in the same order. The adapter also implements
 * ViewPager.OnPageChangeListener, with every callback left empty.
 */
package cradle.android.io.cradle.ui.home

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cradle.android.io.cradle.R
import cradle.android.io.cradle.ui.home.fragments.ContactsFragment
import cradle.android.io.cradle.ui.home.fragments.ContactsFragment_
import cradle.android.io.cradle.ui.home.fragments.ConversationFragment
import cradle.android.io.cradle.ui.home.fragments.ConversationFragment_
import cradle.android.io.cradle.ui.home.fragments.DialerFragment
import cradle.android.io.cradle.ui.home.fragments.DialerFragment_
import cradle.android.io.cradle.ui.home.fragments.SettingsFragment
import cradle.android.io.cradle.ui.home.fragments.SettingsFragment_
import cradle.android.io.cradle.ui.home.fragments.TeamFragment
import cradle.android.io.cradle.ui.home.fragments.TeamFragment_
import cradle.android.io.cradle.utils.d

class CradleFragmentPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm), ViewPager.OnPageChangeListener {
    private var contacts: ContactsFragment = ContactsFragment_()
    private var keypad: DialerFragment = DialerFragment_()
    private var settings: SettingsFragment = SettingsFragment_()
    private var team: TeamFragment = TeamFragment_()
    private var conversation: ConversationFragment = ConversationFragment_()

    private val tabTitleIds = intArrayOf(R.string.cd_tab_title_recent,
            R.string.cd_tab_title_contacts, R.string.cd_tab_title_keypad,
            R.string.cd_tab_title_team, R.string.cd_tab_title_settings)

    /**
     * Five entries, so positions run from 0 to 4.
     */
    override fun getCount(): Int = tabTitleIds.size

    override fun getItem(position: Int): Fragment {
        d("$this getItem $position")
        // Positions outside 0..4 fall back to the team fragment.
        return when (position) {
            0 -> conversation
            1 -> contacts
            2 -> keypad
            3 -> team
            4 -> settings
            else -> team
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Indexes tabTitleIds directly, so a position outside 0..4 throws instead of falling back.
        return context.resources.getString(tabTitleIds[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment the FragmentManager already holds for this position without
        // calling getItem, for example after the activity is recreated. Storing it keeps the
        // fields pointing at the attached instance.
        val obj = super.instantiateItem(container, position) as Fragment
        d("$this instantiateItem $position $obj ")
        when (position) {
            0 -> conversation = obj as ConversationFragment
            1 -> contacts = obj as ContactsFragment
            2 -> keypad = obj as DialerFragment
            3 -> team = obj as TeamFragment
            4 -> settings = obj as SettingsFragment
            else -> team = obj as TeamFragment
        }
        return obj
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}
}
