/*
 * Holds a user's exchange records as a list of ListDTO entries. Each entry exposes read-only
 * product id, name, image, status, creation time and ranking end time.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 用户的兑换记录
 */
public class MyExchangeBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * status 1-3 排名中（打开排行榜），4 待发货，5 已发货；endTime 为排名结束时间（毫秒），没有为 0
     */
    public static class ListDTO {
        private int id;
        private int pid;
        private String name;
        private String img;
        private int status;
        /**
         * Kept as a String exactly as received; nothing in this class parses it.
         */
        private String createTime;
        /**
         * Stored as a long because millisecond timestamps exceed the int range.
         */
        private long endTime;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
