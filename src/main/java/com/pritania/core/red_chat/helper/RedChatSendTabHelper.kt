/*
 * Connects a TabLayout to a swipeable ViewPager2 whose pages come from RedChatSendTabAdapter. The
 * tabs show the mTabList strings in the item_red_chat_send_tab layout. When a tab is selected, a
 * click sound plays and the tab gets bold black text on a yellow rounded background. The tab
 * losing selection gets normal gray text on a transparent background. The listener is registered
 * before the mediator attaches, so the tabs it builds are restyled on selection. init expects to
 * be called once with both views.
 */
package com.pritania.core.red_chat.helper

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.core.red_chat.adapter.RedChatSendTabAdapter
import com.pritania.util.MediaPlayerUtil

class RedChatSendTabHelper(private val mActivity: FragmentActivity, private var mTabList: List<String>) {

    /**
     * 初始化
     * @param tab_layout TabLayout控件
     * @param view_pager ViewPager2控件
     */
    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        //添加事件
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The sound plays on every selection change, including changes made by swiping,
                // because the mediator keeps the tab selection in step with the pager. It uses the
                // application context, not mActivity.
                MediaPlayerUtil.playMusic(MyApplication.getAppContext(), R.raw.click)
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        //设置左右预加载页面数量
        view_pager.offscreenPageLimit = 3
        //启用滑动
        view_pager.isUserInputEnabled = true
        //设置Adapter
        if (view_pager.adapter == null) {
            // The adapter is set only when the pager has none, so an adapter set earlier is kept
            // along with its own page list.
            view_pager.adapter = RedChatSendTabAdapter(mActivity, mTabList)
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
        val inflater = LayoutInflater.from(mActivity)
        // The view is inflated without a parent and becomes the tab's customView.
        // updateTabTextView later looks up tv_tab in it.
        val view = inflater.inflate(R.layout.item_red_chat_send_tab, null)
        val tvTab = view.findViewById<TextView>(R.id.tv_tab)
        tvTab.text = getTabTitle(position)
        return view
    }

    /**
     * 自定义TAB标题
     * @param position TAB下标
     */
    private fun getTabTitle(position: Int) = when(position) {
        // The branch always matches because position is compared with itself. An index out of
        // range fails at mTabList[position].
        position -> mTabList[position]
        else -> throw IndexOutOfBoundsException()
    }

    /**
     * 更新Tab字体样式
     * @param tab TAB
     * @param isSelect 是否选中
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {

        if (isSelect) {
            val tvTab = tab.customView?.findViewById<TextView>(R.id.tv_tab)
            tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvTab?.setTextColor(ContextCompat.getColor(mActivity, R.color.black))
            // Setting the background resource replaces any background the layout gave tv_tab.
            // Deselecting sets it to transparent rather than restoring that original background.
            tvTab?.setBackgroundResource(R.drawable.shape_rect_yellow_cornners12)
        } else {
            val tvTab = tab.customView?.findViewById<TextView>(R.id.tv_tab)
            tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvTab?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9F9F9F))
            // Every tab losing selection is reset here, so only the selected tab keeps the yellow
            // highlight.
            tvTab?.setBackgroundResource(R.color.transparent)
        }
    }

}
