/*
 * Shows a paged log of candy transactions from a POST endpoint, with pull-to-refresh, load-more
 * when a scroll stops at the bottom, and a back button that finishes the screen. getData sends
 * curPage with the stored user id and token. The response, handled on the UI thread, clears the
 * list for page 1, appends parsed rows and notifies the adapter. curPage and isAllLoad are shared
 * by the scroll and refresh listeners and the response handler.
 */
package com.dalnerio.otbank.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.CandyAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.model.TransactionModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CandyLogsActivity extends MyBaseActivity {
    @BindView(R.id.candy_nodata)
    TextView noData;
    @BindView(R.id.candy_sw)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.candy_rv)
    RecyclerView recyclerView;
    /**
     * The adapter reads this same list, so every change is followed by a notify call.
     */
    private List<TransactionModel> list=new ArrayList<>();
    private CandyAdapter adapter;
    private int curPage=1;
    @BindView(R.id.candy_back_btn)
    ImageView backBtn;
    /**
     * Starts false, so no scroll-triggered load happens before the first page with rows arrives.
     */
    private boolean isAllLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_candylogs;
    }

    @Override
    protected void initView() {
        refreshLayout.setProgressViewOffset(true, -10, 20);
        refreshLayout.setColorSchemeResources(R.color.red, R.color.gray, R.color.orange,R.color.blue);
        refreshLayout.setOnRefreshListener(() -> {
            // The old rows stay on screen until the page 1 response clears them; setting isAllLoad
            // false blocks scroll paging until then.
            refreshLayout.setRefreshing(false);
            isAllLoad=false;
            curPage=1;
            getData();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CandyAdapter(this, list);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,10,getResources().getColor(R.color.themeColor)));
        recyclerView.setAdapter(adapter);
        //滑动底部自动加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when the scroll settles to idle gives one check per fling rather
                // than one per scrolled frame.
                if(newState==RecyclerView.SCROLL_STATE_IDLE)
                {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //判断当前滚动到底部的时候,加载下一页
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                        Log.e("CandyLogs---",isAllLoad+"-"+curPage);
                        // The next page is requested only while isAllLoad is true. The response
                        // handler below sets it after a non-empty page and clears it on an empty
                        // page.
                        if(isAllLoad)
                        {
                            curPage++;
                            getData();
                        }
                    }
                }
            }
        });
        // The item click listener has an empty body, so tapping a row does nothing.
        adapter.set_OnItemClickListener((View view, int position) -> {

        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first page is requested as soon as the views are wired.
        getData();
    }

    private void getData() {
        // A dialog is shown for each request, and either callback dismisses it.
        CustomDialog.getInstance(this).show();
        Map<String, Object> maps = new HashMap<>();
        maps.put("page",curPage);
        maps.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        maps.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(this, HttpModel.CandyLogs, maps, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                // The response is handled only while the base class's activity field is non-null.
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.getInstance(CandyLogsActivity.this).dismiss();
                            // For page 1 the old rows are cleared before parsing, even when the
                            // code is not 1 or the body fails to parse.
                            if (curPage==1)
                            {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("CandyLogs-----",object.toString()+"-"+curPage);
                                Log.e("CandyLogs-----",SharedPreferencesUtils.getInstance().getShared("userId")+"");
                                int code = object.optInt("code");
                                String message = object.optString("msg");
                                if (code == 1) {
                                    JSONArray array = object.optJSONArray("data");
                                    // An empty page ends paging: e.g. pages 1 to 3 carry rows,
                                    // page 4 comes back empty, isAllLoad becomes false and curPage
                                    // stays 4 until a refresh. The no-data view is shown only when
                                    // page 1 itself is empty.
                                    if (array.length() < 1) {
                                        if(curPage>1)
                                        {
                                            noData.setVisibility(View.GONE);
                                        }else{
                                            noData.setVisibility(View.VISIBLE);
                                        }
                                        isAllLoad=false;
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    isAllLoad=true;
                                    // addtime is stored as sent, without formatting; type becomes
                                    // the name and num the amount.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = (JSONObject) array.opt(i);
                                        String addTime = obj.optString("addtime");
                                        String type = obj.optString("type");
                                        String num = obj.optString("num");
                                        TransactionModel model = new TransactionModel();
                                        model.setId(obj.optString("id"));
                                        model.setName(type);
                                        model.setMoney(num);
                                        model.setDate(addTime);
                                        list.add(model);
                                    }
                                    noData.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On a non-1 code isAllLoad keeps its value, and no rows are
                                    // added.
                                    ToastUtils.show(message);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged, and the list keeps what it had.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String error) {
                // Example: a scroll raises curPage from 2 to 3 and the request fails, so curPage
                // goes back to 2 and isAllLoad stays true; the next bottom scroll asks for 3
                // again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.getInstance(CandyLogsActivity.this).dismiss();
                        // The page that failed is asked for again by the next scroll.
                        if (curPage > 1) {
                            curPage--;
                        }
                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                    }
                });
            }
        });
        // The request is sent now; everything after it happens in the callbacks.
        okHttpUtils.doPost();
    }
}
