/*
 * Shows the wallet's coin list, total money and latest transaction, and opens detail or history
 * screens from them. A FGBankPresenter is attached in initView, asked for data and money on every
 * onResume, and detached in onDestroy. It answers through the FGBankContract.View methods here,
 * which post to the UI thread through the host activity before touching views and skip the update
 * when no activity is attached. The adapter holds the same list object that showData refills, so a
 * data-set change notice is enough to redraw it.
 */
package com.dalnerio.otbank.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.FragmentMainAdapter;
import com.dalnerio.otbank.base.BaseFragment;
import com.dalnerio.otbank.model.CoinModel;
import com.dalnerio.otbank.presenter.FGBankPresenter;
import com.dalnerio.otbank.presenter.contract.FGBankContract;
import com.dalnerio.otbank.ui.CoinDetailsActivity;
import com.dalnerio.otbank.ui.ExchangeActivity;
import com.dalnerio.otbank.ui.PayActivity;
import com.dalnerio.otbank.ui.PoolHistoryActivity;
import com.dalnerio.otbank.ui.ReceiveActivity;
import com.dalnerio.otbank.ui.TranRecordActivity;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FragmentBank extends BaseFragment implements View.OnClickListener, FGBankContract.View {

    @BindView(R.id.fg_bank_menu)
    ImageView menu;
    @BindView(R.id.fg_bank_rv)
    RecyclerView recyclerView;
    /**
     * Latest-record panel: showLatestRec makes it visible, noLatestRec hides it, and tapping it
     * opens TranRecordActivity.
     */
    @BindView(R.id.fg_bank_record)
    ConstraintLayout record;
    @BindView(R.id.fg_bank_total)
    TextView total;
    /**
     * Icon inside the latest-record panel; showLatestRec loads it through Glide according to the
     * bill type.
     */
    @BindView(R.id.item_fg_main_img)
    ImageView img;
    @BindView(R.id.fg_bank_rec_time)
    TextView time;
    @BindView(R.id.fg_bank_rec_state)
    TextView state;
    @BindView(R.id.fg_bank_rec_res)
    TextView cName;

    private FragmentMainAdapter adapter;
    MyPopViewHolder popViewHolder;
    private PopupWindow popupWindow;
    private FGBankPresenter presenter;

    /**
     * Shared by reference with the adapter and the item click handler. It must be changed in
     * place, never reassigned, or the adapter would keep showing the old list.
     */
    private List<CoinModel> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank;
    }

    @Override
    protected void initView() {
        // The presenter must be attached here, before onResume calls getData and getMoney on it.
        presenter = new FGBankPresenter<>();
        presenter.attachView(this);
        adapter = new FragmentMainAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a divider in the theme color between the vertical rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.themeColor)));
        recyclerView.setAdapter(adapter);
        record.setOnClickListener(this);
        menu.setOnClickListener(this);
        // position indexes list directly, so the extras match the tapped row only while list and
        // the adapter's data stay the same object and content.
        adapter.setOnItemClickListener((view, position) -> {
            startActivity(new Intent(getActivity(), CoinDetailsActivity.class)
                    .putExtra("coinId", list.get(position).getId())
                    .putExtra("coinName", list.get(position).getName())
                    .putExtra("coinBalance", list.get(position).getNumber())
                    .putExtra("coinMoney", list.get(position).getMoney()));
        });
    }

    @Override
    public void onClick(View v) {
        // The menu icon opens PoolHistoryActivity directly; the pop_bank cases run only for views
        // whose click listener is this fragment.
        switch (v.getId()) {
            case R.id.fg_bank_menu:
                startActivity(new Intent(getActivity(), PoolHistoryActivity.class));
                break;
            case R.id.fg_bank_record:
                startActivity(new Intent(getActivity(), TranRecordActivity.class));
                break;
            case R.id.pop_bank_exchange:
                ToastUtils.show(333);
                startActivity(new Intent(getActivity(), ExchangeActivity.class));
                break;
            case R.id.pop_bank_pay:
                startActivity(new Intent(getActivity(), PayActivity.class));
                break;
            case R.id.pop_bank_receive:
                startActivity(new Intent(getActivity(), ReceiveActivity.class));
                break;
            case R.id.pop_bank_record:
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(), PoolHistoryActivity.class));
                break;
        }
    }


    private void showPopWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_fg_bank, null);
        popViewHolder = new MyPopViewHolder(contentView);
        popViewHolder.receive.setOnClickListener(this);
        popViewHolder.pay.setOnClickListener(this);
        popViewHolder.exchange.setOnClickListener(this);
        popViewHolder.record.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(menu, Gravity.TOP | Gravity.RIGHT, CustomUtils.dp2px(16f), 0);
    }

    @Override
    public void showData(Object data) {
        // Replaces the whole list and assumes data is a List<CoinModel>. If the fragment is detached,
        // the list still changes but no refresh is posted.
        list.clear();
        list.addAll((List<CoinModel>) data);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void showLatestRec(Object latestRec) {
        // Expects a CoinModel; any other type throws ClassCastException here. The fields are
        // copied into finals before posting, so the UI runnable uses these values.
        CoinModel model = (CoinModel) latestRec;
        Log.e("BankLastRec---", model.toString());
        final int bill_typ = model.getBill_typ();
        final String name = model.getName();
        final String num = model.getNumber();
        final String date = model.getDate2();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    record.setVisibility(View.VISIBLE);
                    // Bill type 1 is shown as an outgoing payment with a minus sign; every other
                    // type is shown as a receipt with a plus sign. Example: with num "2.5" and
                    // name "ABC", type 1 gives "-2.5ABC" and type 2 gives "+2.5ABC".
                    if (1 == bill_typ) {
                        state.setText(getResources().getString(R.string.tran_record_tab_pay_success));
                        cName.setText("-" + num + name);
                        Glide.with(getActivity()).load(R.drawable.icon_bank_success).into(img);
                    } else {
                        state.setText(getResources().getString(R.string.tran_record_tab_receivables_success));
                        cName.setText("+" + num + name);
                        Glide.with(getActivity()).load(R.drawable.icon_bank_fail).into(img);
                    }
                    time.setText(date);
                }
            });
        }

    }

    @Override
    public void showMoney(Object money) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // money + "" turns any object into text; a null money shows as "null".
                    total.setText(money + "");
                }
            });
        }

    }

    @Override
    public void noLatestRec() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    record.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    public void showFailureMessage(String msg) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(msg);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume---","FGBank");
        // Both requests run on every resume, so the screen reloads each time the user comes back
        // to it, for example from a detail or payment screen.
        presenter.getData(getActivity());
        presenter.getMoney(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counterpart of attachView in initView; after this the presenter is no longer attached to
        // this fragment.
        presenter.detachView();
    }


    /**
     * Holds the four popup actions; the constructor fills these fields from the given view through
     * ButterKnife.
     */
    class MyPopViewHolder {
        @BindView(R.id.pop_bank_receive)
        TextView receive;
        @BindView(R.id.pop_bank_pay)
        TextView pay;
        @BindView(R.id.pop_bank_exchange)
        TextView exchange;
        @BindView(R.id.pop_bank_record)
        TextView record;

        public MyPopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
