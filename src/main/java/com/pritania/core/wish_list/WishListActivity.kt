/*
 * Lists the user's wishes in a single-column RecyclerView backed by WishListViewModel and opens
 * the detail screen for a tapped item. A load is requested on setup, on pull-to-refresh and on
 * every onResume. All results come back through the one getWishesListResult observer, which
 * replaces the adapter data and ends a running pull refresh.
 */
package com.pritania.core.wish_list

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.core.wish_list.adapter.WishListAdapter
import com.pritania.core.wish_list.entity.WishListBean
import com.pritania.listener.OnFastClickListener
import com.pritania.util.FastClickUtil

class WishListActivity : BaseActivity() {

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val titleView by lazy { toolbar.findViewById<TextView>(R.id.tv_title_name) }
    private val rvWishList by lazy { findViewById<RecyclerView>(R.id.rv_wish_list) }
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    /**
     * Nullable because it is only built in initThisView. initListener runs after that, so the item
     * click listener is set on a live adapter.
     */
    private var mAdapter: WishListAdapter? = null
    private val viewModel by lazy { ViewModelProvider(this).get(WishListViewModel::class.java) }
    override fun getLayout(): Int = R.layout.activity_wish_list
    private fun initData() {
    }

    override fun initLayout() {
        initData()
        initThisView()
        initListener()
        initResponseListener()
    }

    private fun initThisView() {
        titleView.text = "我的心愿单"
        mAdapter = WishListAdapter()
        rvWishList.adapter = mAdapter
        rvWishList.layoutManager = GridLayoutManager(this, 1)
        // Inflated against the RecyclerView with attachToRoot false, so it gets the list's layout
        // params but is handed to the adapter instead of being added to the list.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_wish_list, rvWishList, false)
        mAdapter?.setEmptyView(emptyView)
        val tvEmptyAddWish = emptyView.findViewById<TextView>(R.id.tv_empty_add_wish)
        tvEmptyAddWish.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                finish()
            }
        })
        viewModel.getWishList()
        refreshLayout.setOnRefreshListener {
            viewModel.getWishList()
        }
    }

    private fun initListener() {
        toolbar.setNavigationOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                finish()
            }
        })

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtil.isFastClick(view.id)) return@setOnItemClickListener
            // position indexes adapter.data directly, so it refers to the list last passed to
            // setNewInstance.
            val item = adapter.data[position] as WishListBean.Item
            WishInfoActivity.start(this, item)
        }
    }

    private fun initResponseListener() {
        viewModel.getWishesListResult.observe(this) { wishList ->
            // Null is a failed request and keeps the shown list; an empty one clears it and shows
            // the empty view.
            if (wishList != null) {
                mAdapter?.setNewInstance(wishList as MutableList<WishListBean.Item>)
            }
            // Loads started from setup or onResume do not begin a pull, so this check leaves the
            // refresh layout alone for them.
            if (refreshLayout.isRefreshing) {
                refreshLayout.finishRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requesting again on each resume refreshes the list when the user returns from another
        // screen.
        viewModel.getWishList()
    }
}
