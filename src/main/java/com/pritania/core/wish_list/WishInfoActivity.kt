/*
 * Shows the details of one wish passed in as a serialized WishListBean.Item and lets the user go
 * on to write another. start() stores the item under WISH_CONTENT. initLayout reads it back and
 * copies content, status and date into fields before filling the views and wiring the clicks. Both
 * of those steps read the fields, so the copy has to come first. The status picks both the label
 * shown and what the confirm button passes to EditWishActivity.
 */
package com.pritania.core.wish_list

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.core.wish_list.entity.WishListBean
import com.pritania.listener.OnFastClickListener
import com.pritania.util.ImageUtils

class WishInfoActivity : BaseActivity() {
    /**
     * content 心愿内容
     * date 心愿提交日期
     * status 心愿状态
     */
    private var content = ""
    private var date = ""
    private var status: Int = 0
    /**
     * Starts as an empty Item and is replaced in initLayout by the one carried in the intent.
     */
    private var showBean: WishListBean.Item = WishListBean.Item()

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val titleView by lazy { toolbar.findViewById<TextView>(R.id.tv_title_name) }
    private val tvWishContent by lazy { findViewById<TextView>(R.id.tv_wish_content) }
    private val tvWishDate by lazy { findViewById<TextView>(R.id.tv_wish_date) }
    private val tvWishStatus by lazy { findViewById<TextView>(R.id.tv_wish_status) }
    private val tvRule by lazy { findViewById<TextView>(R.id.tv_rule) }
    private val rlConfirm by lazy { findViewById<RelativeLayout>(R.id.rl_confirm) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
    private val ivImage by lazy { findViewById<ImageView>(R.id.iv_img) }
    private val llImage by lazy { findViewById<LinearLayout>(R.id.ll_image) }

    override fun getLayout(): Int = R.layout.activity_wish_info
    private fun initData() {

    }

    override fun initLayout() {
        // The cast is to a non-null type, so opening this screen without the WISH_CONTENT extra
        // fails here. start() is the one shown entry point that supplies it.
        showBean = intent.getSerializableExtra(WISH_CONTENT) as WishListBean.Item
        content = showBean.content
        status = showBean.status
        date = showBean.createDate
        // The image row is only shown when the wish has an image
        if (showBean.imgUrl.isNullOrEmpty()) {
            llImage.visibility = View.GONE
        } else {
            llImage.visibility = View.VISIBLE
            ImageUtils.loadImg(ivImage,showBean.imgUrl)
        }
        initData()
        initThisView()
        initListener()
        initResponseListener()
    }

    private fun initThisView() {
        //标题
        titleView.text = "心愿单";
        tvWishContent.text = content
        tvWishDate.text = date
        // Only status 1 gets the green delivered label and the offer to write another. Every other
        // value, 0 or 2 alike, falls into the completed branch.
        if (status == 1) {
            tvWishStatus.text = "愿望送达"
            tvWishStatus.setTextColor(resources.getColor(R.color.color_00e600))
            tvSave.text = "还没上架，再写一条"
        } else {
            tvWishStatus.text = "愿望完成"
            tvWishStatus.setTextColor(resources.getColor(R.color.color_78B7FF))
            tvSave.text = "继续许愿"
        }
    }

    private fun initListener() {
        toolbar.setNavigationOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                finish()
            }
        })
        rlConfirm.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // Status 1 reopens the editor pre-filled with this wish's text, and any other
                // status opens it blank. This screen finishes after either launch.
                if (status == 1) {
                    EditWishActivity.start(this@WishInfoActivity, content)
                } else {
                    EditWishActivity.start(this@WishInfoActivity, "")
                }
                finish()
            }
        })
        tvRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                toLinkPageNormal(WishRuleActivity::class.java)
            }
        })

    }

    private fun initResponseListener() {

    }

    companion object {
        private const val WISH_STATUS = "wish_status"
        private const val WISH_CONTENT = "wish_content"
        private const val WISH_DATE = "wish_date"
        /**
         * Lets Java callers write WishInfoActivity.start(...) without going through Companion.
         */
        @JvmStatic
        fun start(context: Context, item: WishListBean.Item) {
            context.startActivity(
                Intent(context, WishInfoActivity::class.java)
                    .putExtra(WISH_CONTENT, item)
            )
        }
    }
}
