/*
 * Wraps the single Product that both RankingModel calls return as their result body.
 */
package com.pritania.entity;

import com.sw.basiclib.entity.Product;

/**
 * 排行榜奖品：服务器返回的商品
 */
public class HighPriceBean {

    private Product product;

    public Product getProduct() {
        return product;
    }
}
