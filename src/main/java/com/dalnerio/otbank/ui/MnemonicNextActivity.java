/*
 * Checks locally that the user can put the shuffled mnemonic words back in order. initBottomData
 * splits the "mnemonic" extra into originalList, in order, and a shuffled bottomList shown in the
 * bottom tag layout. Tapping a bottom tag appends its word to topList and its position to
 * pickedList; tapping a top tag removes that index from both. The confirm button passes when
 * doEquals finds topList equal to originalList, then shows backup_completed and opens
 * MnemonnicResActivity with the wallet extras; otherwise it shows auxiliaries_input_error.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.util.SparseBooleanArray;

import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.weight.taglayout.FlowTagLayout;
import com.dalnerio.otbank.weight.taglayout.OnTagSelectListener;
import com.dalnerio.otbank.weight.taglayout.TagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MnemonicNextActivity extends MyBaseActivity {

    private FlowTagLayout mTopFlowTagLayout, mBottomFlowTagLayout;
    private TagAdapter<String> mTopAdapter, mBottomAdapter;
    /**
     * Words picked so far, in pick order; compared with originalList by doEquals.
     */
    List<String> topList = new ArrayList<>();
    private SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
    /**
     * Shuffled copy of the words, shown in the bottom layout and left unchanged after
     * initBottomData.
     */
    List<String> bottomList = new ArrayList<>();
    List<Integer> inList;
    /**
     * The words in their given order; the reference that doEquals checks topList against.
     */
    List<String> originalList = new ArrayList<>();
    /**
     * The positions in bottomList of the words in topList, in the same order.
     */
    List<Integer> pickedList = new ArrayList<>();

    private String walletAddr, privateKey, walletName, mnemonic, password;

    private SharedPreferencesUtils share;


    /**
     * Set in initView so other screens can reach this instance; onDestroy clears it.
     */
    public static MnemonicNextActivity mnemonicNextActivity = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnemonic_next;
    }

    @Override
    protected void initView() {

        mnemonicNextActivity = this;
        share = SharedPreferencesUtils.getInstance();

        Intent intent = getIntent();
        walletName = intent.getStringExtra("walletName");
        privateKey = intent.getStringExtra("privateKey");
        walletAddr = intent.getStringExtra("walletAddr");
        // Carries the info string from MnemonicActivity; initBottomData splits it into words.
        mnemonic = intent.getStringExtra("mnemonic");
        password = intent.getStringExtra("password");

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
                        inList = new ArrayList<>();
                        inList.add(i);
                        // i is an int, so remove(int index) is used on both lists; with topList
                        // [c, a] and pickedList [2, 0], tapping top index 0 leaves [a] and [0],
                        // freeing bottom position 2.
                        topList.remove(i);
                        pickedList.remove(i);
                        mCheckedTagArray.put(i, false);
                        sb.append(parent.getAdapter().getItem(i));
                        sb.append(":");
                    }

                    // Refilled so top positions match topList indices again.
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
                        // Word at the tapped position of the shuffled bottom adapter.
                        topList.add(parent.getAdapter().getItem(i).toString());
                        sb.append(parent.getAdapter().getItem(i));
                        sb.append(":");
                    }
                    mTopAdapter.clearAndAddAll(topList);
                }
            }
        });

        // Must run after mBottomAdapter is created above, since it fills that adapter.
        initBottomData();
    }

    @OnClick(R.id.mnemonic_btn)
    public void onClick() {
        if (CustomUtils.isClickAllowed()) {
            // A partial answer fails: with originalList [a, b, c], topList [a, b] is not equal, so
            // doEquals returns false.
            if (doEquals()) {
                ToastUtils.show(getResources().getString(R.string.backup_completed));
                startActivity(new Intent(this, MnemonnicResActivity.class).putExtra("walletName", walletName)
                        .putExtra("walletAddr", walletAddr)
                        .putExtra("privateKey", privateKey)
                        .putExtra("password", password));
            } else {
                ToastUtils.show(getResources().getString(R.string.auxiliaries_input_error));
            }
        }
    }

    /**
     * Returns true only when topList equals originalList element by element, so both length and
     * order must match. An empty topList returns false because the loop never runs.
     */
    public boolean doEquals() {
        for (int i = 0; i < topList.size(); i++) {
            if (topList.get(i) == originalList.get(i) && topList.containsAll(originalList)
                    && originalList.containsAll(topList) && topList.equals(originalList)) {
                return true;
            }
        }
        return false;
    }


    private void initBottomData() {
        // Split on single spaces; "a b c" fills both lists with three words, and a trailing space
        // adds no empty word.
        String[] split = mnemonic.split(" ");
        for (int i = 0; i < split.length; i++) {
            bottomList.add(split[i]);
            originalList.add(split[i]);
        }

        // Only the displayed copy is shuffled; originalList keeps the original order.
        Collections.shuffle(bottomList);
        // The bottom tags show the shuffled order, which is what the pickedList positions refer
        // to.
        mBottomAdapter.onlyAddAll(bottomList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen is no longer reachable from the others.
        if (mnemonicNextActivity == this) {
            mnemonicNextActivity = null;
        }
    }
}
