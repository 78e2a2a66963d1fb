/*
 * Connects a TabLayout to a ViewPager2 that cannot be swiped for the welfare screen. Each tab gets
 * an inflated custom view whose title comes from welfareTabList. The selection listener is added
 * before the mediator attaches, so selections made while tabs are built, or by the final selectTab
 * call, restyle tv_tab. The selected tab shows bold pink text, and the tab losing selection goes
 * back to normal black. init expects to be called once with both views.
 */
package com.pritania.core.new_user_welfare

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.R
import com.sw.basiclib.entity.Type

class NewUserWelfareTabHelper(private val activity: NewWelfareActivity, private var welfareTabList: List<Type>) {

    /**
     * 初始化
     */
    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        //添加事件
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) { }
        })
        //设置左右预加载页面数量
        if (welfareTabList.size > 1) {
            // Keeps every page alive. With 4 tabs the limit is 3 pages on each side, so switching
            // tabs never recreates a page. With a single tab the default is kept, because
            // ViewPager2 rejects a limit of 0.
            view_pager.offscreenPageLimit = welfareTabList.size - 1
        }
        //禁用滑动
        view_pager.isUserInputEnabled = false
        //设置Adapter
        if (view_pager.adapter == null) {
            // An adapter already on the pager is kept, so welfareTabList only supplies pages when
            // the pager has none.
            view_pager.adapter = NewUserWelfareTabAdapter(activity, welfareTabList)
        }
        //绑定
        TabLayoutMediator(tab_layout, view_pager) { tab, position ->
            tab.customView = getTabItemLayout(position)
        }.attach()

        //更新第一个TAB的字体样式
        tab_layout.selectTab(tab_layout.getTabAt(0))
    }

    /**
     * 自定义Tab布局
     */
    private fun getTabItemLayout(position: Int): View {
        val inflater = LayoutInflater.from(activity)
        // The view is inflated without a parent. The mediator installs it as the tab's customView,
        // and updateTabTextView later finds tv_tab inside it.
        val view = inflater.inflate(R.layout.item_tab, null)
        val tvTab = view.findViewById<TextView>(R.id.tv_tab)
        tvTab.text = getTabTitle(position)
        return view
    }

    //自定义TAB标题
    private fun getTabTitle(position: Int) = when (position) {
        // This branch compares position with itself, so it always matches. A position out of range
        // fails at the list lookup.
        position -> welfareTabList[position].title
        else -> throw IndexOutOfBoundsException()
    }

    //更新Tab字体样式
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        // A tab without a custom view or without tv_tab is skipped through the null-safe calls.
        if (isSelect) {
            val tvTab = tab.customView?.findViewById<TextView>(R.id.tv_tab)
            tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // The color is looked up only when tv_tab was found, and the text is then set in
            // pink_text_color.
            tvTab?.let { activity.let { context -> ContextCompat.getColor(context, R.color.pink_text_color) } }?.let { color ->
                tvTab.setTextColor(
                    color
                )
            }
        } else {
            val tvTab = tab.customView?.findViewById<TextView>(R.id.tv_tab)
            tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvTab?.let { activity.let { context -> ContextCompat.getColor(context, R.color.black) } }?.let { color ->
                tvTab.setTextColor(
                    color
                )
            }
        }
    }

}
