/*
 * Supplies a ViewPager2 with two fragment pages: position 0 builds a new wallpaper list page and
 * position 1 a new mine page, each created when the adapter asks for it.
 */
package com.pritania.core.wallper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pritania.core.wallper.list.WallpaperListFragment
import com.pritania.core.wallper.mine.WallpaperMineFragment

/**
 * 壁纸 Tab ViewPager2 适配器
 * 两个 Tab：WallpaperListFragment、WallpaperMineFragment
 */
class WallpaperTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = PAGE_COUNT

    /**
     * Any position other than 0 or 1 falls back to the list page, though with PAGE_COUNT at 2 the
     * pager asks only for 0 and 1.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> WallpaperListFragment()
        1 -> WallpaperMineFragment()
        else -> WallpaperListFragment()
    }

    companion object {
        const val PAGE_COUNT = 2
    }
}
