/*
 * Shows one category of wallpapers as a two-column staggered grid with pull-to-refresh and paging.
 * The category id and tab position come from the arguments. queryWelfareList sends the id, the
 * page and a page size of 20 to WelfareViewModel. The observer set in initResponseListener puts
 * each result into the adapter, replacing the list or appending to it depending on isLoadMore. A
 * skeleton placeholder shows until the first result, and a 404 layout with a reload button appears
 * when a null result arrives while the list is empty. Tapping a wallpaper records it in browse
 * history and opens its detail screen.
 */
package com.pritania.core.wallpaper.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.core.wallper.history.BrowseHistoryManager;
import com.pritania.core.welfare.WelfareViewModel;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.util.ConfigStyleHelper;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.loadmore.DarkLoadMoreView;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexWallpaperDescFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in initLayout.
     */
    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";
    @BindView(R.id.rv_welfare)
    RecyclerView mRvWelfare;
    private int mTypeId;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;
    private ClassicsHeader classicsHeader;
    private LoadingDialog mLoadingDialog;
    /**
     * Page number sent with each query. It is reset to 1 on refresh and increased by one before
     * each load-more request.
     */
    private int page = 1;
    /**
     * Tells the observer whether the next result replaces the list or is appended to it.
     */
    private boolean isLoadMore = false;
    private WallpaperDescAdapter mWelfareAdapter;
    private WelfareViewModel mWelfareViewModel;
    private SkeletonScreen mSkeleton;
    /**
     * Set after the first result at position 0, so the hide event is posted only once per fragment
     * instance.
     */
    private boolean isPostHideFirstWelfareSkeletonEvent = false;
    /**
     * Tab position from the arguments, or -1 when absent; only position 0 posts the hide event.
     */
    private int position;

    public static IndexWallpaperDescFragment newInstance(int typeId, int position) {
        IndexWallpaperDescFragment fragment = new IndexWallpaperDescFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, typeId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected void initLayout() {
        // Missing keys fall back to type 0 and position -1.
        mTypeId = getArguments().getInt(ARG_TYPE_ID, 0);
        position = getArguments().getInt(ARG_POSITION, -1);
        EventBusHelper.register(this);
        showSkeletonScreen();
        mLoadingDialog = new LoadingDialog(getContext());
        // Scoped to this fragment, so each category page has its own view model and list data.
        mWelfareViewModel = new ViewModelProvider(this).get(WelfareViewModel.class);
        mWelfareAdapter = new WallpaperDescAdapter();
        initResponseListener();
        mRvWelfare.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvWelfare.setAdapter(mWelfareAdapter);
        // Here position is the adapter index of the clicked item, not the tab position field it
        // shadows.
        mWelfareAdapter.setOnItemClickListener((adapter, view, position) -> {
            Product product = mWelfareAdapter.getData().get(position);
            if (product != null) {
                BrowseHistoryManager.INSTANCE.addRecord(product);
                WallpaperPicDetailActivity.start(this.getContext(), product.getImg(), product.getName());
            }
        });
        // Refresh restarts from page 1 and replaces the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoadMore = false;
            queryWelfareList();
        });
        // Load-more moves to the next page and appends to the list. For example, after page 1
        // returns 20 items, reaching the end requests page 2.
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
        // Hides any earlier skeleton so that two are never shown over the same view.
        hideSkeletonScreen();
        int skeletonPageLayout;
        // Either vertical style picks the vertical skeleton layout; every other style uses the
        // default one.
        if (ConfigStyleHelper.useVerticalStyle() || ConfigStyleHelper.useVerticalAndTurkeyStyle()) {
            skeletonPageLayout = R.layout.skeleton_welfare_vertical;
        } else {
            skeletonPageLayout = R.layout.skeleton_welfare;
        }
        mSkeleton = Skeleton.bind(mViewSkeleton)
                .load(skeletonPageLayout)
                .shimmer(false)
                .show();
    }


    @OnClick({R.id.tv_reload})
    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Reload shows a loading dialog, which the observer cancels when the next result
            // arrives.
            case R.id.tv_reload:
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                queryWelfareList();
                break;
        }
    }

    private void initResponseListener() {
        mWelfareViewModel.getWelfareList().observe(this, welfareBeans -> {
            hideSkeletonScreen();
            // Only the first tab posts the hide event, and only once, so a listener can drop its
            // first-page placeholder.
            if (!isPostHideFirstWelfareSkeletonEvent) {
                if (position == 0) {
                    EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
                    isPostHideFirstWelfareSkeletonEvent = true;
                }
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            // Ends the pull-to-refresh animation whether the result is data or null.
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (welfareBeans != null) {
                try {
                    if (getActivity() != null
                            && !getActivity().isFinishing()
                            && mLl404 != null) {
                        mLl404.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A first load or a refresh replaces the list; a load-more appends to it.
                if (!isLoadMore) {
                    mWelfareAdapter.setList(welfareBeans);
                } else {
                    mWelfareAdapter.addData(welfareBeans);
                }
                // A page shorter than 20 items counts as the last page. A result of 13 items ends
                // paging, while 20 items marks the load complete and allows another request.
                int pageSize = 20;
                // The hot category always ends paging after each result, so its load-more never
                // fires.
                if (mTypeId != Constant.HOT_TYPE) {
                    if (welfareBeans.size() < pageSize) {
                        mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mWelfareAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // A null result ends paging. The 404 layout appears only when nothing is listed
                // yet, so a failed later page keeps the loaded items visible.
                mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                try {
                    if (getActivity() != null
                            && !getActivity().isFinishing()
                            && mLl404 != null && (mWelfareAdapter == null || mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)) {
                        mLl404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void queryWelfareList() {
        HashMap<String, Object> map = new HashMap<>();
        // All values are sent as strings; the page size matches the 20 the observer checks.
        map.put("id", String.valueOf(mTypeId));
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        mWelfareViewModel.queryWelfareList(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareStatusEvent(WelfareStatusEvent event) {
        // Rebinds every item when a welfare status event arrives; the list data itself is
        // unchanged.
        mWelfareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // A query is sent only while the adapter exists and holds no items, so returning to a
        // filled tab does not reload it. initLayout sends no query, so this is where an empty page
        // first loads.
        if (mWelfareAdapter != null) {
            if (mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0) {
                queryWelfareList();
            }
        }
        super.onResume();
    }
}
