/*
 * Shows a paged list of business partners fetched by POST, with pull-to-refresh and load-more on
 * scroll. initView wires the list to an adapter over the shared list field and loads page 1.
 * getData sends curPage with the stored user id and token, and the callback, run on the UI thread,
 * parses rows into models, appends them and refreshes the adapter. curPage and allLoad are shared
 * by the scroll listener, the refresh listener and the response handler. getData sets allLoad
 * before every request, and only a response that brings rows clears it.
 */
package com.dalnerio.otbank.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.BusinessAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.BusinessPartnerModel;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialog;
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

public class BusinessActivity extends MyBaseActivity {
    /**
     * Holds every loaded row across pages; the adapter reads this same list, so each change must
     * be followed by a notify call.
     */
    private List<BusinessPartnerModel> list = new ArrayList<>();
    @BindView(R.id.business_sw)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.business_rv)
    RecyclerView recyclerView;
    @BindView(R.id.business_nodata)
    LinearLayout noData;
    @BindView(R.id.business_totalopening)
    TextView totalOpening;
    private BusinessAdapter adapter;
    /**
     * Starts at 1; refresh resets it, and each scroll-triggered request raises it by one before
     * sending.
     */
    private int curPage = 1;
    private boolean allLoad;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected void initView() {
        refreshLayout.setProgressViewOffset(true, -10, 50);
        refreshLayout.setColorSchemeResources(R.color.red, R.color.gray, R.color.orange);
        refreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; while the request runs, progress shows through
            // the dialog that getData opens.
            refreshLayout.setRefreshing(false);
            // Clearing and notifying before the request leaves the screen empty until page 1
            // arrives, so page 1 rows are never appended after stale ones.
            list.clear();
            adapter.notifyDataSetChanged();
            curPage = 1;
            getData();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusinessAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,10,getResources().getColor(R.color.themeColor)));
        //滑动底部自动加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This runs on every scroll callback while the last item is fully visible. curPage
                // advances only when a request goes out; allLoad holds further ones while it loads.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //判断当前滚动到底部的时候,加载下一页
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    if(!allLoad)
                    {
                        curPage++;
                        getData();
                    }
                }
            }
        });
        // The first page is requested as soon as the views are wired.
        getData();
    }

    //获取合作商列表
    private void getData() {
        // The dialog stays up until the response or a failure dismisses it. No next page is asked
        // for until a page with rows has come.
        allLoad = true;
        CustomDialog.getInstance(this).show();
        Map<String, Object> maps = new HashMap<>();
        maps.put("page",curPage);
        // The user id and token are read from shared preferences for every request.
        maps.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        maps.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(this, HttpModel.BusinessPartner, maps, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                // The response is handled only while the base class's activity field is non-null;
                // otherwise it is ignored.
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.getInstance(BusinessActivity.this).dismiss();
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("BusinessPartner-----",object.toString());
                                int code = object.optInt("code");
                                String message = object.optString("msg");
                                // Only code 1 counts as success; any other code shows the server's
                                // msg as a toast and leaves allLoad true, so paging stops until a
                                // refresh.
                                if (1 == code) {
                                    JSONArray array = object.getJSONObject("data").optJSONArray("list");
                                    // numAll is appended to the label text, e.g. a numAll of 25
                                    // shows the label followed by 25, whatever page was loaded.
                                    int numAll = object.getJSONObject("data").getInt("numAll");
                                    totalOpening.setText(getResources().getString(R.string.open_pool_total_lable)+numAll);
                                    //没有数据
                                    if (curPage == 1 && array.length() < 1) {
                                        // An empty first page shows the no-data view and returns
                                        // with allLoad still true, so scrolling will not ask for
                                        // page 2.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                noData.setVisibility(View.VISIBLE);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                        return;
                                    }
                                    // A later empty page sets allLoad true and stops further
                                    // requests; a page with rows clears it, so the next bottom
                                    // scroll asks for curPage + 1.
                                    allLoad = array.length() < 1;
                                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = (JSONObject) array.opt(i);
                                        BusinessPartnerModel model = new BusinessPartnerModel();
                                        String phone = obj.optString("phone");
                                        String time = obj.optString("time");
                                        String money = obj.optString("num");
                                        String eocNums=obj.optString("eocNums");
                                        int level=obj.optInt("level");
                                        // is_oilbaby is what the model keeps as its status.
                                        int state=obj.optInt("is_oilbaby");
                                        model.setName(phone);
                                        // The time is in seconds and is multiplied by 1000 for
                                        // Date, e.g. 86400 becomes 86400000 ms, one day after the
                                        // epoch, then formatted as year-month-day.
                                        model.setDate(sdf.format(new Date(new Long(time)*1000)));
                                        model.setStatus(state);
                                        model.setMoney(money);
                                        model.setLevel(level);
                                        model.setEocNums(eocNums);
                                        list.add(model);
                                    }
                                    // Reached only with rows or on a later page, so in practice
                                    // this hides the no-data view.
                                    if (curPage == 1 && array.length() < 1) {
                                        noData.setVisibility(View.VISIBLE);
                                    } else {
                                        noData.setVisibility(View.GONE);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show(message);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged; allLoad stays true, so no
                                // further page is asked for until a refresh.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String error) {
                // On a network failure curPage keeps its raised value and allLoad stays true, so
                // only pull-to-refresh asks again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.getInstance(BusinessActivity.this).dismiss();
                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                    }
                });
            }
        });
        // Both callbacks pass their work to runOnUiThread before touching any view.
        okHttpUtils.doPost();
    }
}
