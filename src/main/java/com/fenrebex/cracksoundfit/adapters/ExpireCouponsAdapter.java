/*
 * Adds nothing of its own: both arguments pass straight to ChooseCouponsAdapter, and convert is
 * inherited.
 */
package com.fenrebex.cracksoundfit.adapters;

import com.fenrebex.cracksoundfit.bean.Pay;

import java.util.List;

/**
 * 过期优惠券: the same rows as ChooseCouponsAdapter, in the layout that is passed in.
 */
public class ExpireCouponsAdapter extends ChooseCouponsAdapter {
    public ExpireCouponsAdapter(int layoutResId, List<Pay.DataBean.CouponsBean> data) {
        super(layoutResId, data);
    }
}
