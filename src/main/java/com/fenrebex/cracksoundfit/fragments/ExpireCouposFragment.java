/*
 * Shows two lists: coupons from OUT_DATE_COUPONS, loaded page by page using the base class's
 * thisPage, and once cards from my_oncecard, filtered on the device to those whose expiry time has
 * passed. Both requests go through BaseFragment.postResponse, coupons with request code 0 and once
 * cards with code 1, and getSuccess routes each reply by that code. Pull-to-refresh fetches both
 * lists, while loading more fetches only the next coupon page. initView finds the views and builds
 * the adapters, and initData then attaches them.
 */
package com.fenrebex.cracksoundfit.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.fenrebex.cracksoundfit.BaseFragment;
import com.fenrebex.cracksoundfit.HttpContents;
import com.fenrebex.cracksoundfit.MyApplication;
import com.fenrebex.cracksoundfit.R;
import com.fenrebex.cracksoundfit.adapters.ExpireCouponsAdapter;
import com.fenrebex.cracksoundfit.adapters.MyOnceCardAdapter;
import com.fenrebex.cracksoundfit.bean.MyOnceCardBean;
import com.fenrebex.cracksoundfit.bean.Pay;
import com.fenrebex.cracksoundfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 过期优惠券
 * Lists expired coupons (paged) and expired once cards (one unpaged request) in two separate
 * RecyclerViews.
 */
public class ExpireCouposFragment extends BaseFragment {
    private RecyclerView expire_recycle;
    private List<Pay.DataBean.CouponsBean> coupons = new ArrayList<>();
    private List<MyOnceCardBean> onceCards = new ArrayList<>();
    private LinearLayoutManager manager;
    private ExpireCouponsAdapter adapter;
    private MyOnceCardAdapter onceCardAdapter;
    private RecyclerView recyclerViewCard;

    public ExpireCouposFragment() {
        // Required empty public constructor
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.expirecouposfragment;
    }

    @Override
    protected void initView() {
        // The lookup searches the host activity's whole view hierarchy, not just this fragment's
        // own view.
        expire_recycle = getActivity().findViewById(R.id.expire_recycle);
        recyclerViewCard = getActivity().findViewById(R.id.recyclerView_card);
        manager = new LinearLayoutManager(getActivity());
        adapter = new ExpireCouponsAdapter(R.layout.recycle_expire, coupons);
        onceCardAdapter = new MyOnceCardAdapter(R.layout.item_my_once_card, onceCards);
    }

    @Override
    protected void initData() {
        initRecycle();
    }

    private void initRecycle() {
        expire_recycle.setHasFixedSize(true);
        expire_recycle.setLayoutManager(manager);
        expire_recycle.setAdapter(adapter);
        adapter.bindToRecyclerView(expire_recycle);

        recyclerViewCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewCard.setAdapter(onceCardAdapter);
        onceCardAdapter.bindToRecyclerView(recyclerViewCard);
    }

    @Override
    public void setListener() {

    }

    /**
     * 一次卡
     */
    private void onceCardOkgo() {
        HttpParams params = new HttpParams();
        params.put("uid", MyApplication.UID);
        // Request code 1 sends the reply to the once-card branch of getSuccess; this request
        // carries no page number, so each reply is the whole list.
        postResponse(HttpContents.my_oncecard, params, 1, false, false);
    }

    private void requestInternet() {
        HttpParams params = new HttpParams();
        params.put("uid", MyApplication.UID);
        // The page number comes from BaseFragment, which advances it between refresh and load-more
        // calls.
        params.put("next", thisPage);
        postResponse(HttpContents.OUT_DATE_COUPONS, params, 0, false, true);
    }

    @Override
    protected void getSuccess(Object json, int what) {
        super.getSuccess(json, what);
        // A null or empty-string reply leaves both lists and adapters unchanged.
        if (json != null && !json.equals("")) {
            if (1 == what) {
                // The once-card list is cleared and rebuilt on every reply because it is not
                // paged.
                onceCards.clear();
                for (MyOnceCardBean item : JSONArray.parseArray(json.toString(), MyOnceCardBean.class)) {
                    long expireTime = DateUtils.getTimeStamp(item.getExpired_time());
                    // The comparison is strict, so a card that expires at exactly the current
                    // millisecond is not listed here; it is also not shown as usable in
                    // MyCouponsFragment.
                    if (System.currentTimeMillis() > expireTime) {
                        onceCards.add(item);
                    }
                }
                onceCardAdapter.notifyDataSetChanged();

            } else {
                judgeStopRefresh(thisPage);
                judgeClearList(coupons);
                coupons.addAll(JSONArray.parseArray(json.toString(), Pay.DataBean.CouponsBean.class));
                adapter.notifyDataSetChanged();
                // The empty view is attached only when no coupons have been collected after this
                // page is added.
                if (coupons.size() == 0) {
                    adapter.setEmptyView(R.layout.emptyview);
                }
            }
        }

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setRefresh() {
        // The flag is set before the base method runs, so it is already true when that method
        // reads it.
        haveRefrsh = true;
        super.setRefresh();
    }

    @Override
    protected void downRefreshMore() {
        super.downRefreshMore();
        requestInternet();
        // A refresh reloads both lists, so the once-card filter is checked again against the
        // current time.
        onceCardOkgo();
    }

    @Override
    protected void upLoadMore() {
        super.upLoadMore();
        // Only coupons are paged; once cards always arrive as one list.
        requestInternet();
    }
}
