/*
 * Lists the clock-in items for this app and clocks in when one is tapped. The list comes from
 * ClockInViewModel through clockInResult. The clock-in request is made here in lifecycleScope and
 * posts the item id. On code 1 it marks today in SpClockIn. The list itself does not change after
 * a clock-in.
 */
package com.pritania.core.clock_in

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.cache.clockin.SpClockIn
import com.pritania.config.ConfigManager
import com.pritania.entity.ClockInBean
import com.pritania.http.RetrofitUtils
import com.silas.toast.ToastUtil
import kotlinx.coroutines.launch

/**
 * 每日打卡：列出打卡项（已安装应用的在前），点一项即今天在该项打卡
 */
class ClockInActivity : BaseActivity() {

    private val mAdapter = object : BaseQuickAdapter<ClockInBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: ClockInBean) {
            holder.setText(android.R.id.text1, item.name)
        }
    }

    override fun getLayout() = R.layout.activity_clock_in

    override fun initLayout() {
        initToolBar("每日打卡", "", null)
        val rv = findViewById<RecyclerView>(R.id.rv_clock_in)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mAdapter
        // Looks up the tapped item by position in the adapter's current data.
        mAdapter.setOnItemClickListener { _, _, position -> clockIn(mAdapter.data[position]) }
        val viewModel = ViewModelProvider(this).get(ClockInViewModel::class.java)
        // A null value is ignored, so an earlier list stays on screen.
        viewModel.clockInResult.observe(this) { list -> if (list != null) mAdapter.setList(list) }
        viewModel.getClockInList(hashMapOf("appId" to ConfigManager.getInstance().PLATFORM_ID))
    }

    private fun clockIn(item: ClockInBean) {
        // lifecycleScope ties the request to this activity, so it stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                val result = RetrofitUtils.getService(ClockInService::class.java).clockIn(hashMapOf("id" to item.id))
                // Every code other than 1 is shown as "already clocked in today", whatever the
                // server's reason was.
                if (result.code == 1) {
                    SpClockIn.setClockInToday()
                    ToastUtil.show("${item.name}打卡成功")
                } else {
                    ToastUtil.show("今天已经打过卡了")
                }
            } catch (e: Exception) {
                // An exception shows the network toast, and SpClockIn is not touched.
                ToastUtil.show("网络异常")
            }
        }
    }
}
