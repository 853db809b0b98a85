/*
 * Shows transaction records in three swipeable tabs. initView builds matching lists of tab titles
 * and FragmentTranRecord pages, hands both to a TabFragmentAdapter set on the ViewPager, and then
 * links the TabLayout to that pager. The tabLayout and viewPager fields must be bound before
 * initView runs.
 */
package com.dalnerio.otbank.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.TabFragmentAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.ui.fragment.FragmentTranRecord;

import java.util.ArrayList;
import java.util.List;

public class TranRecordActivity extends MyBaseActivity {

    @BindView(R.id.tran_record_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.tran_record_viewpager)
    ViewPager viewPager;
    private TabFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tran_record;
    }

    @Override
    protected void initView() {
        titleList.add(getString(R.string.tran_record_tab_all));
        titleList.add(getString(R.string.tran_record_tab_pay_success));
        titleList.add(getString(R.string.tran_record_tab_receivables_success));
        // Each fragment sits at the same index as its title, so type codes "3", "1" and "2" pair
        // with the all, pay-success and receivables-success tabs. Reordering one list without the
        // other mislabels the tabs, and because initView appends without clearing, each extra call
        // adds three more pages.
        fragments.add(FragmentTranRecord.getInstance("3"));
        fragments.add(FragmentTranRecord.getInstance("1"));
        fragments.add(FragmentTranRecord.getInstance("2"));
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), titleList, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
