/*
 * Saves the chosen skin Product as Gson JSON under one SPUtils key and parses a new object on each
 * read. Each save replaces the previous choice.
 */
package com.pritania.cache.select_skin;

import com.google.gson.Gson;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.utils.SPUtils;

/**
 * 已选皮肤，以 JSON 存于 SPUtils；未选时为 null
 */
public class SpSelectSkin {

    private static final String SELECT_SKIN_INFO = "SELECT_SKIN_INFO";

    public static Product getSelectSkinInfo() {
        return new Gson().fromJson((String) SPUtils.get(SELECT_SKIN_INFO, ""), Product.class);
    }

    public static void setSelectSkinInfo(Product product) {
        SPUtils.put(SELECT_SKIN_INFO, new Gson().toJson(product));
    }
}
