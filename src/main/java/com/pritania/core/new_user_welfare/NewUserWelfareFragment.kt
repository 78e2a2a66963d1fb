/*
 * WelfareFragment subclass whose factory borrows the argument bundle from
 * WelfareFragment.newInstance. Because of that, both classes read the type id and the position
 * under the same keys.
 */
package com.pritania.core.new_user_welfare

import com.pritania.core.welfare.WelfareFragment

/**
 * 新人福利的一页：一个类型的商品，列表与 WelfareFragment 相同
 */
class NewUserWelfareFragment : WelfareFragment() {

    companion object {
        @JvmStatic
        fun newInstance(typeId: Int, position: Int) = NewUserWelfareFragment().apply {
            arguments = WelfareFragment.newInstance(typeId, position).arguments
        }
    }
}
