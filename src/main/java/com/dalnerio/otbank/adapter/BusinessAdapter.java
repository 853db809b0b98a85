/*
 * Fills a RecyclerView with one item_business row per BusinessPartnerModel in the list given to
 * the constructor. onCreateViewHolder inflates a row and wraps it in MyViewHoler, whose widgets
 * are bound by annotation. onBindViewHolder then hands the row position to setData, which reads
 * that list entry and writes the status, amount, date, star rating, performance total and name.
 * The holder is an inner class, so it reads the adapter's mList and mContext directly.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.model.BusinessPartnerModel;
import com.dalnerio.otbank.weight.StarBar;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter{
    private List<BusinessPartnerModel> mList;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener _OnItemClickListener;


    public BusinessAdapter(Context mContext, List<BusinessPartnerModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // The inflater is fetched once here and reused for every row created.
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //创建viewHolder   返回每一项的布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //将布局转化成view
        View view = layoutInflater.inflate(R.layout.item_business, viewGroup, false);
        // The view type argument is ignored, so every holder is a MyViewHoler; this is what lets
        // onBindViewHolder cast without checking.
        return new MyViewHoler(view);
    }

    //数据与view绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        MyViewHoler viewHoler = ((MyViewHoler) vh);
        viewHoler.setData(i);
    }

    //条目数量
    @Override
    public int getItemCount() {
        // mList must be non-null; the constructor stores the caller's reference, so its size is
        // read again on each call.
        return mList.size();
    }


    class MyViewHoler extends RecyclerView.ViewHolder {

        @BindView(R.id.item_business_cl)
        ConstraintLayout item;
        @BindView(R.id.item_business_img)
        ImageView img;
        @BindView(R.id.item_business_name)
        TextView name;
        @BindView(R.id.item_business_grade)
        StarBar grade;
        @BindView(R.id.item_business_status)
        TextView status;
        @BindView(R.id.item_business_money)
        TextView money;
        @BindView(R.id.item_business_date)
        TextView date;
        @BindView(R.id.item_business_totalperformance)
        TextView totalPerformance;
        /**
         * 视图控件初始化
         */
        public MyViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position){
            // Both branches write the same widgets, so a recycled row never keeps text or colour
            // from an earlier entry. Status 1 shows the opened text and colour, the date and the
            // real amount. Any other value shows the not-opened text, clears the date and fixes
            // the amount at 0.0000.
            if (1 == mList.get(position).getStatus()){
                status.setText(mContext.getResources().getString(R.string.already_opened));
                status.setTextColor(mContext.getResources().getColor(R.color.exchange_bi_type));
                date.setText(mList.get(position).getDate());
                money.setText(mContext.getResources().getString(R.string.ibank_amount_of_money) + "："+ mList.get(position).getMoney());
            } else {
                status.setText(mContext.getResources().getString(R.string.not_opened));
                status.setTextColor(mContext.getResources().getColor(R.color.quotation_eth_state));
                date.setText("");
                money.setText(mContext.getResources().getString(R.string.ibank_amount_of_money) + "："+ "0.0000");
            }
            // Level 0 hides the StarBar but keeps its space (INVISIBLE, not GONE); level 3, for
            // example, shows it with setStarMark(3.0f).
            if (mList.get(position).getLevel() == 0){
                grade.setVisibility(View.INVISIBLE);
            } else {
                grade.setVisibility(View.VISIBLE);
                grade.setStarMark((float)mList.get(position).getLevel());
            }
            // getEocNums must hold text that Float.parseFloat accepts, or binding throws. "0.00"
            // parses to 0 and hides the line, while "12.5" shows the total_performance text
            // followed by ":12.5".
            if (0 == Float.parseFloat(mList.get(position).getEocNums())){
                totalPerformance.setVisibility(View.INVISIBLE);
            } else {
                totalPerformance.setVisibility(View.VISIBLE);
                totalPerformance.setText(mContext.getResources().getString(R.string.total_performance) +":" +mList.get(position).getEocNums());
            }
            name.setText(mList.get(position).getName());

        }

    }


    /**
     * 接口回调
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    public void set_OnItemClickListener(OnItemClickListener _OnItemClickListener) {
        this._OnItemClickListener = _OnItemClickListener;
    }


}
