/*
 * Turns each coupon into one line of text in the row's tv_row view.
 */
package com.fenrebex.cracksoundfit.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrebex.cracksoundfit.R;
import com.fenrebex.cracksoundfit.bean.Pay;

import java.util.List;

/**
 * 优惠券
 */
public class ChooseCouponsAdapter extends BaseQuickAdapter<Pay.DataBean.CouponsBean, BaseViewHolder> {
    public ChooseCouponsAdapter(int layoutResId, List<Pay.DataBean.CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pay.DataBean.CouponsBean item) {
        // A money of "6" and an end_time of "2099-12-31 23:59:59" give "¥6  until 2099-12-31
        // 23:59:59"; a null field prints as null.
        helper.setText(R.id.tv_row, "¥" + item.money + "  until " + item.end_time);
    }
}
