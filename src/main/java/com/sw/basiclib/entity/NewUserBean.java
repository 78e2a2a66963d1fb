package com.sw.basiclib.entity;

/**
 * The new user's reward, as the server sends it.
 */
public class NewUserBean {
}
