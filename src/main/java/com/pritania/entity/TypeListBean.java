package com.pritania.entity;

import com.sw.basiclib.entity.Type;

import java.util.List;

/**
 * The welfare types (tabs) the server sends.
 */
public class TypeListBean {

    private List<Type> list;

    public List<Type> getList() {
        return list;
    }
}
