/*
 * Pager adapter that gives each tab title its own page, showing that title centred in a TextView.
 */
package com.pritania.core.red_chat.adapter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 每个 tab 标题一页，页内显示该标题
 */
class RedChatSendTabAdapter(activity: FragmentActivity, private val tabList: List<String>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabList.size

    /**
     * The title is carried in the fragment's arguments, which Android restores when it recreates
     * the fragment.
     */
    override fun createFragment(position: Int): Fragment = TitleFragment().apply { arguments = bundleOf("title" to tabList[position]) }

    /**
     * A nested class rather than an inner one, with a no-argument constructor, which fragment
     * recreation requires.
     */
    class TitleFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                gravity = Gravity.CENTER
                text = arguments?.getString("title")
            }
    }
}
