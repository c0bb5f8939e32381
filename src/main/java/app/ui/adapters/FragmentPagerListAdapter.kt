/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager2, with one page for each list entry.
 */
package app.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter as BaseFragmentPagerAdapter

class FragmentPagerListAdapter(
    fa: FragmentActivity,
    val fragments: List<*>
) : BaseFragmentPagerAdapter(fa) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Entries are cast, so an element that is not a Fragment throws ClassCastException here.
        return fragments[position] as Fragment
    }
}
