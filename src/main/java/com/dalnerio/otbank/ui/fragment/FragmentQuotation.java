/*
 * Shows a list of market quotations and a header that shows whichever row was last tapped.
 * `initView` creates and attaches an `FGQuoPresenter`, sets up pull-to-refresh, and binds the
 * adapter to the shared `list`; it then requests the data. The presenter reports back through
 * `showData` or `showFailureMessage`, and both hand their work to the UI thread. The adapter
 * reports row taps to `onItemClick`, which highlights the row and copies its name, price, percent
 * and direction into the header views.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.FragmentQuoAdapter;
import com.dalnerio.otbank.base.BaseFragment;
import com.dalnerio.otbank.callback.RecyclerViewItemOnClick;
import com.dalnerio.otbank.model.QuotationModel;
import com.dalnerio.otbank.presenter.FGQuoPresenter;
import com.dalnerio.otbank.presenter.contract.FGQuotationContract;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FragmentQuotation extends BaseFragment implements FGQuotationContract.View<List<QuotationModel>>, RecyclerViewItemOnClick {

    @BindView(R.id.fg_quo_sw)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fg_quo_rv)
    RecyclerView recyclerView;
    @BindView(R.id.fg_quo_ck_price)
    CheckBox ckPrice;
    @BindView(R.id.fg_quo_ck_name)
    CheckBox ckName;
    @BindView(R.id.fg_quo_ck_state)
    CheckBox ckState;
    @BindView(R.id.quotation_eth_lable)
    TextView quotationEthLable;
    @BindView(R.id.quotation_eth_state)
    ImageView quotationEthState;
    @BindView(R.id.eth_quotation)
    TextView ethQuetation;
    @BindView(R.id.quotation_yitaifang_lable)
    TextView quotationName;
    @BindView(R.id.question_count)
    TextView quetationCount;

    /**
     * Built once in `initView` around `list`; `showData` calls `notifyDataSetChanged` on it after
     * refilling that list.
     */
    private FragmentQuoAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * The same instance is handed to the adapter, so `showData` empties and refills it in place
     * instead of assigning a new list; `onItemClick` reads rows from it by the adapter position.
     */
    private List<QuotationModel> list = new ArrayList<>();

    private FGQuoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation;
    }

    @Override
    protected void initView() {


        // The presenter is attached to this fragment before either `getData` call below, so it has
        // a view to deliver results to.
        presenter = new FGQuoPresenter<>();
        presenter.attachView(this);
        // 设置进度条的位置与颜色变化
        refreshLayout.setProgressViewOffset(true, -10, 50);
        refreshLayout.setColorSchemeResources(R.color.red, R.color.gray, R.color.orange);

            refreshLayout.setOnRefreshListener(() -> {
                        // The spinner is hidden straight away rather than kept until the reply;
                        // fresh rows appear later through `showData`.
                        refreshLayout.setRefreshing(false);
                        presenter.getData(getActivity());
                    });
        adapter = new FragmentQuoAdapter(getActivity(), list);
        adapter.setOnItemClick(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        //添加分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.themeColor)));
        recyclerView.setAdapter(adapter);

        //获取首页行情信息
        presenter.getData(getActivity());

    }


    @OnClick({R.id.fg_quo_add})
    public void onClickListener(View view) {
        ToastUtils.show(0);
    }

    @OnCheckedChanged({R.id.fg_quo_ck_price, R.id.fg_quo_ck_name, R.id.fg_quo_ck_state})
    public void onCheckListener(CompoundButton button, boolean value) {
        switch (button.getId()) {
            case R.id.fg_quo_ck_price:
                break;
            case R.id.fg_quo_ck_name:
                break;
            case R.id.fg_quo_ck_state:
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume---","FGQuo");
    }

    /**
     * @param data T范形数据
     */
    @Override
    public void showData(final List<QuotationModel> data) {

                // `getActivity()` is null once the fragment is detached, and then the result is
                // dropped without touching the views.
                if (getActivity()!=null)
                {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before adding makes each call a full replacement. For
                            // example, a reply of 3 rows after a reply of 5 leaves exactly 3; an
                            // empty reply leaves the list empty.
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }



    }

    /**
     * @param msg 返回错误信息
     */
    @Override
    public void showFailureMessage(final String msg) {
        // As in `showData`, a failure that arrives after detaching shows nothing.
        if (getActivity()!=null)
        {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(msg);
                }
            });
        }

    }

    /**
     * item click listener
     */
    @Override
    public void onItemClick(int position, View lastView, View view) {
        // `view` is the tapped row and `lastView` the one tapped before it. On the first tap
        // `lastView` is null, so only the new row changes colour.
        view.setBackgroundColor(getResources().getColor(R.color.quotation_list_eth_bg));
        if (null != lastView) {
            lastView.setBackgroundColor(getResources().getColor(R.color.quotation_list_other_bg));
        }

        QuotationModel model = list.get(position);
        String name = model.getName();
        String prince = model.getPrice();
        String percent = model.getPercent();
        String flag = model.getFlag();

        quotationEthLable.setText(name);
        quetationCount.setText(prince);
        ethQuetation.setText(percent);
        // Only the string "1" picks the up icon and colour. Any other value, including null, since
        // `"1".equals` tolerates it, picks the down style.
        if ("1".equals(flag)) {
            quotationEthState.setImageResource(R.drawable.icon_quo_state_up);
            ethQuetation.setTextColor(getResources().getColor(R.color.quotation_up));
        } else {
            quotationEthState.setImageResource(R.drawable.icon_quo_state_down);
            ethQuetation.setTextColor(getResources().getColor(R.color.quotation_down));
        }

        // Only these seven names set a label. For any other name `quotationName` keeps the text it
        // already had, so it can show the label of an earlier row.
        if (name.equals("ETH")) {
            quotationName.setText(getResources().getString(R.string.quotation_eth_lable));
        } else if (name.equals("BTC")) {
            quotationName.setText(getResources().getString(R.string.quotation_btc_lable));
        } else if (name.equals("EOS")) {
            quotationName.setText(getResources().getString(R.string.quotation_eos_lable));
        } else if (name.equals("EOC")) {
            quotationName.setText(getResources().getString(R.string.quotation_eoc_lable));
        } else if (name.equals("XRP")) {
            quotationName.setText(getResources().getString(R.string.quotation_xrp_lable));
        } else if (name.equals("LTC")) {
            quotationName.setText(getResources().getString(R.string.quotation_ltc_lable));
        } else if (name.equals("USDT")) {
            quotationName.setText(getResources().getString(R.string.quotation_usdt_lable));
        }


    }
}
