/*
 * Builds the tabs of a ViewPager2-backed tab bar from a list of Type entries: init attaches
 * IndexTabAdapter to the pager and links it to the TabLayout through TabLayoutMediator. The
 * mediator gives each tab an inflated custom view that shows the entry's title. A selection
 * listener restyles that view to bold pink when selected and normal gray when not. The listener is
 * registered before the mediator attaches, so the selections made during attach and by the final
 * selectTab call style the first tab.
 */
package com.pritania.core.index

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.R
import com.sw.basiclib.entity.Type

/**
 * @director
 *   福利页面tab助手
 */
class IndexTabHelper(private val mActivity: FragmentActivity, private val welfareTabList: List<Type>, private val fromSelectSkin: Boolean = false) {

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on swipe.
        view_pager.offscreenPageLimit = 5
        view_pager.isUserInputEnabled = true
        // Setting the adapter only when none exists means a repeated init call keeps the existing
        // adapter and its pages.
        if (view_pager.adapter == null) {
            view_pager.adapter = IndexTabAdapter(mActivity, welfareTabList, fromSelectSkin)
        }
        // The mediator calls this lambda once per pager position, so position must be a valid
        // index into welfareTabList.
        TabLayoutMediator(tab_layout, view_pager) { tab, position -> tab.customView = getTabItemLayout(position) }.attach()
        tab_layout.selectTab(tab_layout.getTabAt(0))
    }

    private fun getTabItemLayout(position: Int): View {
        // Inflated without a parent, since the tab layout owns the view once it is assigned as
        // customView.
        val view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab, null)
        view.findViewById<TextView>(R.id.tv_tab).text = getTabTitle(position)
        return view
    }

    private fun getTabTitle(position: Int): String {
        return welfareTabList[position].title
    }

    /**
     * Each styling step looks up tv_tab again; if the tab has no custom view, or it lacks tv_tab,
     * every step does nothing.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            tab.customView?.findViewById<TextView>(R.id.tv_tab)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tab.customView?.findViewById<TextView>(R.id.tv_tab)?.let {
                ContextCompat.getColor(mActivity, R.color.pink_text_color)
            }?.let {
                tab.customView?.findViewById<TextView>(R.id.tv_tab)?.setTextColor(
                    it
                )
            }
        } else {
            tab.customView?.findViewById<TextView>(R.id.tv_tab)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tab.customView?.findViewById<TextView>(R.id.tv_tab)?.let {
                ContextCompat.getColor(mActivity, R.color.gray_aaaaaa)
            }?.let {
                tab.customView?.findViewById<TextView>(R.id.tv_tab)?.setTextColor(
                    it
                )
            }
        }
    }
}
