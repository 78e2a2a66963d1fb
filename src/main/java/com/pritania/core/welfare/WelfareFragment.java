/*
 * Shows one page of the reward list for a type id and a pager position, both read from the
 * arguments set by newInstance. Pages of 20 items are requested through WelfareViewModel. Its
 * LiveData observer hides the skeleton, stops refresh, replaces or appends data according to
 * isLoadMore, and decides whether more pages exist. Pull-to-refresh resets to page 1, load-more
 * advances the page, and the first load comes from onResume while the adapter is empty.
 */
package com.pritania.core.welfare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.config.SpConfig;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.CollectEvent;
import com.pritania.event.GuideEvent;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.listener.WelfareListener;
import com.pritania.listener.WelfareListenerItem;
import com.pritania.util.ConfigStyleHelper;
import com.pritania.util.DpAndPx;
import com.pritania.util.FastClickUtil;
import com.pritania.util.decoration.WelfareDecoration;
import com.pritania.widget.loadmore.DarkLoadMoreView;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareFragment extends BaseFragment {
    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";

    @BindView(R.id.rv_welfare)
    RecyclerView mRvWelfare;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;

    /**
     * Sent as the id parameter; Constant.HOT_TYPE limits the list to one page.
     */
    private int mTypeId;
    private WelfareAdapter mWelfareAdapter;
    private WelfareViewModel mWelfareViewModel;
    /**
     * 1-based; refresh sets it to 1 and each load-more adds 1 before querying.
     */
    private int page = 1;
    private LoadingDialog mLoadingDialog;
    private ClassicsHeader classicsHeader;
    /**
     * Tells the observer to append (true) or replace (false) the next response; it must be set
     * before queryWelfareList runs.
     */
    private boolean isLoadMore = false;
    private SkeletonScreen mSkeleton;
    /**
     * Pager index, or -1 when absent; only position 0 posts the skeleton and guide events and may
     * save the skin pid.
     */
    private int position;
    private boolean isPostHideFirstWelfareSkeletonEvent = false;

    public static WelfareFragment newInstance(int typeId, int position) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, typeId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLayout() {
        // getArguments is non-null only when the fragment was built through newInstance.
        mTypeId = getArguments().getInt(ARG_TYPE_ID, 0);
        position = getArguments().getInt(ARG_POSITION, -1);
        EventBusHelper.register(this);
        showSkeletonScreen();
        mLoadingDialog = new LoadingDialog(getContext());
        mWelfareViewModel = new ViewModelProvider(this).get(WelfareViewModel.class);
        int layoutRes = R.layout.item_welfare;
        // Must match the style test the adapter uses while binding, or the view ids it looks up
        // would not exist in the cell.
        if (ConfigStyleHelper.useVerticalStyle() || ConfigStyleHelper.useVerticalAndTurkeyStyle()) {
            layoutRes = R.layout.item_welfare_vertical;
        }
        mWelfareAdapter = new WelfareAdapter(layoutRes, false);
        initResponseListener();

        // Vertical styles use one column with 12dp sides and 9dp top and bottom; the others use a
        // two-column grid with 5dp sides plus WelfareDecoration.
        if (ConfigStyleHelper.useVerticalStyle() || ConfigStyleHelper.useVerticalAndTurkeyStyle()) {
            mRvWelfare.setLayoutManager(new LinearLayoutManager(getContext()));
            int px12 = DpAndPx.dip2px(requireContext(), 12);
            int px9 = DpAndPx.dip2px(requireContext(), 9);
            mRvWelfare.setPadding(px12, px9, px12, px9);
        } else {
            mRvWelfare.setLayoutManager(new GridLayoutManager(getContext(), 2));
            int padding = DpAndPx.dip2px(requireContext(), 5);
            mRvWelfare.setPadding(padding, 0, padding, 0);
            mRvWelfare.addItemDecoration(new WelfareDecoration());
        }
        mRvWelfare.setAdapter(mWelfareAdapter);

        mWelfareAdapter.addChildClickViewIds(R.id.iv_collect, R.id.tv_exchange);
        //子项点击事件
        mWelfareAdapter.setOnItemChildClickListener(new WelfareListenerItem(getActivity()));
        //列表点击事件
        mWelfareAdapter.setOnItemClickListener(new WelfareListener(getActivity(), position));

        // Clearing isLoadMore makes the observer replace the list with page 1 instead of appending
        // to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoadMore = false;
            queryWelfareList();
        });

        //加载更多
        mWelfareAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            isLoadMore = true;
            queryWelfareList();
        });
        mWelfareAdapter.getLoadMoreModule().setLoadMoreView(new DarkLoadMoreView());


        classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setAccentColor(getResources().getColor(R.color.pink_text_color));
        mRefreshLayout.setRefreshHeader(classicsHeader);
    }

    private void hideSkeletonScreen() {
        if (mSkeleton != null) {
            mSkeleton.hide();
        }
    }

    private void showSkeletonScreen() {
        hideSkeletonScreen();
        int layoutRes = R.layout.skeleton_welfare;
        if (ConfigStyleHelper.useVerticalStyle() || ConfigStyleHelper.useVerticalAndTurkeyStyle()) {
            layoutRes = R.layout.skeleton_welfare_vertical;
        }
        // Shows a style-matched placeholder over mViewSkeleton; the earlier hide call keeps only
        // one placeholder active.
        mSkeleton = Skeleton.bind(mViewSkeleton).load(layoutRes).shimmer(false).show();
    }

    @OnClick({R.id.tv_reload})
    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_reload) {
            if (mLoadingDialog != null)
                mLoadingDialog.show();
            queryWelfareList();
        }
    }

    private void initResponseListener() {
        mWelfareViewModel.getWelfareList().observe(this, welfareList -> {
            hideSkeletonScreen();
            if (!isPostHideFirstWelfareSkeletonEvent && position == 0) {
                EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
                isPostHideFirstWelfareSkeletonEvent = true;
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            // Runs for null responses too, so the refresh header and loading dialog close after a
            // failure.
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (welfareList != null) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing() && mLl404 != null) {
                        mLl404.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isLoadMore) {
                    //未选择皮肤时保存第一个福利的pid
                    if (position == 0 && !welfareList.isEmpty()) {
                        // A pid is saved only when no skin has been chosen yet (-1) and the first
                        // item has an empty imgs value.
                        if (SpConfig.getSkinPid() == -1 && TextUtils.isEmpty(welfareList.get(0).getImgs())) {
                            SpConfig.saveSkinPid(welfareList.get(0).getPid());
                        }
                        EventBusHelper.post(new GuideEvent((int) welfareList.get(0).getAmount()));
                    }
                    mWelfareAdapter.setList(welfareList);
                } else {
                    mWelfareAdapter.addData(welfareList);
                }

                // For example, a page of 13 items ends paging, while exactly 20 allows another
                // request.
                if (mTypeId == Constant.HOT_TYPE) {
                    mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (welfareList.size() < 20) {
                        mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mWelfareAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            } else {
                // A null list counts as a failure: paging stops, and the error view appears only
                // when nothing is loaded, so a failed later page keeps the existing items.
                mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                try {
                    if (getActivity() != null && !getActivity().isFinishing() && mLl404 != null) {
                        if (mWelfareAdapter == null || mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0) {
                            mLl404.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void queryWelfareList() {
        //通过id区分类型
        HashMap<String, Object> map = new HashMap<>();
        // pageSize must stay equal to the 20-item threshold checked in the observer.
        map.put("id", String.valueOf(mTypeId));
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        mWelfareViewModel.queryWelfareList(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareStatusEvent(WelfareStatusEvent event) {
        mWelfareAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        // This class posts GuideEvent from position 0, and only that page reacts to it.
        if (position == 0) {
            guide();
        }
    }

    private void guide() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_welfare;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        // Only the page owning the item updates it; event.getPosition() must index the adapter
        // data, or get throws.
        if (position != event.getPagerPosition()) {
            return;
        }
        mWelfareAdapter.getData().get(event.getPosition()).setCollect(event.isCollect());
        // Passing the view id as payload makes the adapter redraw just the collect icon.
        mWelfareAdapter.notifyItemChanged(event.getPosition(), R.id.iv_collect);
    }


    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    //登录
    private void showLoginDialog() {
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }

    @Override
    public void onResume() {
        // initLayout never queries, so the first page is loaded here; the query also repeats on
        // any resume while the list is still empty.
        if (mWelfareAdapter != null && (mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)) {
            queryWelfareList();
        }
        super.onResume();
    }
}
