/*
 * Shows several won items at once: a horizontal list of them, a detail area with one item's image,
 * name and countdown, and a button that opens the receive screen for that item. initData gives the
 * list to the adapter and shows item 0. When the adapter reports a position through itemChange,
 * the detail area and the bean field switch to that item, so the send button acts on the item last
 * shown. Window sizing works as in ZeroBiddingSuccessDialog, but onDestroy here makes no listener
 * call.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritania.R
import com.pritania.advertisement.InfoFlowAdHelper
import com.pritania.cache.config.SpConfig
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity
import com.pritania.core.zero_bidding.adpter.ZeroBiddingSuccessDialogAdapter
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess
import com.pritania.listener.OnFastClickListener
import com.pritania.util.ImageUtils
import com.pritania.util.PicUserIdUtil
import com.pritania.widget.countdown.CountdownView

class ZeroBiddingSuccessMoreDialog() : DialogFragment() {

    /**
     * The list is copied into an ArrayList because putSerializable needs a Serializable value and
     * the List interface is not one.
     */
    constructor(mContext: Context, list: List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>) : this() {
        arguments = Bundle().apply { putSerializable("list", ArrayList(list)) }
    }

    // The items are kept in the arguments, so a dialog that the system restores shows them again.
    @Suppress("UNCHECKED_CAST")
    val list get() = requireArguments().getSerializable("list") as List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>
    val mContext: Context get() = requireContext()

    private var ivClose: ImageView? = null
    private var tvSend: TextView? = null
    private var tvName: TextView? = null
    private var ivPhoto: ImageView? = null
    private var mRvRecord: RecyclerView? = null
    private var timeDown: CountdownView? = null
    private var listener: Listener? = null
    private var nowPid = ""
    private var tvPhotoUserId: TextView? = null
    /**
     * Created once per fragment instance, so a view rebuilt for the same instance reuses this
     * adapter.
     */
    private val mAdapter by lazy {
        ZeroBiddingSuccessDialogAdapter()
    }

    /**
     * The item whose details are shown; null until initData runs, then item 0 until itemChange
     * picks another.
     */
    private var bean: ZeroBiddingSuccess.ZeroBiddingSuccessBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_zero_bidding_success_more, container, false)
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
        mRvRecord = rootView.findViewById(R.id.rv_zero_bidding_success_record)
        tvPhotoUserId = rootView.findViewById(R.id.tv_photo_userid)
        InfoFlowAdHelper.initAd(requireActivity(), 38, rootView.findViewById(R.id.fl_ad))
    }

    private fun initData() {
        mRvRecord?.adapter = mAdapter
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRvRecord?.layoutManager = layoutManager
        // itemChange later indexes this same list with the position the adapter reports.
        mAdapter.setList(list)

        //加载图片
        ImageUtils.loadCornersImage(ivPhoto, list[0].img, 8)
        val img = if (this.list != null && list.size > 0) this.list[0].img else ""
        tvPhotoUserId?.let {
            PicUserIdUtil.initPicUserId(img, it)
        }
        //加载名称
        tvName?.text = list[0].name
        nowPid = list[0].pid.toString()
        // Same countdown rule as the single dialog. For example, 30,000 ms left starts a 30 s
        // countdown, while a null or past endTime shows zeros.
        val start = list[0].endTime?.minus(System.currentTimeMillis())
        if (start != null && start > 0) {
            timeDown?.start(start)
        } else {
            timeDown?.stop()
            timeDown?.allShowZero()
        }

        // The send button acts on this item until itemChange picks another.
        bean = list[0]

    }

    private fun initListener() {
        tvSend?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                //去邮寄
                if (bean != null) {
                    ZeroBiddingReceiveActivity.start(mContext, bean!!.id, bean!!.name, bean!!.img, bean!!.typeId,"zero_bidding")
                }
                listener?.onConfirm()
                dismissAllowingStateLoss()
            }
        })
        ivClose?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
        })
        // When the adapter reports position 1, bean, image, name and countdown all switch to
        // list[1], and a later send opens the receive screen for that item. A position outside the
        // list throws.
        mAdapter.setListener(object : ZeroBiddingSuccessDialogAdapter.Listener {
            override fun itemChange(position: Int) {
                bean = list[position]
                //加载图片
                ImageUtils.loadCornersImage(ivPhoto, list[position].img, 4)
                val img = if (list != null && list.size > 0) list[position].img else ""
                tvPhotoUserId?.let {
                    PicUserIdUtil.initPicUserId(img, it)
                }
                //加载名称
                tvName?.text = list[position].name
                // The countdown is started again with the new item's remaining time, or stopped
                // and zeroed if that time is null or past.
                val start = list[position].endTime?.minus(System.currentTimeMillis())
                if (start != null && start > 0) {
                    timeDown?.start(start)
                } else {
                    timeDown?.stop()
                    timeDown?.allShowZero()
                }
            }

        })
    }

    override fun onStop() {
        super.onStop()
        timeDown?.stop()
    }

    override fun onStart() {
        super.onStart()
        // dialog!! throws if showsDialog is false. The window is centered, dimmed to 0.8 and 88%
        // of the screen width wide, for example 720 px gives 633 px.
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
     * The listener is not kept in the arguments, so after a system restore it is null and its
     * calls are skipped.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onCancel()
        fun onConfirm()
    }


    /**
     * Only the SpConfig main-dialog flag is reset here, and it is written only when it is true.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (SpConfig.getMainDialogShow()) {
            SpConfig.saveMainDialogShow(false)
        }
    }

    private fun initResponseListener() {
    }

}
