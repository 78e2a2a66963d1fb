/*
 * Pager adapter with one WelfareFragment per welfare type. FragmentStateAdapter creates each page
 * when it is needed and passes it the type id and its position. The page count follows the list
 * that was passed in.
 */
package com.pritania.core.index

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritania.core.welfare.WelfareFragment
import com.sw.basiclib.entity.Type

/**
 * 每个福利类型一页 WelfareFragment。选皮肤时的点击由 WelfareListener 按所在页面区分，
 * fromSelectSkin 在此不用
 */
class IndexTabAdapter(activity: FragmentActivity, private val welfareTabList: List<Type>, fromSelectSkin: Boolean) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = welfareTabList.size

    override fun createFragment(position: Int): Fragment = WelfareFragment.newInstance(welfareTabList[position].id, position)
}
