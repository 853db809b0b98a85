/*
 * Checks that the user can rebuild the word list by tapping its words back into order. initView
 * splits the "mnemonic" extra on single spaces, shuffles the words and shows them in the bottom
 * tag layout. Tapping a bottom tag appends its word to topList and its position to pickedList;
 * tapping a top tag removes the entry at that index from both, so the two lists stay the same
 * length. Submit joins topList with no separator and posts it with uname to HttpModel.Confirm; on
 * code 1 the returned data is stored under "key" with "userName" and RegisterResActivity opens.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;

import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.weight.taglayout.FlowTagLayout;
import com.dalnerio.otbank.weight.taglayout.OnTagSelectListener;
import com.dalnerio.otbank.weight.taglayout.TagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryWordsActivity2 extends MyBaseActivity {

    private FlowTagLayout mTopFlowTagLayout, mBottomFlowTagLayout;
    private TagAdapter<String> mTopAdapter, mBottomAdapter;
    /**
     * Words picked so far, in the order picked; shown in the top layout and joined on submit.
     */
    List<String> topList = new ArrayList<>();
    /**
     * The shuffled pool of words shown in the bottom layout; it is not changed after initView.
     */
    List<String> bottomList = new ArrayList<>();
    /**
     * The positions in bottomList of the words in topList, in the same order.
     */
    List<Integer> pickedList = new ArrayList<>();

    private String mnemonic;
    private String uname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_words2;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        uname = intent.getStringExtra("uname");
        mnemonic = intent.getStringExtra("mnemonic");
        mTopFlowTagLayout = findViewById(R.id.flow_layout);
        mBottomFlowTagLayout = findViewById(R.id.flow_layout2);
        mTopAdapter = new TagAdapter<>(this);
        mTopFlowTagLayout.setTagCheckedMode(1);
        mTopFlowTagLayout.setAdapter(mTopAdapter);
        mTopFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        // i is an int, so both calls use remove(int index), not remove(Object);
                        // with topList [b, a] and pickedList [3, 0], tapping top index 0 leaves
                        // [a] and [0], making bottom position 3 pickable again.
                        topList.remove(i);
                        pickedList.remove(i);
                        sb.append(parent.getAdapter().getItem(i));
                        sb.append(":");
                    }

                    // The top adapter is refilled from topList so its positions match topList
                    // indices again.
                    mTopAdapter.clearAndAddAll(topList);
                    mBottomAdapter.notifyDataSetChanged();
                }
            }
        });
        mBottomAdapter = new TagAdapter<>(this);
        mBottomFlowTagLayout.setTagCheckedMode(2);
        mBottomFlowTagLayout.setAdapter(mBottomAdapter);
        mBottomFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        // A position already picked is skipped, so a word that the mnemonic holds
                        // twice can be picked twice.
                        if (pickedList.contains(i)) {
                            continue;
                        }
                        pickedList.add(i);
                        // The word comes from the bottom adapter at the tapped position, which
                        // indexes the shuffled order.
                        topList.add(parent.getAdapter().getItem(i).toString());
                        sb.append(parent.getAdapter().getItem(i));
                        sb.append(":");
                    }

                    mTopAdapter.clearAndAddAll(topList);

                }
            }
        });

        // Splitting on one space drops a trailing empty part, so "a b " gives [a, b].
        String[] split = mnemonic.split(" ");
        for (int i = 0; i < split.length; i++) {
            bottomList.add(split[i]);

        }

        Collections.shuffle(bottomList);
        mBottomAdapter.onlyAddAll(bottomList);
    }


    @OnClick(R.id.memory_words_submit)
    public void onClick() {
        if (CustomUtils.isClickAllowed()) {
            StringBuilder sb = new StringBuilder();
            // Words are joined without separators, so [a, b] is sent as the note "ab".
            for (int i = 0; i < topList.size(); i++) {
                sb.append(topList.get(i).toString());
            }
            doConfirm(sb.toString());
        }
    }

    /**
     * 核对助记词
     */
    private void doConfirm(String note) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", uname);
        map.put("note", note);
        new OkHttpUtils(this, HttpModel.Confirm, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) throws JSONException {
                // A JSONException here propagates out of httpCallback to OkHttpUtils.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // Only code 1 opens the result screen and saves the user name and key; any other
                // code just shows msg.
                if (1 == code) {
                    String data = jsonObject.optString("data");
                    startActivity(new Intent(MemoryWordsActivity2.this, RegisterResActivity.class).putExtra("key", data).putExtra("uname", uname));
                    SharedPreferencesUtils.getInstance().addShared("userName", uname);
                    SharedPreferencesUtils.getInstance().addShared("key", data);

                }
                // msg is toasted on both outcomes, posted to the UI thread.
                runOnUiThread(() -> {
                    ToastUtils.show(msg);
                });


            }

            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();

    }


}
