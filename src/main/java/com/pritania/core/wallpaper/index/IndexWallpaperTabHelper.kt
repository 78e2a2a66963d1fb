/*
 * Turns a list of categories into a swipeable tab strip. A selection listener restyles each tab's
 * label. An IndexWallpaperPagerAdapter is attached only if the pager has none. TabLayoutMediator
 * then gives each tab a custom view titled from the list. Titles are looked up by pager position,
 * so the list given here must match the one the adapter was built from. The listener is registered
 * before the mediator attaches, so it is already in place when the tabs are first added. init
 * finally selects tab 0.
 */
package com.pritania.core.wallpaper.index

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.R
import com.sw.basiclib.entity.Type

class IndexWallpaperTabHelper(private val mFragment: Fragment,private var welfareTabList: List<Type> ,private var fromSelectSkin:Boolean = false){

    /**
     * Resolved on every access. requireActivity throws if the fragment is not attached, so
     * inflating and colour lookups work only while it is attached.
     */
    private val mActivity: FragmentActivity get() = mFragment.requireActivity()

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                //设置标签为选中状态
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                //设置标签为未选中状态
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        view_pager.offscreenPageLimit = 5
        view_pager.isUserInputEnabled = true
        // If the pager already has an adapter, that adapter and its fragments are kept when init
        // runs again on the same pager.
        if (view_pager.adapter == null){
            view_pager.adapter = IndexWallpaperPagerAdapter(mFragment,welfareTabList)
        }

        TabLayoutMediator(tab_layout, view_pager) { tab, position ->
            tab.customView = getTabItemLayout(position)
        }.attach()

        tab_layout.selectTab(tab_layout.getTabAt(0))
    }

    private fun getTabItemLayout(position: Int): View {
        val checkTabView =
            LayoutInflater.from(mActivity).inflate(R.layout.item_tab, null)
        // The title comes from welfareTabList at the same index the adapter used to build that
        // page's fragment.
        checkTabView.findViewById<TextView>(R.id.tv_tab).text = getTabTitle(position)
        return checkTabView
    }

    private fun getTabTitle(position: Int): String {
        when (position) {
            position -> return welfareTabList[position].title
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * 设置标签状态
     *
     * @param tab
     * @param isSelect
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        // Each branch sets both the typeface and the colour, so a tab's look depends only on its
        // latest selection event.
        if (isSelect) {
            tab.customView?.findViewById<TextView>(R.id.tv_tab)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tab.customView?.findViewById<TextView>(R.id.tv_tab)?.setTextColor(ContextCompat.getColor(mActivity, R.color.pink_text_color))
        } else {
            tab.customView?.findViewById<TextView>(R.id.tv_tab)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tab.customView?.findViewById<TextView>(R.id.tv_tab)?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_aaaaaa))
        }
    }
}
