/*
 * Base for paged list screens: once the layout exists, initView, initData, setListener and
 * setRefresh run in that order, and clicks reach widgetClick. Pulling down resets thisPage to 1
 * and reaching the bottom raises it. Subclasses extend those hooks to call postResponse, whose
 * data text comes back through getSuccess tagged with what. There judgeClearList and
 * judgeStopRefresh end each load.
 */
package com.fenrebex.cracksoundfit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Must be true before setRefresh runs, as in initView or initData; the layout then needs
     * refresh_layout and scroll_view.
     */
    protected boolean haveRefrsh;
    protected int thisPage = 1;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Blocks repeated bottom triggers until judgeStopRefresh gets a page other than 1.
     */
    private boolean loadingMore;

    protected abstract int setLayoutResID();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void setListener();

    protected abstract void widgetClick(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setLayoutResID(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        setListener();
        setRefresh();
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    protected void getSuccess(Object json, int what) {
    }

    protected void setRefresh() {
        if (!haveRefrsh) {
            return;
        }
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::downRefreshMore);
        getView().findViewById(R.id.scroll_view).setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            // canScrollVertically(1) turns false at the bottom, so each arrival there asks for
            // exactly one more page.
            if (!loadingMore && !v.canScrollVertically(1)) {
                loadingMore = true;
                upLoadMore();
            }
        });
        // setRefreshing shows the spinner without calling the listener, so page 1 is requested by
        // hand.
        refreshLayout.setRefreshing(true);
        downRefreshMore();
    }

    protected void downRefreshMore() {
        thisPage = 1;
    }

    protected void upLoadMore() {
        thisPage++;
    }

    protected void judgeStopRefresh(int page) {
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            loadingMore = false;
        }
    }

    /**
     * On page 1 the old rows are dropped, so a refresh replaces them; later pages append.
     */
    protected void judgeClearList(List list) {
        if (thisPage == 1) {
            list.clear();
        }
    }

    protected void postResponse(String url, HttpParams params, final int what, boolean showDialog, final boolean paged) {
        OkGo.post(url).params(params).execute(new Reply() {
            @Override
            protected void onData(String data) {
                getSuccess(data, what);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                if (paged) {
                    judgeStopRefresh(thisPage);
                }
            }
        });
    }

    public abstract static class Reply implements StringCallback {
        @Override
        public void onSuccess(String body) {
            JSONObject reply = JSON.parseObject(body);
            // A missing code reads as 0 and is treated as an error; on 200 the data field is
            // passed on as text.
            if (reply.getIntValue("code") == 200) {
                onData(reply.getString("data"));
            } else {
                onError(reply.getString("msg"));
            }
        }

        protected abstract void onData(String data);
    }
}
