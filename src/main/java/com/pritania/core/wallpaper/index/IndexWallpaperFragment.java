/*
 * Loads the list of wallpaper categories and turns it into tabs. init creates a loading dialog and
 * the view model, attaches the result observer, then requests the categories. When a non-null list
 * arrives, IndexWallpaperTabHelper builds the tab bar and pager pages from it.
 */
package com.pritania.core.wallpaper.index;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.core.index.IndexViewModel;
import com.pritania.dialog.LoadingDialog;
import com.sw.basiclib.entity.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexWallpaperFragment extends BaseFragment {
    private List<Type> mTypeList = new ArrayList<>();
    LoadingDialog mLoadingDialog;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    private IndexViewModel mIndexViewModel;

    @Override
    protected int getLayout() {
        return R.layout.fragment_index_wallpaper;
    }

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        mLoadingDialog = new LoadingDialog(getActivity());
        mIndexViewModel = new ViewModelProvider(this).get(IndexViewModel.class);
        // The observer is attached before queryType sends the request, so the result is handled
        // whenever it arrives.
        initResponseListener();
        queryType();

    }
    /**
     * 查询分类
     */
    private void queryType() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        // When ConfigManager.app is APP.FullSkinBoss, the appId put just above is overwritten with
        // "22".
        if (ConfigManager.app == APP.FullSkinBoss) {
            map.put("appId", "22");
        }
        mIndexViewModel.getWelfareType(map);
    }

    private void initResponseListener() {
        mIndexViewModel.getWelfareTypeResult().observe(this, welfareTypes -> {
            // The dialog is cancelled on every result, null or not.
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            // A null result leaves the tabs as they were. Each non-null result builds a new helper
            // over the same tab bar and pager.
            if (welfareTypes != null) {
                mTypeList = welfareTypes;
                IndexWallpaperTabHelper tabHelper = new IndexWallpaperTabHelper(this, welfareTypes, false);
                tabHelper.init(mTabLayout, mViewPager);
            }
        });
    }
}
