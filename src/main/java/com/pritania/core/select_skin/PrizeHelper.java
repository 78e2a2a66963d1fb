package com.pritania.core.select_skin;

import com.pritania.entity.MyExchangeBean;
import com.pritania.model.ExchangeModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.cache.user.SpUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录：返回上一次兑换列表应答中的记录（之前为空），并为下次取回最新列表
 */
public class PrizeHelper {

    private static List<MyExchangeBean.ListDTO> prize = new ArrayList<>();

    public static List<MyExchangeBean.ListDTO> getPrize() {
        List<MyExchangeBean.ListDTO> last = new ArrayList<>(prize);
        if (SpUser.checkLogin()) {
            ExchangeModel.getInstance().getExchangeList(null, false, new CommonCallBack<MyExchangeBean>() {
                @Override
                public void onCallBack(MyExchangeBean bean) {
                    prize = bean.getList();
                }
            });
        }
        return last;
    }
}
