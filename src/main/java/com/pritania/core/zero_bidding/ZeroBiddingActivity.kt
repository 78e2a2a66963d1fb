/*
 * Shows the zero-price auction screen: a product list and a deal-announcement list, each filled
 * from ZeroBiddingViewModel LiveData, plus dialogs for outbid and won records. initLayout attaches
 * adapters and observers, registers the view-model listener, and only then starts the four
 * requests. The listener callbacks read each record list back from the view model and pick a
 * dialog by its size.
 */
package com.pritania.core.zero_bidding

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.core.zero_bidding.dialog.ZeroBiddingFailureDialog
import com.pritania.core.zero_bidding.dialog.ZeroBiddingFailureMoreDialog
import com.pritania.core.zero_bidding.dialog.ZeroBiddingSuccessDialog
import com.pritania.core.zero_bidding.dialog.ZeroBiddingSuccessMoreDialog
import com.pritania.core.zero_bidding.entity.ZeroProduct.ZeroProductBean
import com.pritania.core.zero_bidding.entity.ZeroProductPublicityBean.ProductPublicityBean
import com.pritania.util.ImageUtils

/**
 * 0元竞拍：成交公示和竞拍商品（已安装应用的在前）；进入时有出价被超越或竞拍成功的记录就弹框，
 * 一条用单个弹框，多条用可切换的弹框
 */
class ZeroBiddingActivity : BaseActivity() {

    private lateinit var viewModel: ZeroBiddingViewModel

    /**
     * Each row shows the image with corner value 8, the name and the current bid; integral 120
     * becomes "当前出价 120 金币".
     */
    private val productAdapter = object : BaseQuickAdapter<ZeroProductBean, BaseViewHolder>(R.layout.item_zero_product) {
        override fun convert(holder: BaseViewHolder, item: ZeroProductBean) {
            ImageUtils.loadCornersImage(holder.getView(R.id.iv_product), item.img, 8)
            holder.setText(R.id.tv_name, item.name).setText(R.id.tv_integral, "当前出价 ${item.integral} 金币")
        }
    }

    /**
     * Uses the platform's single-TextView row, so each announcement is one line built from user
     * name, coins and product name.
     */
    private val publicityAdapter = object : BaseQuickAdapter<ProductPublicityBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: ProductPublicityBean) {
            holder.setText(android.R.id.text1, "${item.userName} 以 ${item.integral} 金币拍得 ${item.productName}")
        }
    }

    override fun getLayout() = R.layout.activity_zero_bidding

    override fun initLayout() {
        initToolBar("0元竞拍", "", null)
        // ?.let skips setup when the layout has no such view, instead of crashing.
        findViewById<RecyclerView>(R.id.rv_zero_product)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = productAdapter
        }
        findViewById<RecyclerView>(R.id.rv_zero_publicity)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = publicityAdapter
        }
        viewModel = ViewModelProvider(this)[ZeroBiddingViewModel::class.java]
        // Null keeps the current rows; any list, even an empty one, replaces them through setList.
        viewModel.zeroProductListResult.observe(this) { if (it != null) productAdapter.setList(it) }
        viewModel.zeroProductListPublicityResult.observe(this) { if (it != null) publicityAdapter.setList(it) }
        viewModel.setListener(object : ZeroBiddingViewModel.Listener {
            override fun runOutBiddingInfo() {
                // Reads the LiveData value at call time, so the view model needs to have set it
                // before calling back.
                val list = viewModel.outBiddingInfoResult.value
                if (list.isNullOrEmpty()) return
                // One record opens the single dialog with list[0]; two or more open the switchable
                // dialog with the whole list.
                if (list.size == 1) {
                    ZeroBiddingFailureDialog(this@ZeroBiddingActivity, list[0]).show(supportFragmentManager, "ZeroBiddingFailureDialog")
                } else {
                    ZeroBiddingFailureMoreDialog(this@ZeroBiddingActivity, list).show(supportFragmentManager, "ZeroBiddingFailureMoreDialog")
                }
            }

            override fun runSuccessBiddingInfo() {
                val list = viewModel.successBiddingResult.value
                if (list.isNullOrEmpty()) return
                if (list.size == 1) {
                    ZeroBiddingSuccessDialog(this@ZeroBiddingActivity, list[0]).show(supportFragmentManager, "ZeroBiddingSuccessDialog")
                } else {
                    ZeroBiddingSuccessMoreDialog(this@ZeroBiddingActivity, list).show(supportFragmentManager, "ZeroBiddingSuccessMoreDialog")
                }
            }
        })
        // The four requests start last, after the observers and the listener are attached.
        viewModel.queryZeroProduct()
        viewModel.queryZeroProductPublicity()
        viewModel.toGetOutBiddingInfo()
        viewModel.getBiddingSuccess()
    }

    override fun onDestroy() {
        // The view model can outlive this activity, so the listener is dropped before the activity
        // is destroyed.
        viewModel.setListener(null)
        super.onDestroy()
    }
}
