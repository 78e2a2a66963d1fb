/*
 * Reuses the whole exchange flow of SkinExchangeInfoActivity. start launches this class through
 * the parent's helper, and getTitleText swaps in the title for physical goods.
 */
package com.pritania.activity;

import android.content.Context;

import com.sw.basiclib.entity.Product;

/**
 * 兑换实物：同兑换皮肤
 */
public class EntityExchangeInfoActivity extends SkinExchangeInfoActivity {

    public static void start(Context context, int type, Product product, boolean isPrize, String from) {
        start(context, EntityExchangeInfoActivity.class, type, product);
    }

    @Override
    protected String getTitleText() {
        return "兑换实物";
    }
}
