/*
 * Shows a paged list of help articles from the Article endpoint in a pull-to-refresh ListView, and
 * opens a tapped article in CustomWebViewActivity by its id and title. initView wires the refresh,
 * click and scroll listeners and asks for the first page. getData posts the page number with the
 * stored userId and token. On the UI thread, its callback parses the reply into maps that
 * SimpleAdapter binds by key. The listeners and callbacks share curPage and isAllLoad: refresh
 * resets to page 1, reaching the bottom raises the page, and a failure rolls it back.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterActivity extends MyBaseActivity {

    @BindView(R.id.help_center_sw)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.help_center_lv)
    ListView listView;

    private SimpleAdapter adapter;
    /**
     * Backing data of the adapter. Rows are added or cleared in place and followed by
     * notifyDataSetChanged, so this list must not be replaced with a new one.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page number sent as "page". The callback treats page 1 as a fresh load and clears list
     * before adding rows.
     */
    private int curPage = 1;
    /**
     * Gates scroll paging: the next page is requested only while this is true. getData's callback
     * sets it true for a page with rows and false for an empty one.
     */
    private boolean isAllLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        refreshLayout.setProgressViewOffset(true, -10, 20);
        // 设置下拉圆圈上的颜色
        refreshLayout.setColorSchemeResources(R.color.red, R.color.gray, R.color.orange, R.color.blue);
        // Hides the swipe spinner at once, since getData shows its own CustomDialog. Then restarts
        // from page 1 with scroll paging off until a reply brings rows.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            isAllLoad = false;
            curPage = 1;
            getData();
        });
        // SimpleAdapter reads each key in the String array from a row map and sets it on the view
        // id at the same index. The keys must match the ones getData's callback writes.
        adapter = new SimpleAdapter(HelpCenterActivity.this, list, R.layout.item_help_center,
                new String[]{"item_help_center_id", "item_help_center_title", "item_help_center_content"}, new int[]{R.id.item_help_center_id, R.id.item_help_center_title, R.id.item_help_center_content});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's id goes out as the "aid" extra and its title as "title", taken from
                // list at the tapped position.
                startActivity(new Intent(HelpCenterActivity.this, CustomWebViewActivity.class)
                        .putExtra("aid", list.get(i).get("item_help_center_id"))
                        .putExtra("title", list.get(i).get("item_help_center_title")));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last adapter item is at least partly on screen. For example, items
                // 10 to 14 visible out of 15 gives 10 + 5 == 15.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                    // Passes only when the last child's bottom edge sits exactly on the list's
                    // bottom edge, so a half-shown last row does not load the next page.
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == listView.getHeight()) {
                        if (isAllLoad) {
                            curPage++;
                            getData();
                        }
                    }
                }
            }
        });
        getData();
    }

    private void getData() {
        // Shows the shared progress dialog. Both the success and failure callbacks dismiss it.
        CustomDialog.getInstance(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("page", curPage);
        map.put("type_id", "1");
        // The user id and token are read from shared preferences under "userId" and "token".
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(HelpCenterActivity.this, HttpModel.Article, map,
                new OkHttpUtils.NetCallBack() {
                    @Override
                    public void httpCallback(String result) {
                        // Drops the reply when the base class's activity reference is null.
                        if (activity == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomDialog.getInstance(HelpCenterActivity.this).dismiss();
                                // A page-1 reply replaces the list, which covers both the first
                                // load and pull-to-refresh. Replies for later pages append to it.
                                if (curPage == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                try {
                                    JSONObject articleObj = new JSONObject(result);
                                    Log.e("Article-----", articleObj.toString());
                                    int code = articleObj.optInt("code");
                                    String msg = articleObj.optString("msg");
                                    // Only code 1 adds rows. Any other code leaves the list as it
                                    // is, and msg is read but not shown.
                                    if (1 == code) {
                                        JSONArray array = articleObj.optJSONArray("data");
                                        // An empty data array switches scroll paging off until the
                                        // next refresh.
                                        if (array.length() < 1) {
                                            isAllLoad = false;
                                            adapter.notifyDataSetChanged();
                                            return;
                                        }
                                        // Rows arrived, so reaching the bottom again may ask for
                                        // curPage + 1.
                                        isAllLoad = true;
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject article = (JSONObject) array.opt(i);
                                            Map<String, String> row = new HashMap<>();
                                            row.put("item_help_center_id", article.optString("id"));
                                            row.put("item_help_center_title", article.optString("title"));
                                            row.put("item_help_center_content", article.optString("content"));
                                            list.add(row);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void httpCallbackFailed(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomDialog.getInstance(HelpCenterActivity.this).dismiss();
                                // The page that failed is asked for again by the next scroll.
                                if (curPage > 1) {
                                    curPage--;
                                }
                                ToastUtils.show(getResources().getString(R.string.net_connect_error));
                            }
                        });
                    }
                });
        okHttpUtils.doPost();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view reference after the base class has run its teardown.
        refreshLayout = null;
    }
}
