/*
 * The nested DataBean declares no fields or methods.
 */
package com.fenrebex.cracksoundfit.bean;

public class CancleOrderBean {
    public static class DataBean {
    }
}
