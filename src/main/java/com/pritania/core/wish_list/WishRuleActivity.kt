/*
 * Shows the wish-list rules layout under a toolbar titled 心愿单规则, with no further logic.
 */
package com.pritania.core.wish_list

import com.pritania.BaseActivity
import com.pritania.R

/**
 * 心愿单规则
 */
class WishRuleActivity : BaseActivity() {
    override fun getLayout(): Int = R.layout.activity_wish_rule

    override fun initLayout() {
        initToolBar("心愿单规则", "", null)
    }
}
