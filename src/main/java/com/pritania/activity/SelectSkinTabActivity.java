/*
 * Skin picker screen. initLayout observes the welfare-type result of an IndexViewModel, then
 * requests the types with the platform id as appId. Each non-null result builds the tabs and pages
 * through IndexTabHelper.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.core.index.IndexTabHelper;
import com.pritania.core.index.IndexViewModel;

import java.util.HashMap;

/**
 * 选择皮肤：福利类型为 tab，每页一个福利列表；点选商品后返回
 */
public class SelectSkinTabActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SelectSkinTabActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_skin_tab;
    }

    @Override
    protected void initLayout() {
        initToolBar("选择皮肤", "", null);
        IndexViewModel viewModel = new ViewModelProvider(this).get(IndexViewModel.class);
        // The observer is registered before the request is made; a null result builds nothing.
        viewModel.getWelfareTypeResult().observe(this, welfareTypes -> {
            if (welfareTypes != null) {
                new IndexTabHelper(this, welfareTypes, true).init(findViewById(R.id.tab_layout), findViewById(R.id.view_pager));
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        // The FullSkinBoss build replaces the platform id with the fixed appId "22", because the
        // second put overwrites the same key.
        if (ConfigManager.app == APP.FullSkinBoss) {
            map.put("appId", "22");
        }
        viewModel.getWelfareType(map);
    }
}
