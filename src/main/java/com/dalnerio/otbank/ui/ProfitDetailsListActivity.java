/*
 * Fills a list view in initView with six identical rows, each a map holding a fixed date text and
 * "+100". It makes no network call and reads no intent extras. An Android SimpleAdapter copies
 * each map value under the listed keys into the TextView with the matching id in
 * item_profit_details_list.
 */
package com.dalnerio.otbank.ui;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitDetailsListActivity extends MyBaseActivity {
    @BindView(R.id.help_center_lv)
    ListView listView;
    private List<Map<String, String>> list = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_details_list;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < 6; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("item_pds_list_date", "2018-10-08");
            map.put("item_pds_list_money", "+100");
            list.add(map);
        }
        // Keys and view ids pair by position: the first key fills item_pds_list_date and the
        // second fills item_pds_list_money.
        adapter = new SimpleAdapter(this, list, R.layout.item_profit_details_list,
                new String[]{"item_pds_list_date", "item_pds_list_money"},
                new int[]{R.id.item_pds_list_date, R.id.item_pds_list_money});
        listView.setAdapter(adapter);
    }
}
