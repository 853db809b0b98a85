/*
 * Shows a paged list of the user's exchange records, filtered by a source and a target currency.
 * initView attaches a presenter whose showData fills the currency id-to-name map, sets up
 * pull-to-refresh and a scroll listener, and loads page 1. getData posts the filters, page number
 * and stored credentials, and its callback parses the rows on the UI thread and adds them to the
 * list behind the adapter. curPage, isAllLoad, fromId and toId are shared by the refresh, scroll,
 * click and callback paths. Every reload sets curPage back to 1 so that the callback clears the
 * old rows before adding new ones.
 */
package com.dalnerio.otbank.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.ExtendAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.CoinModel;
import com.dalnerio.otbank.model.ExtendModel;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.presenter.ExchangeRecPresenter;
import com.dalnerio.otbank.presenter.contract.ExchangeRecContract;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.ExChangeRecordUpWindow;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.utils.ViewUtil;
import com.dalnerio.otbank.view.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's view so the presenter can hand back the currency list through
 * showData.
 */
public class ExchangeRecordActivity extends MyBaseActivity implements ExchangeRecContract.View {

    @BindView(R.id.exchange_swiprefresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.extend_rv)
    RecyclerView recyclerView;
    @BindView(R.id.extend_record_name)
    TextView name1;
    @BindView(R.id.extend_record_name2)
    TextView name2;
    @BindView(R.id.extend_record_search)
    Button search;
    @BindView(R.id.imageView6)
    ImageView exchange;
    @BindView(R.id.exchange_record_nodata)
    TextView noData;
    private LinearLayoutManager manager;
    /**
     * Set true only after a response with at least one row, and set false by a refresh or an empty
     * page; the scroll listener asks for another page only while it is true.
     */
    private boolean isAllLoad;
    private ExtendAdapter adapter;
    /**
     * Rows given to the adapter at construction; the callback clears and fills this list, then
     * calls notifyDataSetChanged.
     */
    private List<ExtendModel> list = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; when it is 1 the next response replaces the
     * list instead of appending to it.
     */
    private int curPage = 1;
    /**
     * Currency ids sent as type_from and type_to; they stay empty strings until a currency is
     * picked from the popup.
     */
    private String fromId = "";
    private String toId = "";
    private ExchangeRecPresenter presenter;
    private ExChangeRecordUpWindow customPopUpWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    /**
     * Currency id to display name, filled by showData; LinkedHashMap keeps the order in which the
     * presenter supplied the entries. The popup, the picker labels and the swap all read names
     * from here.
     */
    LinkedHashMap<String,String> map = new LinkedHashMap<>();
    @Override
    protected void initView() {
        presenter = new ExchangeRecPresenter<>();
        presenter.attachView(this);
        // Asks the presenter for the currency list, which comes back through showData.
        presenter.getData(this);
        manager = new LinearLayoutManager(this);
        refreshLayout.setProgressViewOffset(true, -10, 50);
        refreshLayout.setColorSchemeResources(R.color.red, R.color.gray, R.color.orange);
        // Hides the swipe spinner at once because CustomDialog shows progress instead, then resets
        // paging and reloads page 1.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            isAllLoad = false;
            curPage = 1;
            getData();
        });
        // The 6dp gap between rows is converted to pixels for the divider.
        int dividerHeight = ViewUtil.dip2px(this, 6);
        customPopUpWindow = ExChangeRecordUpWindow.getInstance(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, dividerHeight, getResources().getColor(R.color.quotation_list_other_bg)));
        adapter = new ExtendAdapter(this,list);
        recyclerView.setAdapter(adapter);
        adapter.set_OnItemClickListener(new ExtendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, loads the next page only when the last item is fully visible and the
                // previous page had rows. For example, with 10 rows the last completely visible
                // position 9 equals getItemCount() - 1, so curPage goes from 1 to 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItemPosition == mLayoutManager.getItemCount() - 1 && isAllLoad) {
                        curPage++;
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // First load, with empty currency filters and page 1.
        getData();
    }

    /**
     * Sends one page request using the current filters and curPage. The progress dialog can't be
     * dismissed by tapping outside, and one of the callbacks dismisses it. Both callbacks switch
     * to the UI thread before touching views or the list.
     */
    private void getData() {
        CustomDialog.getInstance(this).show();
        CustomDialog.getInstance(this).setCanceledOnTouchOutside(false);
        Map<String, Object> params = new HashMap<>();
        params.put("type_from", fromId);
        params.put("type_to", toId);
        params.put("page", curPage);
        // The user id and token stored in shared preferences go with every request.
        params.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        params.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(this, HttpModel.ExchangeRecord, params, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.getInstance(ExchangeRecordActivity.this).dismiss();
                            // Clearing happens before parsing, so a refresh or search removes the
                            // old rows even if the response then carries an error code or fails to
                            // parse.
                            if (curPage == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("ExchangeRecord-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                // Code 1 means success; any other code only shows the server's msg
                                // and keeps the current rows.
                                if (code == 1) {
                                    JSONArray array = object.optJSONArray("data");
                                    // An empty page shows the no-data text only on page 1. On
                                    // later pages the existing rows stay and further scroll loads
                                    // stop, while curPage stays at the empty page's number.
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
                                    // Any page with rows, the first too, lets scrolling to the end ask for the next.
                                    isAllLoad = true;
                                    // createtime is Unix seconds, so it is multiplied by 1000
                                    // before formatting in the device's default time zone; for
                                    // example, 1500000000 becomes 1500000000000 ms.
                                    SimpleDateFormat format = new SimpleDateFormat("MM.dd.yyyy HH:mm");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = (JSONObject) array.opt(i);
                                        String dateTime = obj.optString("createtime");
                                        ExtendModel model = new ExtendModel();
                                        model.setId(obj.optString("id"));
                                        model.setName(obj.optString("title1"));
                                        model.setName2(obj.optString("title2"));
                                        // The amount text is followed directly by the title1 name,
                                        // with no separator.
                                        model.setMoney(obj.optString("num") +obj.optString("title1"));
                                        model.setDate(format.format(new Date(Long.valueOf(dateTime) * 1000)));
                                        list.add(model);
                                    }
                                    noData.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show(getResources().getString(R.string.net_connect_error));
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.getInstance(ExchangeRecordActivity.this).dismiss();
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

    /**
     * All four bound views come here, and the view id decides the action.
     */
    @OnClick({R.id.extend_record_name, R.id.extend_record_name2, R.id.extend_record_search,R.id.imageView6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.extend_record_name:
                showTypePopWindow(1);
                break;
            case R.id.extend_record_name2:
                showTypePopWindow(2);
                break;
            case R.id.extend_record_search:
                // Resets to page 1 and empties the list; the screen is redrawn only when the
                // response arrives. isAllLoad is left as it was.
                curPage = 1;
                list.clear();
                getData();
                break;
            case R.id.imageView6:
                // swap the "from" and "to" currencies
                String s = fromId;
                fromId = toId;
                toId = s;
                // Labels are looked up again after the swap; the list is not reloaded until search
                // is pressed.
                name1.setText(map.get(fromId));
                name2.setText(map.get(toId));
                break;
        }
    }

    /**
     * A which of 1 sets the source currency; any other value, such as 2, sets the target. The item
     * listener is replaced on each call, so the most recent which takes effect. A pick only
     * updates the id and label, and the list reloads on search.
     */
    private void showTypePopWindow(int which) {
        customPopUpWindow.showListPopwindow("币种", map);
        customPopUpWindow.show(recyclerView);
        customPopUpWindow.set_OnItemOnClickListener(new ExChangeRecordUpWindow.OnItemOnClickListener() {
            @Override
            public void onItemClick(String item) {
                if (which == 1) {
                    fromId = item;
                    name1.setText(map.get(item));
                } else {
                    toId = item;
                    name2.setText(map.get(item));
                }
            }
        });
    }

    @Override
    public void showData(Object data) {
        // The presenter's data is cast to a CoinModel list. A repeated id replaces the name but
        // keeps the map position of its first insertion.
        List<CoinModel> coinModels = (List<CoinModel>) data;
        for (int i = 0; i < coinModels.size(); i++) {
            map.put(coinModels.get(i).getId(),coinModels.get(i).getName());
        }
    }

    @Override
    public void showFailureMessage(String msg) {

    }
}
