/*
 * Shows the user's saved addresses for one currency and hands a picked address back to the caller.
 * Each time the screen resumes, the list is emptied and refilled from a POST request that carries
 * the currency id from the starting intent plus the user id and token from shared preferences. A
 * tap finishes with RESULT_OK and puts the address under "content". A long press asks for
 * confirmation and, if the server answers code 1, removes that row locally. One list of maps is
 * shared by the adapter, the fetch and the delete, and each change to it is followed by
 * notifyDataSetChanged on the UI thread.
 */
package com.dalnerio.otbank.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.weight.MyTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 通讯录
 */

public class ContactsActivity extends MyBaseActivity {

    @BindView(R.id.contacts_lv)
    ListView listView;

    private MyTitleBar titleBar;
    private SimpleAdapter adapter;
    /**
     * Rows backing the adapter; each map holds the four keys the adapter copies into item_contacts
     * views, so renaming a key means changing it here, in getData and in the click handlers
     * together.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private String coinId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // May be null if the caller set no extra; it is sent as currency_id unchanged.
        coinId = intent.getStringExtra("coinId");
        titleBar = findViewById(R.id.contacts_title_bar);
        titleBar.setRightImg(R.drawable.icon_quo_add);
        // The add screen is opened without waiting for a result; a newly added address appears
        // because onResume reloads the list on return.
        titleBar.setRightImgClickListener(v -> startActivity(new Intent(this, AddWalletAddrActivity.class)));
        // Keys and view ids pair by index: the server id goes to item_contacts_id, the name to
        // tv1, the address to tv2 and the currency mark to currency_mark.
        adapter = new SimpleAdapter(this, list, R.layout.item_contacts, new String[]{"item_contacts_id", "item_contacts_tv1", "item_contacts_tv2", "item_contacts_currency_mark"}, new int[]{R.id.item_contacts_id, R.id.item_contacts_tv1, R.id.item_contacts_tv2, R.id.item_contacts_currency_mark});
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the address stored under tv2, not the name, so the caller receives the
                // string it needs.
                setResult(Activity.RESULT_OK, new Intent().putExtra("content",list.get(position).get("item_contacts_tv2")));
                finish();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDialog(list.get(position).get("item_contacts_id"), position);
                // Returning true consumes the long press, so the ordinary click does not also fire
                // and close the screen.
                return true;
            }
        });
        listView.setAdapter(adapter);
    }


    // 删除联系人
    private void doDelete(String addressId, int position) {
        // Sends the server's address id with the session credentials; position is the row index
        // captured at long-press time and is used only to drop that row after success.
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", addressId);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.DelAddress, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String json) throws JSONException {
                if (activity != null) {
                    // The reply is handled on the UI thread because it changes the list and the
                    // adapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject data = new JSONObject(json);
                                Log.e("GetWalletAddr-----", data.toString());
                                int code = data.optInt("code");
                                String msg = data.optString("msg");
                                // Only code 1 removes the row; the server message is toasted
                                // whenever the reply parses, whether or not the delete succeeded.
                                if (1 == code) {
                                    list.remove(position);
                                    adapter.notifyDataSetChanged();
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
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }

    /**
     * Appends every entry of the data array to the list without clearing it first, so the caller
     * must clear; onResume does this.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("currency_id", coinId);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.getContacts, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String json) {
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject data = new JSONObject(json);
                                Log.e("getCoin-----", data.toString());
                                int code = data.optInt("code");
                                String msg = data.optString("msg");
                                if (1 == code) {
                                    // With code 1, each array element becomes one row; a missing
                                    // field becomes an empty string through optString.
                                    JSONArray arr = data.optJSONArray("data");
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject obj = (JSONObject) arr.opt(i);
                                        Map<String, String> contact = new HashMap<>();
                                        contact.put("item_contacts_id", obj.optString("id"));
                                        contact.put("item_contacts_tv1", obj.optString("name"));
                                        contact.put("item_contacts_tv2", obj.optString("address"));
                                        contact.put("item_contacts_currency_mark", obj.optString("currency_mark"));
                                        list.add(contact);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }


    /**
     * Builds a confirm dialog in which only the positive button deletes; the negative button just
     * closes it.
     */
    public void showDialog(String id, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.enter), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                doDelete(id, position);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(getResources().getString(R.string.delete_contacts));
        alertDialog.setMessage(getResources().getString(R.string.enter_delete));
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the refetch stops rows from being duplicated each time the screen
        // returns to the front, for instance after adding an address.
        list.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the exit as cancelled with an empty intent, so the caller receives no content
        // extra.
        setResult(Activity.RESULT_CANCELED, new Intent());
    }
}
