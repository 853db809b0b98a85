/*
 * Shows the user's transaction records for one bill type as a paged list, with pull-to-refresh and
 * load-more on scroll. initView reads the user id and token from shared preferences, sets up the
 * refresh and scroll listeners, binds the adapter to the shared list, and fetches page 1. getData
 * posts bill_type, page, id and token. Its callbacks run on the UI thread: page 1 clears the list
 * before new rows are appended, and a failed page steps curPage back. The listeners and callbacks
 * share curPage and isAllLoad, and isAllLoad decides whether reaching the end of the list asks for
 * the next page.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.TranslationAdapter;
import com.dalnerio.otbank.base.BaseFragment;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.model.TransactionModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.view.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTranRecord extends BaseFragment {

    @BindView(R.id.tran_record_rv)
    RecyclerView recyclerView;
    @BindView(R.id.tran_record_sw)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tran_record_nodata)
    TextView noData;

    /**
     * The adapter is given this same list instance, so rows are added and cleared here and the
     * adapter is only notified of the change.
     */
    private List<TransactionModel> list = new ArrayList<>();
    private TranslationAdapter adapter;
    /**
     * The 1-based page sent as "page". Refresh resets it to 1, scrolling to the end raises it by
     * one, and a failed request lowers it again if it is above 1.
     */
    private int curPage = 1;

    /**
     * Set true after a page returns at least one row, and false after an empty page or a refresh.
     * The scroll listener loads the next page only while it is true.
     */
    private boolean isAllLoad;
    /**
     * The bill type passed to every getData call. It stays "" unless getInstance set it.
     */
    private String mKey = "";

    private SharedPreferencesUtils share;

    private String uid;
    private String token;


    /**
     * Creates the fragment and stores key as the bill type used by every request it makes.
     */
    public static FragmentTranRecord getInstance(String key) {
        FragmentTranRecord fragmentTranRecord = new FragmentTranRecord();
        fragmentTranRecord.mKey = key;
        return fragmentTranRecord;
    }


    @Override
    protected void initView() {
        // uid and token are read only here, so a later change in shared preferences is not seen
        // until the view is built again.
        share = SharedPreferencesUtils.getInstance();
        uid = share.getShared("userId");
        token = share.getShared("token");
        refreshLayout.setProgressViewOffset(true, -10, 20);
        refreshLayout.setColorSchemeResources(R.color.red, R.color.gray, R.color.orange, R.color.blue);
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden at once, not when the request finishes. Paging restarts at
            // page 1 with more-loading switched off until that page returns rows.
            refreshLayout.setRefreshing(false);
            isAllLoad = false;
            curPage = 1;
            getData(mKey);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.themeColor)));
        adapter = new TranslationAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: with 10 rows, the last fully visible index 9 equals 10 - 1, so the
                    // next page may load. With an empty list both sides are -1, but nothing loads
                    // while isAllLoad is false.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        //取出最后一个可见的item的位置 和 adpter的总数进行比较，如果显示的是最后一个就加载更多
                        if (isAllLoad) {
                            // The page is advanced before the request is sent, and
                            // httpCallbackFailed steps it back if the request fails.
                            curPage++;
                            getData(mKey);
                        }
                    }
                }

            }
        });

        adapter.set_OnItemClickListener((view, position) -> {
        });
        // The first load runs with curPage 1 and isAllLoad false, so scrolling cannot request page
        // 2 until this page has returned rows.
        getData(mKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trn_record;
    }

    /**
     * Builds the POST body for HttpModel.PayRecord from the current curPage and the stored uid and
     * token. The result is parsed into TransactionModel rows appended to list.
     */
    private void getData(String billType) {
        Map<String, Object> map = new HashMap<>();
        // A bill type of "3" is sent as an empty string. Every other key, including "", is sent
        // unchanged.
        map.put("bill_type", "3".equals(billType) ? "" : billType);
        map.put("page", curPage);
        map.put("id", uid);
        map.put("token", token);
        OkHttpUtils request = new OkHttpUtils(getActivity(), HttpModel.PayRecord, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                // A response that arrives after the fragment has left its activity is dropped,
                // because getActivity() is then null. Otherwise all list and view work is moved to
                // the UI thread.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 clears the old rows before parsing, so a refresh replaces the
                            // list. This happens even when the reply is an error code or fails to
                            // parse.
                            if (curPage == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            try {
                                JSONObject json = new JSONObject(result);
                                Log.e("PayRecord-----", json.toString() + "-" + curPage + "-" + mKey);
                                int code = json.optInt("code");
                                String msg = json.optString("msg");
                                // Only code 1 counts as success; any other code shows the server
                                // msg, and the rows of page 1 stay cleared.
                                if (code == 1) {
                                    JSONArray array = json.optJSONArray("data");
                                    // For an empty page, the no-data text shows only on page 1,
                                    // because later pages keep earlier rows on screen. isAllLoad
                                    // false then stops further scroll loads.
                                    if (array.length() < 1) {
                                        if (curPage > 1)
                                            noData.setVisibility(View.GONE);
                                        else
                                            noData.setVisibility(View.VISIBLE);

                                        isAllLoad = false;
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        isAllLoad = true;
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject = (JSONObject) array.opt(i);
                                            // time holds seconds since the epoch as a string,
                                            // multiplied by 1000 for Date's milliseconds. It is
                                            // formatted as month.day.year hour:minute in the
                                            // device's default time zone.
                                            SimpleDateFormat format = new SimpleDateFormat("MM.dd.yyyy HH:mm");
                                            String date = jsonObject.optString("time");

                                            TransactionModel model = new TransactionModel();
                                            model.setId(jsonObject.optString("id"));
                                            model.setName(jsonObject.optString("currency_mark"));
                                            model.setMoney(jsonObject.optString("num"));
                                            model.setDate(format.format(new Date(new Long(date) * 1000)));
                                            // The row's state is its own bill_type from the reply,
                                            // not the bill type that was requested.
                                            model.setState(jsonObject.optInt("bill_type"));
                                            list.add(model);
                                        }
                                        noData.setVisibility(View.GONE);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON shows the same network error
                                // toast as a failed request.
                                ToastUtils.show(getResources().getString(R.string.net_connect_error));
                            }
                        }
                    });
            }

            @Override
            public void httpCallbackFailed(String error) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page that failed is asked for again by the next scroll.
                            if (curPage > 1) {
                                curPage--;
                            }
                            ToastUtils.show(getResources().getString(R.string.net_connect_error));
                        }
                    });
            }
        });
        request.doPost();
    }
}
