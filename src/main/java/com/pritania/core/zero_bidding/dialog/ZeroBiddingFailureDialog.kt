/*
 * Shows a centred, frameless dialog for one bidding record that is passed through the fragment
 * arguments. onCreateView fills the view fields, shows the record's product image, user-id overlay
 * and integral, passes the record id to the view model's read call and then attaches click
 * handlers. onStart gives the window a transparent background, dims what lies behind it and sets
 * its width from the screen width. Each button dismisses the dialog first; confirm also opens
 * ZeroBiddingActivity, and confirm and cancel then notify the optional Listener. Destroying the
 * dialog clears the main-dialog flag in SpConfig.
 */
package com.pritania.core.zero_bidding.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.pritania.R
import com.pritania.advertisement.InfoFlowAdHelper
import com.pritania.cache.config.SpConfig
import com.pritania.core.zero_bidding.ZeroBiddingActivity
import com.pritania.core.zero_bidding.ZeroBiddingViewModel
import com.pritania.core.zero_bidding.entity.OutBiddingInfo
import com.pritania.listener.OnFastClickListener
import com.pritania.model.ScoreModel
import com.pritania.util.ImageUtils
import com.pritania.util.PicUserIdUtil

/**
 * 弹出框
 */
class ZeroBiddingFailureDialog() : DialogFragment() {

    /**
     * The context argument is not kept; only the record is stored, under the key "itemBean" that
     * the itemBean getter reads back.
     */
    constructor(mContext: Context, itemBean: OutBiddingInfo.OutBiddingInfoBean) : this() {
        arguments = Bundle().apply { putSerializable("itemBean", itemBean) }
    }

    // The record is kept in the arguments, so a dialog that the system restores shows it again.
    val itemBean get() = requireArguments().getSerializable("itemBean") as OutBiddingInfo.OutBiddingInfoBean
    /**
     * This resolves through requireContext on every read, so reading it while the fragment is
     * detached throws IllegalStateException.
     */
    val mContext: Context get() = requireContext()

    /**
     * The listener lives only on this instance and not in the arguments, so a dialog that the
     * system recreates has no listener until setListener is called again.
     */
    private var listener: Listener? = null
    private var ivPhoto: ImageView? = null
    private var outCoin: TextView? = null
    private var confirm: TextView? = null
    private var outCancel: TextView? = null
    private var ivClose: ImageView? = null
    private var tvPhotoUserId: TextView? = null

    private var viewModel: ZeroBiddingViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置style
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle)
    }

    /**
     * Order matters: initView must run first, because initData and initListener work through the
     * view fields it assigns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_zero_bidding_failure, container, false)

        initView(view)
        initData()
        initListener()
        initResponseListener()

        return view
    }

    private fun initView(view: View) {
        ivPhoto = view.findViewById(R.id.iv_bidding_photo_failure)
        outCoin = view.findViewById(R.id.tv_bidding_coin_failure)
        confirm = view.findViewById(R.id.tv_bidding_send_failure)
        outCancel = view.findViewById(R.id.tv_bidding_know_failure)
        ivClose = view.findViewById(R.id.iv_bidding_close_failure)
        tvPhotoUserId = view.findViewById(R.id.tv_photo_userid)
        // Places the info-flow ad into the fl_ad container inside the dialog.
        InfoFlowAdHelper.initAd(requireActivity(), 37, view.findViewById<FrameLayout>(R.id.fl_ad))
    }


    private fun initData() {
        ImageUtils.loadCornersImage(ivPhoto, itemBean.productImg, 4)
        tvPhotoUserId?.let {
            val img = itemBean.productImg
            PicUserIdUtil.initPicUserId(img, it)
        }
        outCoin?.text = itemBean.integral.toString()


        // The view model is scoped to this fragment, so it lives as long as the dialog and not as
        // long as the host activity.
        viewModel = ViewModelProvider(this)[ZeroBiddingViewModel::class.java]

        // The id is sent as text; a record with id 42 is sent as "42".
        var outBiddingInfoId = ""
        if (itemBean != null) {
            outBiddingInfoId = itemBean.id.toString()
        }

        //阅读弹框信息
        viewModel?.getReadBiddingInfo(outBiddingInfoId)

        //更新 用户ScoreBean
        ScoreModel.getInstance().getUserScoreInfo {

        }
    }

    private fun initResponseListener() {

    }

    private fun initListener() {
        confirm?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                // The dismissal is requested before the activity starts and before the listener is
                // called.
                dismissAllowingStateLoss()

                startActivity(Intent(mContext, ZeroBiddingActivity::class.java))

                listener?.onConfirm()
            }

        })
        outCancel?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                dismissAllowingStateLoss()

                listener?.onCancel()
            }

        })

        ivClose?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The dialog already exists by onStart, so the non-null assertion holds here.
        val win = dialog!!.window
        //背景全透明
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val wl = win?.attributes
        wl?.gravity = Gravity.CENTER //设置重力
        wl?.dimAmount = 0.8f //设置dialog外其他内容变暗的程度
        // On a screen 1080 px wide, the width is (1080 * 0.88).toInt(), which is 950 px.
        wl?.width = (dm.widthPixels * 0.88).toInt() //设置dialog宽度为屏幕的0.88
        win?.attributes = wl
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    fun setListener(listener: Listener?) {
        this@ZeroBiddingFailureDialog.listener = listener
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is written only while it is true, and that happens whichever button closed the
        // dialog.
        if (SpConfig.getMainDialogShow()) {
            SpConfig.saveMainDialogShow(false)
        }
    }
}
