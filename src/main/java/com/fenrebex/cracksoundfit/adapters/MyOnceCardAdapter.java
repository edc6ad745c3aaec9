/*
 * Shows each once-card as its name and expiry time in the row's tv_row view.
 */
package com.fenrebex.cracksoundfit.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrebex.cracksoundfit.R;
import com.fenrebex.cracksoundfit.bean.MyOnceCardBean;

import java.util.List;

/**
 * 一次卡
 */
public class MyOnceCardAdapter extends BaseQuickAdapter<MyOnceCardBean, BaseViewHolder> {
    public MyOnceCardAdapter(int layoutResId, List<MyOnceCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOnceCardBean item) {
        // A card named "Swim card" expiring "2099-06-30 22:00:00" shows "Swim card  until
        // 2099-06-30 22:00:00".
        helper.setText(R.id.tv_row, item.name + "  until " + item.getExpired_time());
    }
}
