/*
 * Supplies a ViewPager with one prebuilt fragment per page. The page count and tab titles come
 * from typeList, while the fragments come from fragmentList, so the two lists must match index for
 * index.
 */
package com.pritania.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.core.new_user_welfare.NewUserWelfareFragment;
import com.sw.basiclib.entity.Type;

import java.util.ArrayList;
import java.util.List;

public class NewUserWelfarePagerAdapter extends FragmentPagerAdapter {

    private List<Type> typeList;
    private final List<NewUserWelfareFragment> fragmentList;

    public NewUserWelfarePagerAdapter(FragmentManager fm, List<Type> typeList, List<NewUserWelfareFragment> fragmentList) {
        super(fm);
        this.typeList = typeList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // fragmentList must hold at least getCount() entries, or this lookup throws
        // IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null typeList is replaced by an empty list here, giving zero pages instead of a
        // NullPointerException.
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeList != null && typeList.size() > 0 ? typeList.get(position).getTitle() : "";
    }
}
