package com.pritania.entity;

import com.sw.basiclib.entity.Product;

import java.util.List;

/**
 * One page of products of a welfare type.
 */
public class WelfareProductBean {

    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
