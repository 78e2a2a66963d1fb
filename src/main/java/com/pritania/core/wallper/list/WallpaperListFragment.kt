/*
 * Shows a two-column staggered grid of wallpapers that WallpaperListViewModel fetches page by
 * page. onViewCreated wires up the views, the click and paging listeners and the LiveData observer
 * before the first load, because results arrive only through that observer. page and isLoadMore
 * record which request is pending. The observer reads isLoadMore to decide whether to append to
 * the list or replace it, and whether to tell the load-more module to stop, fail or continue. A
 * tapped item is saved to browse history and opened in WallpaperDetailActivity.
 */
package com.pritania.core.wallper.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pritania.R
import com.pritania.core.wallper.detail.WallpaperDetailActivity
import com.pritania.core.wallper.history.BrowseHistoryManager

/**
 * 壁纸列表 Fragment
 * 两列瀑布流 StaggeredGridLayoutManager + WallpaperListAdapter，支持下拉刷新与加载更多
 * 持有成员变量: page
 */
class WallpaperListFragment : Fragment() {

    // 持有成员变量
    private var page = 1
    /**
     * Set to true by load-more and reset to false only by a refresh, so it stays true across
     * consecutive pages.
     */
    private var isLoadMore = false

    private lateinit var viewModel: WallpaperListViewModel

    private val adapter by lazy { WallpaperListAdapter() }

    private var rvWallpaper: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var ll404: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_wallpaper_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(WallpaperListViewModel::class.java)

        rvWallpaper = view.findViewById(R.id.rv_wallpaper)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        ll404 = view.findViewById(R.id.ll_wallpaper_404)

        initRecyclerView()
        initListener()
        observeData()
        loadData(isRefresh = true)
    }

    // 瀑布流
    private fun initRecyclerView() {
        rvWallpaper?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvWallpaper?.adapter = adapter

        // getOrNull skips a click whose position no longer matches the adapter data.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            // 记录浏览历史并跳转大图页，传 img + name
            BrowseHistoryManager.addRecord(item)
            WallpaperDetailActivity.start(context, item.img, item.name)
        }
    }

    // 下拉刷新与加载更多
    private fun initListener() {
        refreshLayout?.setOnRefreshListener { loadData(isRefresh = true) }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // page is advanced before the request is sent; the observer steps it back if the
            // result is null.
            page++
            isLoadMore = true
            viewModel.loadWallpapers(page)
        }
    }

    private fun observeData() {
        viewModel.wallpaperList.observe(viewLifecycleOwner) { list ->
            refreshLayout?.finishRefresh()
            // An empty result ends load-more while paging; a failed one (null) takes the page back
            // and lets the same page be requested again. On refresh, the 404 view shows only if
            // nothing is already displayed, and existing items stay.
            if (list.isNullOrEmpty()) {
                if (isLoadMore && list == null) { page--; adapter.loadMoreModule.loadMoreFail() }
                else if (isLoadMore) adapter.loadMoreModule.loadMoreEnd()
                else if (adapter.data.isEmpty()) ll404?.visibility = View.VISIBLE
            } else {
                ll404?.visibility = View.GONE
                if (isLoadMore) adapter.addData(list) else adapter.setList(list)
                // A page with fewer than 20 items is treated as the last one; for example, 20
                // items keep load-more on, while 19 end it.
                if (list.size < 20) adapter.loadMoreModule.loadMoreEnd()
                else adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // A refresh restarts at page 1 and clears isLoadMore, so the next result replaces the list
        // through setList.
        if (isRefresh) {
            page = 1
            isLoadMore = false
        }
        viewModel.loadWallpapers(page)
    }

}
