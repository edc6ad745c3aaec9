/*
 * Holds a once-card's name and expiry text for MyOnceCardAdapter.
 */
package com.fenrebex.cracksoundfit.bean;

/**
 * 一次卡
 */
public class MyOnceCardBean {
    public String name;
    public String expired_time;

    public String getExpired_time() {
        return expired_time;
    }
}
