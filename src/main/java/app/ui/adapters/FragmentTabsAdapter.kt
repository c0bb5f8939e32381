/*
 * Feeds a ViewPager2 from two lists that addFragment keeps in step: the page fragments by
 * position, and their tab titles. createFragment returns the stored instance itself rather than
 * building a new one.
 */
package app.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabsAdapter(fragmentManager: FragmentActivity) : FragmentStateAdapter(fragmentManager) {
    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
