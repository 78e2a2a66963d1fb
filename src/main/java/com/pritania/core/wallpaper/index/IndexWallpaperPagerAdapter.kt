/*
 * Builds every page fragment up front, one IndexWallpaperDescFragment per category, passing the
 * category id and its list index. createFragment hands back those same instances by position.
 */
package com.pritania.core.wallpaper.index

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sw.basiclib.entity.Type

class IndexWallpaperPagerAdapter(fragment: Fragment,welfareTabList: List<Type>) : FragmentStateAdapter(fragment) {

    private val fragments: ArrayList<Fragment> = ArrayList()
    init {
        var i: Int = 0
        welfareTabList.forEach { item->
            fragments.add(IndexWallpaperDescFragment.newInstance(item.id,i))
            i += 1
        }

    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
