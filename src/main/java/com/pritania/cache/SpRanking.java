/*
 * Stores one ranking prize Product per period as Gson JSON in SPUtils, under the key prefix
 * followed by sessionNum.
 */
package com.pritania.cache;

import com.google.gson.Gson;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.utils.SPUtils;

/**
 * 排行榜奖品：每期（sessionNum）保存一个商品，以 JSON 存于 SPUtils；未保存时为 null
 */
public class SpRanking {

    private static final String RANKING_PRIZE_PRODUCT = "RANKING_PRIZE_PRODUCT_";

    public static Product getRankingPrizeProduct(String sessionNum) {
        // For example, session "12" reads the key RANKING_PRIZE_PRODUCT_12.
        return new Gson().fromJson((String) SPUtils.get(RANKING_PRIZE_PRODUCT + sessionNum, ""), Product.class);
    }

    public static void saveRankingPrizeProduct(String sessionNum, Product product) {
        SPUtils.put(RANKING_PRIZE_PRODUCT + sessionNum, new Gson().toJson(product));
    }
}
