/*
 * Shows a centred, frameless dialog for several bidding records, which are passed as a list
 * through the fragment arguments. A horizontal RecyclerView lists every record, while the header
 * area shows one record's image, user-id overlay and integral. At first the header shows the first
 * record; when the adapter reports a selected position, the header and nowPid are refreshed from
 * that entry. All record ids are joined into one comma-separated string for a single read call on
 * the view model. The buttons dismiss the dialog and notify the optional Listener, as in the
 * single-record dialog, and destroying the dialog both calls onCancel and clears the main-dialog
 * flag.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritania.R
import com.pritania.advertisement.InfoFlowAdHelper
import com.pritania.cache.config.SpConfig
import com.pritania.core.zero_bidding.ZeroBiddingActivity
import com.pritania.core.zero_bidding.ZeroBiddingViewModel
import com.pritania.core.zero_bidding.adpter.ZeroBiddingFailureDialogAdapter
import com.pritania.core.zero_bidding.entity.OutBiddingInfo
import com.pritania.listener.OnFastClickListener
import com.pritania.model.ScoreModel
import com.pritania.util.ImageUtils
import com.pritania.util.PicUserIdUtil

/**
 * 弹出框
 */
class ZeroBiddingFailureMoreDialog() : DialogFragment() {

    /**
     * The list is copied into an ArrayList so that it can go into the Bundle as a Serializable
     * under the key "list"; the context argument is not kept.
     */
    constructor(mContext: Context, list: List<OutBiddingInfo.OutBiddingInfoBean>) : this() {
        arguments = Bundle().apply { putSerializable("list", ArrayList(list)) }
    }

    // The records are kept in the arguments, so a dialog that the system restores shows them again.
    @Suppress("UNCHECKED_CAST")
    val list get() = requireArguments().getSerializable("list") as List<OutBiddingInfo.OutBiddingInfoBean>
    /**
     * This resolves through requireContext on every read, so it throws if the fragment is
     * detached.
     */
    val mContext: Context get() = requireContext()

    /**
     * The listener is not stored in the arguments, so a dialog that the system recreates has none
     * until setListener is called again.
     */
    private var listener: Listener? = null
    private var ivPhoto: ImageView? = null
    private var outCoin: TextView? = null
    private var confirm: TextView? = null
    private var outCancel: TextView? = null
    private var ivClose: ImageView? = null
    private var mRvRecord: RecyclerView? = null
    private var mPosition = 0
    /**
     * Holds, as a string, the pid of the record the header currently shows: the first record at
     * start, then whichever item the adapter reports.
     */
    private var nowPid: String = ""
    private var tvPhotoUserId: TextView? = null

    /**
     * The adapter is created on first use, which is in initData when it is attached to the
     * RecyclerView.
     */
    private val mAdapter: ZeroBiddingFailureDialogAdapter by lazy {
        ZeroBiddingFailureDialogAdapter()
    }

    private var viewModel: ZeroBiddingViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置style
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle)
    }

    /**
     * initView must run before initData and initListener, because both read the view fields it
     * assigns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_zero_bidding_failure_more, container, false)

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
        mRvRecord = view.findViewById(R.id.rv_zero_bidding_failure_record)
        ivClose = view.findViewById(R.id.iv_bidding_close_failure)
        tvPhotoUserId = view.findViewById(R.id.tv_photo_userid)
        InfoFlowAdHelper.initAd(requireActivity(), 37, view.findViewById<FrameLayout>(R.id.fl_ad))


    }


    /**
     * The list must hold at least one record: list[0] is read directly and the id string is cut by
     * one character, so an empty list throws.
     */
    private fun initData() {
        //设置弹框横向滑动
        mRvRecord?.adapter = mAdapter
        val layoutManager = LinearLayoutManager(mContext)
        // The records scroll sideways in one row instead of stacking.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRvRecord?.layoutManager = layoutManager
        mAdapter.setList(list)

        // The header starts on the first record until the user picks another in the list.
        ImageUtils.loadCornersImage(ivPhoto, list[0].productImg, 4)
        tvPhotoUserId?.let {
            var img = ""
            if (list.isNotEmpty() && list.size > 0) {
                img = list[0].productImg
            }
            PicUserIdUtil.initPicUserId(img, it)
        }
        outCoin?.text = list[0].integral.toString()

        nowPid = list[0].pid.toString()

        // The view model is scoped to this fragment, so it lives only as long as the dialog.
        viewModel = ViewModelProvider(this)[ZeroBiddingViewModel::class.java]

        //阅读弹框信息
        var outBiddingInfoId = ""
        // For ids 3, 7 and 9 the loop builds "3,7,9,", and the substring drops the trailing comma
        // to give "3,7,9", so every record goes in one call.
        for (info in list) {
            outBiddingInfoId += "${info.id},"
        }
        outBiddingInfoId = outBiddingInfoId.substring(0, outBiddingInfoId.length - 1)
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
                // Confirm dismisses, opens ZeroBiddingActivity, then notifies the listener, in
                // that order.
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

        // The adapter reports the chosen position; the header image, user-id overlay, integral and
        // nowPid are all read from the list at that index, so the position must be within its
        // bounds.
        mAdapter.setListener(object : ZeroBiddingFailureDialogAdapter.Listener {
            override fun itemChange(position: Int) {
                ImageUtils.loadCornersImage(ivPhoto, list[position].productImg, 4)
                tvPhotoUserId?.let {
                    var img = ""
                    if (list.isNotEmpty() && list.size > 0) {
                        img = list[position].productImg
                    }
                    PicUserIdUtil.initPicUserId(img, it)
                }
                outCoin?.text = list[position].integral.toString()

                nowPid = list[position].pid.toString()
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
        this@ZeroBiddingFailureMoreDialog.listener = listener
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCancel is sent on every destruction, including after the confirm or cancel button has
        // already called the listener, so listeners receive it more than once in those cases.
        listener?.onCancel()
        // The main-dialog flag is written only while it is true.
        if (SpConfig.getMainDialogShow()) SpConfig.saveMainDialogShow(false)
    }
}
