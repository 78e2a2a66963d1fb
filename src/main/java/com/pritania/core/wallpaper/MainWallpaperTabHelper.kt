/*
 * Wires the two-tab navigation of the wallpaper screen. It puts MainWallpaperAdapter on a
 * ViewPager2 and lets TabLayoutMediator give each tab a custom icon-and-label view. It then swaps
 * each tab's icon between its checked and plain drawables as the selection moves. The listener
 * finds the icon by R.id.tab_image inside the custom view, so the layout inflated in
 * getTabItemLayout must keep that id. A click sound plays on every selection.
 */
package com.pritania.core.wallpaper

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.util.MediaPlayerUtil
import androidx.viewpager2.widget.ViewPager2

class MainWallpaperTabHelper(private val activity: MainWallpaperActivity) {

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        view_pager.isUserInputEnabled = false //不能手动滑动Viewpager
        // With a limit of 2 and only two pages, both fragments stay created once the pager is laid
        // out.
        view_pager.offscreenPageLimit = 2
        view_pager.adapter = MainWallpaperAdapter(activity)

        // Each tab gets its starting icon and label here. Tab 0 starts with its checked icon
        // because getTabIcon returns the checked drawable for position 0 and the plain one for
        // position 1.
        TabLayoutMediator(tab_layout, view_pager) { tab, position ->
            tab.customView = getTabItemLayout(position, false)
        }.attach()

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                MediaPlayerUtil.playMusic(MyApplication.getAppContext(), R.raw.click)
                // A null tab or a position other than 0 or 1 matches no branch, so only the sound
                // plays.
                when (tab?.position) {
                    0 -> {
                        tab.customView?.findViewById<ImageView>(R.id.tab_image)?.setBackgroundResource(
                            R.mipmap.icon_pic_checked
                        )
                    }
                    1 -> {
                        tab.customView?.findViewById<ImageView>(R.id.tab_image)?.setBackgroundResource(
                            R.mipmap.icon_mine_checked
                        )
                    }
                }
            }

            // Returns the icon of the tab being left to its plain drawable, the counterpart of the
            // swap in onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        tab.customView?.findViewById<ImageView>(R.id.tab_image)?.setBackgroundResource(
                            R.mipmap.icon_pic
                        )
                    }
                    1 -> {
                        tab.customView?.findViewById<ImageView>(R.id.tab_image)?.setBackgroundResource(
                            R.mipmap.icon_mine
                        )
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun getTabItemLayout(position: Int, isShow: Boolean): View {
        // Inflated with no parent because the TabLayout adds the view itself once it becomes the
        // tab's customView.
        val checkTabView = LayoutInflater.from(activity).inflate(R.layout.tab_layout, null)
        val iv = checkTabView.findViewById<ImageView>(R.id.tab_image)
        val tv = checkTabView.findViewById<TextView>(R.id.tab_text)

        if (getTabIcon(position) != 0) {
            iv.setBackgroundResource(getTabIcon(position))
        }
        if (!TextUtils.isEmpty(getTabText(position))) {
            tv.text = getTabText(position)
        }
        return checkTabView
    }

    private fun getTabText(position: Int): String {
        return when (position) {
            0 -> "壁纸"
            1 -> "我的"
            else -> throw IndexOutOfBoundsException()
        }
    }

    private fun getTabIcon(position: Int): Int {
        return when (position) {
            0 -> R.mipmap.icon_pic_checked
            1 -> R.mipmap.icon_mine
            else -> throw IndexOutOfBoundsException()
        }
    }
}
