/*
 * Pager adapter that creates one NewUserWelfareFragment per type when it is needed, passing the
 * type id and the page position. Only a NewWelfareActivity can host it.
 */
package com.pritania.core.new_user_welfare

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sw.basiclib.entity.Type

/**
 * 每个福利类型一页 NewUserWelfareFragment
 */
class NewUserWelfareTabAdapter(activity: NewWelfareActivity, private val welfareTabList: List<Type>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = welfareTabList.size

    override fun createFragment(position: Int): Fragment = NewUserWelfareFragment.newInstance(welfareTabList[position].id, position)
}
