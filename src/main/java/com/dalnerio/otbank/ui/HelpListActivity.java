/*
 * Shows help items in a RecyclerView through HelpListAdapter, seeded in initView with seventeen
 * local entries built from the common_problem string. A tap starts HelpListActivity with the row's
 * title and content as extras. A scroll listener counts pages when the list settles on its last
 * row. getData posts the page, with the stored userId and token, to the Article endpoint and shows
 * the reply's msg as a toast.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.HelpListAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.model.NoticeModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpListActivity extends MyBaseActivity {

    @BindView(R.id.help_list_rv)
    RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private HelpListAdapter adapter;
    private List<NoticeModel> list = new ArrayList<>();
    /**
     * Starts at 0 and is sent as "page". The scroll listener raises it each time the list settles
     * on its last row, whether or not a request follows.
     */
    private int curPage;
    /**
     * Scroll-triggered requests go out only while this is true, and it starts false.
     */
    private boolean isAllLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_list;
    }

    @Override
    protected void initView() {
        manager = new LinearLayoutManager(this);
        // Runs for i = 1 to 17, giving ids "1" to "17" and titles with the number appended to
        // common_problem.
        for (int i = 1; i < 18; i++) {
            NoticeModel bean = new NoticeModel();
            bean.setId("" + i);
            bean.setTitle(getResources().getString(R.string.common_problem) + i);
            bean.setContent(getResources().getString(R.string.common_problem));
            bean.setDate("2018.10.10 15:36:10");
            list.add(bean);
        }
        recyclerView.setLayoutManager(manager);
        adapter = new HelpListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.set_OnItemClickListener(new HelpListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row is read from list by adapter position, so list and the adapter's data
                // must stay in the same order.
                startActivity(new Intent(HelpListActivity.this, HelpListActivity.class)
                        .putExtra("helpTitle", list.get(position).getTitle())
                        .putExtra("helpContent", list.get(position).getContent()));
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // has the current state carried out slide stops?
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //whether slide to the bottom
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // findLastCompletelyVisibleItemPosition gives the last fully shown row. With
                    // 17 items, the bottom is reached when it equals 16.
                    if (lastVisibleItem == layoutManager.getItemCount() - 1) {
                        //Load more
                        curPage++;
                        if (isAllLoad) {
                            getData();
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // First request, sent with curPage still 0.
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", curPage);
        map.put("type_id", "1");
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(HelpListActivity.this, HttpModel.Article, map,
                new OkHttpUtils.NetCallBack() {
                    @Override
                    public void httpCallback(String result) {
                        if (activity == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply's code is parsed but only msg is used. The list is not
                                // changed by the reply.
                                try {
                                    JSONObject articleObj = new JSONObject(result);
                                    Log.e("Article-----", articleObj.toString());
                                    int code = articleObj.optInt("code");
                                    String msg = articleObj.optString("msg");
                                    ToastUtils.show(msg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Failures are ignored: no toast is shown and curPage stays as it is.
                    @Override
                    public void httpCallbackFailed(String msg) {
                    }
                });
        okHttpUtils.doPost();
    }
}
