/*
 * Product record from the server, filled by Gson through its fields. Serializable, so it can be
 * written into Intents or Bundles as a whole. The getters return the fields as they are, except
 * getRealName, which turns null into an empty string.
 */
package com.sw.basiclib.entity;

import java.io.Serializable;

/**
 * A product (skin, wallpaper or prize) as the server sends it.
 */
public class Product implements Serializable {

    private int pid;
    private String name;
    /**
     * Starts empty, but a JSON null can still reach the field, so getRealName maps null back to
     * "".
     */
    private String realName = "";
    private String img;
    /**
     * Text of its own, separate from img; it is not split here.
     */
    private String imgs;
    /**
     * Both price and amount are floats, so values such as 0.1 are not stored exactly.
     */
    private float price;
    private float amount;
    private boolean hot;
    /**
     * Mutable through setCollect, so the local state can change without a new server read.
     */
    private boolean collect;
    private String createTime;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        // Callers never receive null from this getter.
        return realName == null ? "" : realName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgs() {
        return imgs;
    }

    public float getPrice() {
        return price;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getCreateTime() {
        return createTime;
    }
}
