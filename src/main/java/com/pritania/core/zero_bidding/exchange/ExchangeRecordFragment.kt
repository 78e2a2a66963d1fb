/*
 * Shows the user's exchange records in a pull-to-refresh list and routes taps to follow-up
 * screens. onCreateView inflates the layout and calls initLayout, which wires the adapter, the
 * empty view and the click handlers. onResume and pull-to-refresh both call getExchangeList, whose
 * callback reorders the records, hands them to the adapter and stops the refresh animation. Two
 * flags make each analytics event fire at most once per fragment instance.
 */
package com.pritania.core.zero_bidding.exchange

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.silas.umeng.statistics.StatisticsHelper
import com.pritania.R
import com.pritania.activity.LuckyWheelActivity
import com.pritania.activity.OrderInfoActivity
import com.pritania.activity.RankingActivity
import com.pritania.adapter.ExchangeListAdapter
import com.pritania.cache.clockin.SpClockIn
import com.pritania.cache.user.UserInfo
import com.pritania.core.card_collect.CardCollectActivity
import com.pritania.core.clock_in.ClockInActivity
import com.pritania.entity.MyExchangeBean
import com.pritania.listener.OnFastClickListener
import com.pritania.model.ExchangeModel
import com.pritania.plugs.CommonCallBack
import com.pritania.util.FastClickUtil
import com.pritania.widget.recycleview.decoration.ltemDecoration
import com.sw.basiclib.advertisement.config.AdConfig

    class ExchangeRecordFragment : Fragment() {
        /**
         * Set after the first item tap, so "click_exchange_record_item" is sent once per fragment
         * instance, not once per tap.
         */
        private var clickExchangeRecordItemReport = false
        /**
         * Guards reportEnterExchangeRecordHaveRecordOnce so its event is sent at most once per
         * fragment instance.
         */
        private var isReportEnterExchangeRecordHaveRecordOnce = false
        var mRefreshLayout: SmartRefreshLayout? = null
            
        var rvRanking: RecyclerView? = null
        var mAdapter: ExchangeListAdapter? = null
            
        var emptyView: View? = null

        val layout: Int
            get() = R.layout.fragment_exchange_record

        /**
         * Must run before any getExchangeList callback, because the callbacks read mAdapter,
         * emptyView and mRefreshLayout and do nothing when they are null.
         */
        fun initLayout(mView: View) {
            mRefreshLayout = mView.findViewById<SmartRefreshLayout>(R.id.refresh_layout_record)
            rvRanking = mView.findViewById<RecyclerView>(R.id.rv_ranking_record)
            
            mAdapter = ExchangeListAdapter()
            // A pull-to-refresh reload passes false, so no loading indicator is shown on top of
            // the refresh header.
            mRefreshLayout?.setOnRefreshListener { refreshLayout ->
                getExchangeList(false)
            }
            rvRanking?.layoutManager = LinearLayoutManager(context)
            rvRanking?.adapter = mAdapter
            rvRanking?.addItemDecoration(ltemDecoration(0, 0, 0, 10))
            emptyView = LayoutInflater.from(context)
                .inflate(R.layout.empty_exchange_record, rvRanking, false)
            // Picks a destination from the ad switch, today's clock-in and the card count. With
            // ads off it opens the lucky wheel. With ads on and a clock-in today, it opens the
            // lucky wheel when the card count exceeds 24 and card collecting otherwise. Without a
            // clock-in today it opens the clock-in screen.
            emptyView?.findViewById<View>(R.id.tv_get_welfare)?.setOnClickListener(object : OnFastClickListener() {
                override fun onViewClick(v: View) {
                    if (!AdConfig.OPEN_AD) {
                        toLinkPageNormal(LuckyWheelActivity::class.java)
                    } else if (SpClockIn.isClockInToday() || !AdConfig.OPEN_AD) {
                        if (UserInfo.getCard() != null && UserInfo.getCard().count > 24) {
                            toLinkPageNormal(LuckyWheelActivity::class.java)
                        } else {
                            toLinkPageNormal(CardCollectActivity::class.java)
                        }
                    } else {
                        toLinkPageNormal(ClockInActivity::class.java)
                    }
                    // The host activity is closed after every branch, so the new screen replaces
                    // the record page.
                    activity?.finish()
                }
            })
            // The fast-click check is keyed by the tapped view's id, so a quick repeat tap on the
            // same view is ignored before any event or navigation.
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                if (FastClickUtil.isFastClick(view.id)) {
                    return@setOnItemClickListener
                }
                
                val dto: MyExchangeBean.ListDTO? = mAdapter?.data?.get(position)
                // 统计点击兑换记录item是一次还是多次
                if (!clickExchangeRecordItemReport) {
                    StatisticsHelper.onEvent(requireContext(), "click_exchange_record_item")
                    clickExchangeRecordItemReport = true
                }
                // Records with status 1, 2 or 3 open the ranking screen with both id and pid. Any
                // other non-null record opens its order details by id.
                if (dto?.status == 1 || dto?.status == 2 || dto?.status == 3) {
                    RankingActivity.start(requireContext(), dto!!.id, dto.pid)
                    
                } else if (dto != null) {
                    OrderInfoActivity.start(requireContext(), dto.id)
                    
                }
            }
        }

        /**
         * isShowLoading is true on resume and false on pull-to-refresh. Both success and error end
         * by stopping the refresh and making sure the empty view is attached once.
         */
        private fun getExchangeList(isShowLoading: Boolean) {
            ExchangeModel.getInstance().getExchangeList(context, isShowLoading, object : CommonCallBack<MyExchangeBean?>() {
                override fun onError() {
                    finishRefresh()
                    if (emptyView != null && mAdapter != null && !mAdapter!!.hasEmptyView()) {
                        mAdapter!!.setEmptyView(emptyView!!)
                    }
                }

                override fun onCallBack(myExchangeBean: MyExchangeBean?) {
                    // Timers from the previous list are cleared before it is replaced, including
                    // when the result is null.
                    mAdapter?.clearTimers()
                    if (myExchangeBean == null) {
                        finishRefresh()
                        return
                    }
                    // 状态为4或5的记录置顶显示
                    for (i in 0 until myExchangeBean.list.size) {
                        // Removing at i and inserting at 0 keeps the size unchanged and leaves
                        // index i+1 in place, so the scan carries on correctly. Later matches end
                        // up above earlier ones: [A(1), B(4), C(5)] becomes [B, A, C] at i=1 and
                        // then [C, B, A] at i=2.
                        if (myExchangeBean.list[i].status == 4 || myExchangeBean.list[i].status == 5) {
                            val dto = myExchangeBean.list[i]
                            myExchangeBean.list.removeAt(i)
                            myExchangeBean.list.add(0, dto)
                        }
                    }
                    mAdapter?.setNewInstance(myExchangeBean.list)
                    finishRefresh()
                    // 上报用户进入兑换记录且有记录，仅上报一次
                    if (myExchangeBean.list != null && myExchangeBean.list.size > 0) {
                        reportEnterExchangeRecordHaveRecordOnce()
                    }
                    // 列表为空时显示空页面
                    if (emptyView != null && mAdapter != null && !mAdapter!!.hasEmptyView()) {
                        mAdapter!!.setEmptyView(emptyView!!)
                    }
                }
            })
        }

        /**
         * This only acts while the header is refreshing, so loads started from onResume do not
         * touch the layout.
         */
        private fun finishRefresh() {
            if (mRefreshLayout != null && mRefreshLayout!!.isRefreshing()) {
                mRefreshLayout!!.finishRefresh()
            }
        }

        private fun reportEnterExchangeRecordHaveRecordOnce() {
            if (isReportEnterExchangeRecordHaveRecordOnce) {
                return
            }
            isReportEnterExchangeRecordHaveRecordOnce = true
            StatisticsHelper.onEvent(requireContext(), "enter_exchange_record_have_record_once")
        }

        override fun onResume() {
            super.onResume()
            // Reloads with a loading indicator each time the fragment resumes, so the list
            // reflects changes made on screens opened from here.
            getExchangeList(true)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
        ): View? {
            val view = inflater.inflate(layout, container, false)
            initLayout(view)
            return view
        }

        /**
         * This does nothing when the fragment is detached, because there is no activity to build
         * the intent from.
         */
        protected fun toLinkPageNormal(clazz: Class<*>) {
            val activity = activity
            if (activity != null) {
                val intent: Intent = Intent()
                intent.setClass(activity, clazz)
                startActivity(intent)
            }
        }
    }
