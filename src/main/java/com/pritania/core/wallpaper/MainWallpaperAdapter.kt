/*
 * Supplies the two pages of the wallpaper screen to a ViewPager2, creating a new fragment each
 * time a page is needed from a map of position-to-factory lambdas, so the page count is the map
 * size.
 */
package com.pritania.core.wallpaper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritania.core.wallpaper.index.IndexWallpaperFragment
import com.pritania.core.wallpaper.mine.MineWallpaperFragment

class MainWallpaperAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { IndexWallpaperFragment() },
        1 to { MineWallpaperFragment() }
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // A position with no factory, such as 2 or -1, gets null from the map and throws
        // IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
