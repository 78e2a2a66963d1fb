/*
 * Shows the browsing history as a two-column vertical staggered grid backed by
 * WallpaperDescAdapter. Records are read from BrowseHistoryManager in onResume, so the list is
 * reloaded every time the screen comes back to the foreground. Tapping an item opens
 * WallpaperPicDetailActivity with that item's image and name.
 */
package com.pritania.core.wallpaper.mine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.core.wallpaper.index.WallpaperDescAdapter
import com.pritania.core.wallpaper.index.WallpaperPicDetailActivity
import com.pritania.core.wallper.history.BrowseHistoryManager

/**
 * 浏览记录
 */
class WallpaperRecordActivity : BaseActivity() {

    private val adapter by lazy { WallpaperDescAdapter() }
    /**
     * This is nullable because it is only assigned in initLayout, and refreshRecords uses a safe
     * call on it.
     */
    private var llEmpty: View? = null

    override fun getLayout(): Int = R.layout.activity_wallpaper_record

    override fun initLayout() {
        initToolBar("浏览记录", "", null)

        val rvRecord = findViewById<RecyclerView>(R.id.rv_record)
        llEmpty = findViewById(R.id.ll_record_empty)

        rvRecord.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvRecord.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            WallpaperPicDetailActivity.start(this, item.img, item.name)
        }
    }

    /**
     * Reloading here, rather than once in initLayout, means the list is re-read on every return to
     * this screen.
     */
    override fun onResume() {
        super.onResume()
        refreshRecords()
    }

    private fun refreshRecords() {
        val records = BrowseHistoryManager.getRecords()
        adapter.setList(records)
        // With zero records the empty view is shown; with any records it is removed from layout.
        llEmpty?.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
    }
}
