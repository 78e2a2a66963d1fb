/*
 * Fetches the new-user welfare types in lifecycleScope. When the result code is 1 and the list is
 * non-null, it hands the list, the tab layout and the pager to NewUserWelfareTabHelper, which
 * builds the tabs.
 */
package com.pritania.core.new_user_welfare

import androidx.lifecycle.lifecycleScope
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.config.ConfigManager
import com.pritania.http.RetrofitUtils
import com.silas.log.KLog
import kotlinx.coroutines.launch

/**
 * 新人福利：服务器给的福利类型为 tab，每页一个类型的商品
 */
class NewWelfareActivity : BaseActivity() {

    // 与选皮肤页相同：标题栏、tab_layout、view_pager
    override fun getLayout() = R.layout.activity_select_skin_tab

    override fun initLayout() {
        initToolBar("新人福利", "", null)
        lifecycleScope.launch {
            try {
                val result = RetrofitUtils.getService(NewUserWelfareService::class.java)
                    .getNewUserWelfareType(hashMapOf("appId" to ConfigManager.getInstance().PLATFORM_ID))
                val list = result.resultBody?.list
                // On any other code or a missing list, no tabs are built. Exceptions are only
                // logged.
                if (result.resultCode == 1 && list != null) {
                    NewUserWelfareTabHelper(this@NewWelfareActivity, list).init(findViewById(R.id.tab_layout), findViewById(R.id.view_pager))
                }
            } catch (e: Exception) {
                KLog.e("new user welfare type error==" + e.message)
            }
        }
    }
}
