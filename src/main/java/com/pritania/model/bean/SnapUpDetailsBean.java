/*
 * Read-only holder for a parsed seckill-detail response: data holds a list of sessions, each
 * session a list of items with a real name. Only getters are declared, and any getter returns null
 * when its field was never set.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * 秒杀详情：data.list 为各场次，每场的 item 为商品
 */
public class SnapUpDetailsBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private List<Item> item;

        public List<Item> getItem() {
            return item;
        }
    }

    public static class Item {
        private String realName;

        public String getRealName() {
            return realName;
        }
    }
}
