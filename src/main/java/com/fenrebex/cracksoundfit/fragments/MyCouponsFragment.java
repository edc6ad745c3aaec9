/*
 * Lists coupons from MY_COUPONS, page by page, and once cards from my_oncecard that have not yet
 * expired. The host activity's intent action selects the mode: when it is "choose", the once-card
 * list is hidden and never requested. Replies come back through getSuccess, which handles request
 * code 1 as once cards and any other code as a coupon page. Pull-to-refresh reloads the coupons
 * and, outside choose mode, the once cards; loading more fetches only the next coupon page.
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
import com.fenrebex.cracksoundfit.adapters.ChooseCouponsAdapter;
import com.fenrebex.cracksoundfit.adapters.MyOnceCardAdapter;
import com.fenrebex.cracksoundfit.bean.MyOnceCardBean;
import com.fenrebex.cracksoundfit.bean.Pay;
import com.fenrebex.cracksoundfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 * Lists usable coupons (paged) and unexpired once cards; in "choose" mode the once cards are
 * hidden.
 */
public class MyCouponsFragment extends BaseFragment {
    private RecyclerView coupons_recycle;
    private List<MyOnceCardBean> onceCards = new ArrayList<>();
    private List<Pay.DataBean.CouponsBean> coupons = new ArrayList<>();
    private LinearLayoutManager manager;
    private ChooseCouponsAdapter adapter;
    private MyOnceCardAdapter onceCardAdapter;
    private RecyclerView recyclerViewCard;
    private String action;

    public MyCouponsFragment() {
        // Required empty public constructor
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.mycouponsfragment;
    }

    @Override
    protected void initView() {
        // Both lists are looked up in the host activity's view hierarchy, not in the fragment's
        // own root.
        coupons_recycle = getActivity().findViewById(R.id.coupons_recycle);
        recyclerViewCard = getActivity().findViewById(R.id.recyclerView_card);
        manager = new LinearLayoutManager(getActivity());
        adapter = new ChooseCouponsAdapter(R.layout.recycle_coupons, coupons);
        onceCardAdapter = new MyOnceCardAdapter(R.layout.item_my_once_card, onceCards);
    }

    @Override
    protected void initData() {
        // This must be read before initRecycle uses it. An intent without an action gives null,
        // and "choose".equals(null) is false, so in that case the once-card list stays visible.
        action = this.getActivity().getIntent().getAction();
        initRecycle();
    }

    private void initRecycle() {
        coupons_recycle.setHasFixedSize(true);
        coupons_recycle.setLayoutManager(manager);
        coupons_recycle.setAdapter(adapter);
        adapter.bindToRecyclerView(coupons_recycle);

        // Hiding the list here and skipping its request in downRefreshMore keep choose mode
        // limited to coupons.
        recyclerViewCard.setVisibility("choose".equals(action) ? View.GONE : View.VISIBLE);
        recyclerViewCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewCard.setAdapter(onceCardAdapter);
        onceCardAdapter.bindToRecyclerView(recyclerViewCard);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setRefresh() {
        haveRefrsh = true;
        super.setRefresh();
    }

    @Override
    protected void downRefreshMore() {
        super.downRefreshMore();
        requestInternet();
        // In choose mode the once cards are hidden, so only the coupons are requested.
        if (!"choose".equals(action)) {
            onceCardOkgo();
        }
    }

    /**
     * 一次卡
     */
    private void onceCardOkgo() {
        HttpParams params = new HttpParams();
        params.put("uid", MyApplication.UID);
        // Request code 1 sends the reply to the once-card branch of getSuccess.
        postResponse(HttpContents.my_oncecard, params, 1, false, false);
    }

    @Override
    protected void upLoadMore() {
        super.upLoadMore();
        // Load-more requests only coupons; the once cards are not paged.
        requestInternet();
    }

    private void requestInternet() {
        HttpParams params = new HttpParams();
        params.put("uid", MyApplication.UID);
        // The page number is maintained by BaseFragment across refresh and load-more calls.
        params.put("next", thisPage);
        postResponse(HttpContents.MY_COUPONS, params, 0, false, true);
    }

    @Override
    protected void getSuccess(Object json, int what) {
        super.getSuccess(json, what);
        // A null or empty-string reply changes nothing in either list.
        if (json != null && !json.equals("")) {
            if (1 == what) {
                // The once-card list is rebuilt from scratch on each reply because it arrives
                // whole.
                onceCards.clear();
                for (MyOnceCardBean item : JSONArray.parseArray(json.toString(), MyOnceCardBean.class)) {
                    long expireTime = DateUtils.getTimeStamp(item.getExpired_time());
                    // Only cards whose expiry time is strictly later than now are listed; for
                    // example, a card expiring one second from now appears, and one expiring now
                    // does not.
                    if (System.currentTimeMillis() < expireTime) {
                        onceCards.add(item);
                    }
                }
                onceCardAdapter.notifyDataSetChanged();

            } else {
                judgeStopRefresh(thisPage);
                judgeClearList(coupons);
                coupons.addAll(JSONArray.parseArray(json.toString(), Pay.DataBean.CouponsBean.class));
                adapter.notifyDataSetChanged();
                // The empty view is set only when no coupons have been collected after this page
                // is added.
                if (coupons.size() == 0) {
                    adapter.setEmptyView(R.layout.emptyview);
                }
            }
        }
    }
}
