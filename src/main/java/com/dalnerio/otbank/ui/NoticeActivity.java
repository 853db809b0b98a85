/*
 * Pages server notices into a RecyclerView and opens a tapped notice in CustomWebViewActivity.
 * getData posts only the page number to Notice. On code 1 with rows, it appends them and redraws;
 * on an empty page it shows the no-data view (on page 1 only) and stops further paging. curPage
 * and isAllLoad are shared between getData's reply handler and the scroll listener, which asks for
 * the next page when scrolling stops at the last fully visible row after a non-empty page.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.NoticeAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.model.NoticeModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 公告列表
 * A row opens CustomWebViewActivity with the notice's title and content.
 */
public class NoticeActivity extends MyBaseActivity {

    private RecyclerView recyclerView;
    private TextView noData;
    private NoticeAdapter adapter;
    /**
     * Shared with NoticeAdapter. Rows are only appended here and never cleared, because the screen
     * starts at page 1 with an empty list.
     */
    private List<NoticeModel> list = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; only the scroll listener advances it.
     */
    private int curPage = 1;
    /**
     * True after a page that returned rows. An empty page sets it false, which ends paging for the
     * rest of the screen's life.
     */
    private boolean isAllLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.notice_rv);
        noData = findViewById(R.id.notice_nodata);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.set_OnItemClickListener(new NoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's position indexes this same list, so the title and content come
                // from the row that was tapped.
                startActivity(new Intent(NoticeActivity.this, CustomWebViewActivity.class)
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("content", list.get(position).getContent()));
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // For example, with 20 notices loaded, stopping with row 19 fully visible
                    // requests page 2, provided the last page had rows.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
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
        Map<String, Object> map = new HashMap<>();
        // Only the page number is sent; unlike the other requests on these screens, this one
        // carries no userId or token.
        map.put("page", curPage);
        new OkHttpUtils(this, HttpModel.Notice, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                // The handler touches views, so it runs through runOnUiThread. It is skipped when
                // the base class's static activity is null.
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                Log.e("Notice-----", json.toString());
                                int code = json.optInt("code");
                                String msg = json.optString("msg");
                                if (1 == code) {
                                    JSONArray array = json.optJSONArray("data");
                                    if (array == null || array.length() < 1) {
                                        noData.setVisibility(curPage > 1 ? View.GONE : View.VISIBLE);
                                        isAllLoad = false;
                                        // The early return also skips notifyDataSetChanged;
                                        // nothing was added, so the list on screen is unchanged.
                                        return;
                                    }
                                    isAllLoad = true;
                                    // add_time is in epoch seconds.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = (JSONObject) array.opt(i);
                                        NoticeModel model = new NoticeModel();
                                        model.setId(object.optString("id"));
                                        model.setTitle(object.optString("title"));
                                        model.setContent(object.optString("content"));
                                        model.setDate(sdf.format(new Date(object.optLong("add_time") * 1000)));
                                        list.add(model);
                                    }
                                    noData.setVisibility(View.GONE);
                                    // The adapter is notified once, after every row of the page
                                    // has been added.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Any other code shows the server message and leaves curPage
                                    // and isAllLoad as they were.
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            // A failed request is ignored; the list keeps what it already shows.
            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }
}
