/*
 * Shows NoticeModel entries as help rows in a RecyclerView, each with a title and a content text.
 * The caller's list is kept by reference, and its size and entries are read on every count and
 * bind. onCreateViewHolder inflates a row and binds its views with ButterKnife, and
 * onBindViewHolder fills them through setData.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.model.NoticeModel;

import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<NoticeModel> mList;

    private OnItemClickListener _OnItemClickListener;

    /**
     * mList must not be null, because getItemCount calls size() on it.
     */
    public HelpListAdapter(Context mContext, List<NoticeModel> mList){
        this.mContext = mContext;
        this.mList = mList;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView supplies the layout params
        // and adds the row itself.
        View view = layoutInflater.inflate(R.layout.item_help_list, parent, false);
        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHoler)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHoler extends RecyclerView.ViewHolder{

        @BindView(R.id.help_dlist_title)
        TextView title;
        @BindView(R.id.help_dlist_content)
        TextView content;

        public MyViewHoler(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Sets only the title and content; nothing on the row responds to taps here.
         */
        public void setData(final int position){

            title.setText(mList.get(position).getTitle());
            content.setText(mList.get(position).getContent());

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void set_OnItemClickListener(OnItemClickListener _OnItemClickListener) {
        this._OnItemClickListener = _OnItemClickListener;
    }
}
