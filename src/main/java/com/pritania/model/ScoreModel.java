/*
 * Keeps one shared instance whose two request methods each enqueue a server call with the same
 * result callback from saveThen. On success that callback writes the returned score, active value
 * and needed active value to local storage, then hands the bean to the caller's CallBack.
 */
package com.pritania.model;

import com.pritania.cache.config.SpConfig;
import com.pritania.entity.ScoreBean;
import com.pritania.http.ExchangeService;
import com.pritania.http.ResultCallBack;
import com.pritania.http.RetrofitUtils;
import com.pritania.plugs.CallBack;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;

/**
 * 用户金币：从服务器取回或看视频增加后存入本地，再回调
 */
public class ScoreModel {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ScoreModel instance = new ScoreModel();

    public static ScoreModel getInstance() {
        return instance;
    }

    public void getUserScoreInfo(CallBack callBack) {
        RetrofitUtils.getService(ExchangeService.class).getUserScoreInfo().enqueue(saveThen(callBack));
    }

    public void addVideoScore(CallBack callBack) {
        RetrofitUtils.getService(ExchangeService.class).addVideoScore().enqueue(saveThen(callBack));
    }

    // 保存金币、活跃度、所需活跃度后回调
    public static ResultCallBack<ScoreBean> saveThen(CallBack callBack) {
        // Only onSuccess is overridden, so on a failed request the caller's CallBack is not called
        // from here.
        return new ResultCallBack<ScoreBean>() {
            @Override
            public void onSuccess(ScoreBean bean) {
                // The three saves run before callBack.call, so code in the callback already sees
                // the new values in storage.
                SpScore.saveScore(bean.getScore());
                SpActive.saveActive(bean.getActive());
                SpConfig.saveNeedActive(bean.getNeedActive());
                callBack.call(bean);
            }
        };
    }
}
