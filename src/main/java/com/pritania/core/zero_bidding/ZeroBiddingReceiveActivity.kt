/*
 * Shows one won product passed in through start and submits its claim through
 * ZeroBiddingService.receiveBiddingProduct with the saved token. A resultCode of 1 shows a success
 * toast and closes the screen. Any other code shows the server's message and keeps the screen
 * open. Any exception shows a network-error toast.
 */
package com.pritania.core.zero_bidding

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.cache.token.SpToken
import com.pritania.http.RetrofitUtils
import com.pritania.util.ImageUtils
import com.silas.toast.ToastUtil
import kotlinx.coroutines.launch

/**
 * 领取竞拍成功的商品：显示图片和名称，确认后提交领取，商品记入兑换记录
 */
class ZeroBiddingReceiveActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, id: Int, name: String, img: String, typeId: Int, from: String) {
            context.startActivity(Intent(context, ZeroBiddingReceiveActivity::class.java)
                .putExtra("id", id).putExtra("name", name).putExtra("img", img)
                .putExtra("typeId", typeId).putExtra("from", from))
        }
    }

    override fun getLayout() = R.layout.activity_zero_bidding_receive

    override fun initLayout() {
        initToolBar("领取商品", "", null)
        ImageUtils.loadCornersImage(findViewById(R.id.iv_product), intent.getStringExtra("img"), 8)
        findViewById<TextView>(R.id.tv_name)?.text = intent.getStringExtra("name")
        findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            // lifecycleScope cancels the request if the activity is destroyed first.
            lifecycleScope.launch {
                try {
                    // Missing id or typeId extras fall back to 0, and the request is still sent
                    // with those values.
                    val result = RetrofitUtils.getService(ZeroBiddingService::class.java).receiveBiddingProduct(
                        SpToken.getToken(), intent.getIntExtra("id", 0), intent.getIntExtra("typeId", 0))
                    if (result.resultCode == 1) {
                        ToastUtil.show("领取成功")
                        finish()
                    } else {
                        ToastUtil.show(result.resultMsg)
                    }
                } catch (e: Exception) {
                    ToastUtil.show("网络异常")
                }
            }
        }
    }
}
