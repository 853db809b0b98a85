/*
 * Shows the user's pool history (type "1" from OpenHistory) as a list that loads page by page.
 * initView sets up pull-to-refresh, an adapter over one shared list and a scroll listener, then
 * loads page 1. getData posts curPage with the credentials. On success it clears the list for page
 * 1, then appends one map per record with date, signed amount, state and currency mark. list,
 * curPage and isAllLoad are shared by the refresh handler, the scroll listener and the response
 * callbacks, all of which run on the UI thread.
 */
package com.dalnerio.otbank.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.StartUpPoolHistoryAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoolHistoryActivity extends MyBaseActivity {

    @BindView(R.id.pool_history_lv)
    ListView listView;
    @BindView(R.id.pool_history_sw)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pool_history_tv)
    TextView noData;
    /**
     * Built in initView over the same list instance, so getData changes list in place and calls
     * notifyDataSetChanged instead of replacing it.
     */
    private StartUpPoolHistoryAdapter adapter;
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Starts at 1, is raised by the scroll listener before each next-page request, and is set back
     * to 1 by a refresh.
     */
    private int curPage = 1;//当前页
    /**
     * Set true when a page returns rows. It is reset to false by a refresh or an empty page. The
     * scroll listener loads more only while it is true.
     */
    private boolean isAllLoad;//是否可继续加载下一页

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pool_history;
    }

    @Override
    protected void initView() {
        // The spinner grows from 10 px above the top of the layout to 20 px below it.
        refreshLayout.setProgressViewOffset(true, -10, 20);
        refreshLayout.setColorSchemeResources(R.color.red,
                R.color.gray, R.color.orange, R.color.blue);
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden at once. The waiting dialog shown by getData is the only
            // progress shown during the reload.
            refreshLayout.setRefreshing(false);
            isAllLoad = false;
            // Reset before getData, so the response sees page 1 and clears the old rows.
            curPage = 1;
            getData();
        });
        adapter = new StartUpPoolHistoryAdapter(PoolHistoryActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last adapter item is at least partly on screen, for example 0 + 10
                // == 10.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastView = listView.getChildAt(listView.getChildCount() - 1);
                    if (lastView != null) {
                        int lastViewBottom = lastView.getBottom();
                        int listViewHeight = listView.getHeight();
                        // Loads only when the last row's bottom is flush with the list's bottom
                        // edge. A list shorter than the screen has a gap below its last row, so it
                        // never asks for page 2.
                        if (lastViewBottom == listViewHeight && isAllLoad) {
                            // The page is raised before the request, and the failure callback
                            // steps it back.
                            curPage++;
                            getData();
                        }
                    }
                }
            }
        });
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        CustomDialog.getInstance(PoolHistoryActivity.this).show(getResources().getString(R.string.watting));
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");//交易记录类型
        map.put("page", curPage);//当前页码
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));//用户ID
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));//登录标识
        new OkHttpUtils(PoolHistoryActivity.this, HttpModel.OpenHistory, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (null != activity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.getInstance(PoolHistoryActivity.this).dismiss();
                            // Clearing happens before parsing, so on page 1 a bad code or
                            // unparsable JSON still leaves the list empty.
                            if (curPage == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("OpenHistory-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (1 == code) {
                                    JSONArray array = object.optJSONArray("data");
                                    // An empty page 1 shows the no-data label, and an empty later
                                    // page hides it and keeps the rows already loaded. curPage
                                    // stays at the empty page number until a refresh.
                                    if (array.length() < 1) {
                                        if (curPage > 1) {
                                            noData.setVisibility(View.GONE);
                                        } else {
                                            noData.setVisibility(View.VISIBLE);
                                        }
                                        isAllLoad = false;
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    isAllLoad = true;
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject record = (JSONObject) array.opt(i);
                                        String addTime = record.optString("addtime");//添加时间
                                        String state = record.optString("state");//状态（1.投币2.提走）
                                        String num = record.optString("num");//数量
                                        String currencyMark = record.optString("currency_mark");//币种类型
                                        Map<String, String> map = new HashMap<>();
                                        map.put("item_poolhistory_date", addTime);
                                        // State "1" adds a plus sign and every other value a
                                        // minus, so num "5" with state "2" becomes "-5".
                                        if ("1".equals(state)) {
                                            map.put("item_poolhistory_money", "+" + num);
                                        } else {
                                            map.put("item_poolhistory_money", "-" + num);
                                        }
                                        map.put("item_poolhistory_state", state);//1.投币2.提走
                                        map.put("item_currency_mark", currencyMark);//币种类型
                                        list.add(map);
                                    }
                                    // Any non-empty page hides the no-data label left by an
                                    // earlier empty page 1.
                                    noData.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A non-1 code only toasts msg. On a later page the rows
                                    // already loaded remain, and isAllLoad keeps its last value.
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.getInstance(PoolHistoryActivity.this).dismiss();
                        // The page that failed is asked for again by the next scroll.
                        if (curPage > 1) {
                            curPage--;
                        }
                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                    }
                });
            }
        }).doPost();
    }
}
