/*
 * Shows one coin's pool: a total fetched from the server, a paged list of open records, and
 * buttons to open an amount, stop, or go to PoolHistoryActivity. initView reads coinId, coinName
 * and coinNum from the launching Intent, then requests the total and the first page of records.
 * Every request sends type=coinId plus the stored userId and token. Records build up in list,
 * which the adapter shares, and curPage with isAllLoad decide whether scrolling to the bottom
 * fetches another page. Responses are parsed on the UI thread and count as success only when code
 * is 1, and a successful open or stop reloads both the total and the records.
 */
package com.dalnerio.otbank.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.PoolHistoryAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.model.PoolModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.CustomDialogPwd;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenPoolActivity extends MyBaseActivity {
    @BindView(R.id.open_pool_total)
    TextView total;
    @BindView(R.id.pool_sw)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pool_tv_layout)
    LinearLayout noData;
    @BindView(R.id.textView42)
    TextView lastSale;
    @BindView(R.id.pool_lv)
    ListView listView;
    @BindView(R.id.pool_coin_name)
    TextView pool_coin_name;
    /**
     * Sent as "type" in each of the four requests; getStringExtra gives null if the launcher left
     * it out.
     */
    private String coinId;
    /**
     * Shown in the open dialog and copied into the amount field by its "all" button.
     */
    private String coinNum;
    /**
     * The "num" from the last successful total response; null until then, and read by the stop
     * button.
     */
    private String numTotal;

    private String coinName;
    private PoolHistoryAdapter adapter;

    /**
     * Backing list shared with the adapter: a page-1 response clears it, and later pages append to
     * it.
     */
    private List<PoolModel> list = new ArrayList<>();
    /**
     * True after a page that returned at least one row, false after an empty page or at the start
     * of a refresh; the scroll listener asks for the next page only while it is true.
     */
    private boolean isAllLoad;
    /**
     * One-based page number sent as "page": reset to 1 on refresh, raised by the scroll listener,
     * lowered again when a request fails.
     */
    private int curPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_pool;
    }

    @Override
    protected void initView() {
        coinId = getIntent().getStringExtra("coinId");
        coinName = getIntent().getStringExtra("coinName");
        coinNum = getIntent().getStringExtra("coinNum");

        pool_coin_name.setText(coinName);

        refreshLayout.setProgressViewOffset(true, -10, 20);  //显示的位置
        refreshLayout.setColorSchemeResources(R.color.red, R.color.gray, R.color.orange, R.color.blue);
        // The swipe spinner is hidden at once because getOpenRecord shows CustomDialog as its
        // progress indicator; resetting curPage to 1 makes the response replace the list.
        refreshLayout.setOnRefreshListener(() -> {
            //刷新时发起网络请求
            refreshLayout.setRefreshing(false);
            isAllLoad = false;
            curPage = 1;
            getOpenRecord();
        });
        adapter = new PoolHistoryAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last adapter row is at least partly on screen, e.g. first=10,
                // visible=5, total=15.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                    // Also requires the last child's bottom to sit exactly on the list's bottom
                    // edge, i.e. fully scrolled; the child is null when the list has no children.
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == listView.getHeight()) {
                        if (isAllLoad) {
                            curPage++;
                            getOpenRecord();
                        }
                    }
                }
            }
        });
        // Two independent requests, so the total and the records can arrive in either order.
        getData();
        getOpenRecord();
    }


    /**
     * 获取基本信息
     */
    private void getData() {
        // Posts to PoolTotal; on code 1 stores data.num in numTotal and shows it, otherwise shows
        // "0.00" and the server message while numTotal keeps its old value. The failure callback
        // is empty, so the label stays as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("type", coinId);
        map.put("id", getSPInfo("userId"));
        map.put("token", getSPInfo("token"));
        new OkHttpUtils(this, HttpModel.PoolTotal, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                // The response is handled only while the inherited activity field is non-null;
                // runOnUiThread moves the parsing onto the main thread because it writes to views.
                if (activity != null) {
                    OpenPoolActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject js = new JSONObject(result);
                                Log.e("PoolTotal-----", js.toString());
                                int code = js.optInt("code");
                                String msg = js.optString("msg");
                                if (1 == code) {
                                    JSONObject data = js.optJSONObject("data");
                                    numTotal = data.optString("num");
                                    total.setText(numTotal);
                                } else {
                                    total.setText("0.00");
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
            public void httpCallbackFailed(String e) {

            }
        }).doPost();
    }


    /**
     * 获取开启记录
     */
    private void getOpenRecord() {
        // The progress dialog opened here is dismissed in both the success and failure callbacks.
        CustomDialog.getInstance(this).show(getResources().getString(R.string.later_on));
        Map<String, Object> map = new HashMap<>();
        map.put("type", coinId);
        map.put("page", curPage);
        map.put("id", getSPInfo("userId"));
        map.put("token", getSPInfo("token"));
        new OkHttpUtils(this, HttpModel.OpenHistory, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                if (activity != null) {
                    OpenPoolActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.getInstance(OpenPoolActivity.this).dismiss();
                            // Page 1 clears the rows before parsing, even if the code is not 1 or
                            // the JSON fails to parse, so a refresh never mixes old and new rows.
                            if (curPage == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            try {
                                JSONObject js = new JSONObject(result);
                                Log.e("OpenHistory-----", js.toString());
                                int code = js.optInt("code");
                                String msg = js.optString("msg");
                                if (1 == code) {
                                    JSONArray data = js.optJSONArray("data");
                                    // An empty page 1 shows the no-data layout and lastSale; an
                                    // empty later page hides both. Either way isAllLoad goes
                                    // false, so scrolling stops asking for pages until a refresh.
                                    if (data.length() < 1) {
                                        if (curPage > 1) {
                                            noData.setVisibility(View.GONE);
                                            lastSale.setVisibility(View.INVISIBLE);
                                        } else {
                                            noData.setVisibility(View.VISIBLE);
                                            lastSale.setVisibility(View.VISIBLE);
                                        }
                                        isAllLoad = false;
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // A non-empty page re-enables scroll loading; its rows are
                                    // appended in response order with addtime, num and state
                                    // copied as strings, e.g. three rows on page 2 land after page
                                    // 1's rows.
                                    isAllLoad = true;
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject object = (JSONObject) data.opt(i);
                                        String addTime = object.optString("addtime");
                                        String num = object.optString("num");
                                        String state = object.optString("state");
                                        PoolModel model = new PoolModel();
                                        model.setDate(addTime);
                                        model.setNumber(num);
                                        model.setState(state);
                                        list.add(model);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On a non-1 code only the message is shown; the list keeps
                                    // its rows, apart from the page-1 clear above.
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
            public void httpCallbackFailed(String e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.getInstance(OpenPoolActivity.this).dismiss();
                        // The page that failed is asked for again by the next scroll.
                        if (curPage > 1) {
                            // E.g. a scroll asks for page 3 and it fails: curPage drops back to 2,
                            // and the next bottom scroll raises it to 3 again.
                            curPage--;
                        }
                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                    }
                });
            }
        }).doPost();
    }


    @OnClick({R.id.open_pool, R.id.open_pool_start, R.id.open_pool_stop})
    public void onClick(View view) {
        // All three bound buttons arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.open_pool_start:
                showDialog();
                break;
            case R.id.open_pool_stop:
                // the total may not have been loaded yet
                double total = TextUtils.isEmpty(numTotal) ? 0 : Double.parseDouble(numTotal);
                // Stop is offered only when the total parses above zero; "0.00" gives 0, so only
                // the toast appears.
                if (total <= 0) {
                    ToastUtils.show(getResources().getString(R.string.unstoppable_mine_pool));
                } else {
                    poolStopEnterDialog();
                }
                break;
            case R.id.open_pool:
                startActivity(new Intent(this, PoolHistoryActivity.class));
                break;
        }
    }

    /**
     * The open dialog last shown; doOpen dismisses it on success, and it is always set before
     * doOpen can run because only its submit button calls doOpen.
     */
    AlertDialog dialog;

    private void showDialog() {
        // Inflates the open form, shows coinNum in it, and wires submit, cancel and "all" to it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_open_pool, null);
        TextView totalTv = view.findViewById(R.id.open_pool_total_dialog);
        totalTv.setText(coinNum);
        final EditText numEt = view.findViewById(R.id.open_pool_et1);
        final EditText pwdEt = view.findViewById(R.id.open_pool_et2);
        Button all = view.findViewById(R.id.open_pool_all);
        Button sub = view.findViewById(R.id.open_pool_btn1);
        Button cancle = view.findViewById(R.id.open_pool_btn2);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.create().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Can be closed only by cancel or by a successful open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sub.setOnClickListener(v -> {
            String num = numEt.getText().toString().trim();
            String pwd = pwdEt.getText().toString().trim();
            // Only checks that both trimmed fields are non-empty; the amount goes to the server as
            // the typed string.
            if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(pwd)) {
                doOpen(num, pwd);
            } else {
                ToastUtils.show(getResources().getString(R.string.please_input_right));
            }

        });

        cancle.setOnClickListener(v -> dialog.dismiss());
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numEt.setText(coinNum);
            }
        });
    }

    /**
     * 挖矿
     */
    private void doOpen(String num, String pwd) {
        // Posts the amount and the pay password; on code 1 closes the dialog and reloads the total
        // and the records. The server message is shown for any parsed response, so on a non-1 code
        // the dialog stays open for another try.
        Map<String, Object> map = new HashMap<>();
        map.put("type", coinId);
        map.put("num", num);
        map.put("pay_password", pwd);
        map.put("id", getSPInfo("userId"));
        map.put("token", getSPInfo("token"));
        new OkHttpUtils(this, HttpModel.OpenPool, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                if (activity != null) {
                    OpenPoolActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject js = new JSONObject(result);
                                Log.e("doOpen-----", js.toString());
                                int code = js.optInt("code");
                                String msg = js.optString("msg");
                                if (1 == code) {
                                    dialog.dismiss();
                                    getData();
                                    getOpenRecord();
                                }
                                ToastUtils.show(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }

            @Override
            public void httpCallbackFailed(String e) {

            }
        }).doPost();
    }

    /**
     * 关闭挖矿
     */
    private void doQuit(String pwd) {
        // Same flow as doOpen but with no amount; the password comes from CustomDialogPwd, and on
        // code 1 the total and the records are reloaded.
        Map<String, Object> map = new HashMap<>();
        map.put("type", coinId);
        map.put("pay_password", pwd);
        map.put("id", getSPInfo("userId"));
        map.put("token", getSPInfo("token"));
        new OkHttpUtils(this, HttpModel.QuitPool, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                if (activity != null) {
                    OpenPoolActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject js = new JSONObject(result);
                                Log.e("doOpen-----", js.toString());
                                int code = js.optInt("code");
                                String msg = js.optString("msg");
                                if (1 == code) {
                                    getData();
                                    getOpenRecord();
                                }
                                ToastUtils.show(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }

            @Override
            public void httpCallbackFailed(String e) {

            }
        }).doPost();
    }

    /**
     * 停止挖矿弹窗
     */
    public void poolStopEnterDialog() {
        // Stopping takes two steps: this confirmation, then a password dialog whose submit calls
        // doQuit.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.tip));
        builder.setMessage(getResources().getString(R.string.pool_stop_message));
        builder.setPositiveButton(getResources().getString(R.string.enter_stop), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Shows the CustomDialogPwd for this activity, sets its text and hands the entered
                // password to doQuit.
                CustomDialogPwd.getInstance(OpenPoolActivity.this).show();
                CustomDialogPwd.getInstance(OpenPoolActivity.this).setContent("关闭宝箱");
                CustomDialogPwd.getInstance(OpenPoolActivity.this).setSubmitClickListener(new CustomDialogPwd.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String pwd) {
                        doQuit(pwd);
                    }
                });
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the CustomDialogPwd that the stop flow opened with this activity.
        CustomDialogPwd.getInstance(this).destoryDialog();
    }
}
