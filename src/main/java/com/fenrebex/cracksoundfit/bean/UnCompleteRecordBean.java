/*
 * Only an empty nested DataBean is declared.
 */
package com.fenrebex.cracksoundfit.bean;

public class UnCompleteRecordBean {
    public static class DataBean {
    }
}
