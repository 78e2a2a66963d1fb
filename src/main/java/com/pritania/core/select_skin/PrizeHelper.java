/*
 * Keeps the latest exchange list in a static field. refresh asks ExchangeModel for the list only
 * when SpUser.checkLogin() is true, and the callback replaces the stored list. getPrize hands out
 * a copy, so callers cannot change the stored list.
 */
package com.pritania.core.select_skin;

import com.pritania.entity.MyExchangeBean;
import com.pritania.model.ExchangeModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.cache.user.SpUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录：保存最近一次取回的兑换列表；启动时已登录、登录成功与兑换成功时取回最新列表
 */
public class PrizeHelper {

    private static List<MyExchangeBean.ListDTO> prize = new ArrayList<>();

    public static List<MyExchangeBean.ListDTO> getPrize() {
        return new ArrayList<>(prize);
    }

    public static void refresh() {
        if (SpUser.checkLogin()) {
            ExchangeModel.getInstance().getExchangeList(null, false, new CommonCallBack<MyExchangeBean>() {
                @Override
                public void onCallBack(MyExchangeBean bean) {
                    prize = bean.getList();
                }
            });
        }
    }
}
