package com.pritania.event;

import com.sw.basiclib.entity.Product;

/**
 * A skin was picked in the skin list.
 */
public class SelectSkinListFinishEvent {

    private final Product selectItem;

    public SelectSkinListFinishEvent(Product selectItem) {
        this.selectItem = selectItem;
    }

    public Product getSelectItem() {
        return selectItem;
    }
}
