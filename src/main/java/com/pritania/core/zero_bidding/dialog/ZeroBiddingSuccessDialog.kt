/*
 * Shows one won item in a centered, dimmed popup and hands the user on to the receive screen.
 * onCreateView inflates the layout. initView looks up the views and loads an ad, then initData
 * fills them from the bean in the arguments and starts or zeroes the countdown. Both buttons
 * report to an optional Listener and dismiss. onStart sizes the window, and onDestroy reports a
 * cancel and resets a flag in SpConfig.
 */
package com.pritania.core.zero_bidding.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pritania.R
import com.pritania.advertisement.InfoFlowAdHelper
import com.pritania.cache.config.SpConfig
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess
import com.pritania.listener.OnFastClickListener
import com.pritania.util.ImageUtils
import com.pritania.util.PicUserIdUtil
import com.pritania.widget.countdown.CountdownView

/**
 * Popup for one won item: a countdown to its endTime, its image and name, an ad, and a button that
 * opens the receive screen. The bean comes through the constructor and is kept in the arguments, so
 * a dialog that the system restores shows it again.
 */
class ZeroBiddingSuccessDialog() : DialogFragment() {

    /**
     * This constructor only fills the arguments; on restore the fragment system uses the
     * no-argument constructor and finds the same bundle.
     */
    constructor(mContext: Context, bean: ZeroBiddingSuccess.ZeroBiddingSuccessBean) : this() {
        arguments = Bundle().apply { putSerializable("bean", bean) }
    }

    /**
     * Read from the arguments on every access; requireArguments throws if no arguments were ever
     * set on this instance.
     */
    val bean get() = requireArguments().getSerializable("bean") as ZeroBiddingSuccess.ZeroBiddingSuccessBean
    val mContext: Context get() = requireContext()

    private var ivClose: ImageView? = null
    private var tvSend: TextView? = null
    private var tvName: TextView? = null
    private var ivPhoto: ImageView? = null
    private var timeDown: CountdownView? = null
    private var listener: Listener? = null
    private var tvPhotoUserId: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_zero_bidding_success, container, false)
        // initView must run first, because initData and initListener reach the views only through
        // these nullable fields.
        initView(rootView)
        initData()
        initListener()
        initResponseListener()
        return rootView
    }

    private fun initView(rootView: View) {
        timeDown = rootView.findViewById(R.id.cdv_bidding_time_success)
        ivPhoto = rootView.findViewById(R.id.iv_bidding_photo_success)
        tvName = rootView.findViewById(R.id.tv_bidding_product_name_success)
        tvSend = rootView.findViewById(R.id.tv_bidding_send_success)
        ivClose = rootView.findViewById(R.id.iv_bidding_close_success)
        tvPhotoUserId = rootView.findViewById(R.id.tv_photo_userid)
        InfoFlowAdHelper.initAd(requireActivity(), 38, rootView.findViewById(R.id.fl_ad))
    }

    private fun initData() {

        // Milliseconds left until endTime. For example, endTime 1,000,000 and now 940,000 give
        // 60,000, so the countdown runs for 60 s. A null or already passed endTime stops it and
        // shows all zeros instead.
        val start = this.bean.endTime?.minus(System.currentTimeMillis())
        if (start != null && start > 0) {
            timeDown?.start(start)
        } else {
            timeDown?.stop()
            timeDown?.allShowZero()
        }
        //加载图片
        ImageUtils.loadCornersImage(ivPhoto, this.bean.img, 4)
        val img = if (this.bean != null) this.bean.img else ""
        tvPhotoUserId?.let {
            PicUserIdUtil.initPicUserId(img, it)
        }
        //加载名称
        tvName?.text = this.bean.name
    }

    private fun initListener() {
        tvSend?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                //去邮寄
                listener?.onConfirm()
                ZeroBiddingReceiveActivity.start(mContext, bean.id, bean.name, bean.img, bean.typeId,"zero_bidding")
                dismissAllowingStateLoss()
            }
        })
        ivClose?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        timeDown?.stop()
    }

    override fun onStart() {
        super.onStart()
        // dialog!! throws if showsDialog is false. The width is 88% of the screen width, for
        // example 1080 px gives 950 px.
        val dialog = dialog!!
        val window = dialog.window
        if (null != window) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.dimAmount = 0.8f// 黑暗度, 0.0f不变暗，1.0完全黑暗
        params?.width = (dm.widthPixels * 0.88).toInt()
        window?.attributes = params
    }

    /**
     * The listener is a plain field, not part of the arguments, so a dialog restored by the system
     * has none and every listener call is skipped.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * onConfirm runs on a send tap; onCancel runs on a close tap and also from onDestroy,
     * whichever way the dialog goes away.
     */
    interface Listener {
        fun onCancel()
        fun onConfirm()
    }


    override fun onDestroy() {
        super.onDestroy()
        listener?.onCancel()
        // Resets the SpConfig main-dialog flag to false, writing only when it is currently true.
        if (SpConfig.getMainDialogShow()) {
            SpConfig.saveMainDialogShow(false)
        }
    }

    private fun initResponseListener() {
    }

}
