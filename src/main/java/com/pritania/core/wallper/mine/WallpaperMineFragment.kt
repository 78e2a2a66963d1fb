/*
 * Profile page of the wallpaper section. It shows the user's name or a login prompt, plus a
 * two-column grid of browse history from BrowseHistoryManager. Both are reloaded in every
 * onResume. Tapping an item opens WallpaperDetailActivity, and the clear button empties both the
 * stored history and the grid.
 */
package com.pritania.core.wallper.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pritania.R
import com.pritania.core.wallper.detail.WallpaperDetailActivity
import com.pritania.core.wallper.history.BrowseHistoryManager
import com.pritania.core.wallper.list.WallpaperListAdapter
import com.sw.basiclib.cache.user.SpUser

/**
 * 我的：用户名（未登录显示“点击登录”）、浏览记录、清空记录
 */
class WallpaperMineFragment : Fragment() {

    private val adapter by lazy { WallpaperListAdapter() }
    /**
     * Kept from onViewCreated so that onResume can update the name.
     */
    private var tvName: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_wallpaper_mine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvName = view.findViewById(R.id.tv_mine_name)
        val rvRecord = view.findViewById<RecyclerView>(R.id.rv_record)
        // A staggered grid lets items of different heights pack into two columns.
        rvRecord.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvRecord.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            WallpaperDetailActivity.start(context, item.img, item.name)
        }
        view.findViewById<View>(R.id.tv_clear).setOnClickListener {
            BrowseHistoryManager.clear()
            // Clears the stored history first, then empties the grid right away instead of waiting
            // for the next onResume.
            adapter.setList(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次回到本页刷新：登录可能刚完成，详情页可能刚打开过
        tvName?.text = if (SpUser.checkLogin()) SpUser.getUserInfo().name else "点击登录"
        adapter.setList(BrowseHistoryManager.getRecords())
    }
}
