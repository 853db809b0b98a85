/*
 * Shows where the user can receive a chosen coin: a display name, a deposit address, a QR code of
 * that address and a coin icon. The coin id and name arrive as intent extras. For ETH, the name
 * and address come from shared preferences. For any other id they are fetched from the server,
 * with a loading dialog shown meanwhile. Both paths end in getQRCode, which renders the address
 * into the image view. Tapping that image copies the displayed address, so copying works only
 * after an address has been set.
 */
package com.dalnerio.otbank.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.CustomPopUpWindowNew;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveActivity extends MyBaseActivity {

    @BindView(R.id.receive_qrcode)
    ImageView qrCode;

    @BindView(R.id.receive_name)
    TextView name;

    @BindView(R.id.receive_address)
    TextView address;

    @BindView(R.id.cion_name)
    TextView cionName;

    @BindView(R.id.receive_coin_img)
    ImageView coinImage;

    @BindView(R.id.xrp_tip_layout)
    LinearLayout xrpTipLayout;

    @BindView(R.id.user_num)
    TextView userNum;

    //币种ID
    private String coinId;
    private String coinNum;
    //币种名称
    private String coinName;

    private CustomPopUpWindowNew customPopUpWindow;

    @Override
    protected void initView() {
        // Either extra may be null if the caller omits it. Because the comparison is written as
        // "ETH".equals, a null coinId simply takes the server path.
        coinId = getIntent().getStringExtra("coinId");
        coinName = getIntent().getStringExtra("coinName");
        if ("ETH".equals(coinId)) {
            // ETH uses the wallet name and address stored locally and makes no request.
            String walletName = SharedPreferencesUtils.getInstance().getShared("walletName");
            String walletAddr = SharedPreferencesUtils.getInstance().getShared("walletAddr");
            name.setText(walletName);
            address.setText(walletAddr);
            getQRCode(walletAddr);
        } else {
            getAddress(coinId);
        }
        cionName.setText(coinName);
        customPopUpWindow = CustomPopUpWindowNew.getInstance(ReceiveActivity.this);
        setCoinImage();
    }

    private void setCoinImage() {
        // The icon is chosen by coinName, not coinId, and a name outside these five leaves the
        // layout's default image. Only XRP also reveals the tip layout and fills userNum with the
        // stored user id.
        if (coinName.equals("ETH")){
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_eth));
        }else if (coinName.equals("BTC")){
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_btn));
        }else if (coinName.equals("EOC")){
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_eoc));
        }else if (coinName.equals("XRP")){
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_xrp));
            xrpTipLayout.setVisibility(View.VISIBLE);
            userNum.setText(SharedPreferencesUtils.getInstance().getShared("userId"));
        }else if (coinName.equals("LTC")){
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_ltc));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive;
    }

    @OnClick(R.id.receive_qrcode)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receive_coin:
                break;
            case R.id.receive_qrcode:
                // The address shown is trimmed and copied to the clipboard. An empty address, as
                // before the fetch succeeds or after it fails, gives a copy-failed toast instead.
                String addressText = address.getText().toString().trim();
                if (TextUtils.isEmpty(addressText)) {
                    ToastUtils.show(getResources().getString(R.string.copy_fail_check_net));
                    return;
                }
                CustomUtils.doClip(addressText);
                ToastUtils.show(getResources().getString(R.string.copy_success));
                break;
            default:
                break;
        }
    }

    private void getAddress(String currency_id) {
        // The request sends the coinId field as currency_id, together with the stored user id and
        // token. The dialog shown here is dismissed in both the success and the failure callback.
        CustomDialog.getInstance(ReceiveActivity.this).show();
        final Map<String, Object> map = new HashMap<>();
        map.put("currency_id", coinId);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(ReceiveActivity.this, HttpModel.GetWalletAddr, map,
                new OkHttpUtils.NetCallBack() {
                    @Override
                    public void httpCallback(String result) {
                        if (activity!=null){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is dismissed before parsing, so it does not stay
                                    // up when the body is bad JSON or code is not 1.
                                    CustomDialog.getInstance(ReceiveActivity.this).dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        Log.e("GetWalletAddr-----", jsonObject.toString());
                                        int code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        if (code == 1) {
                                            JSONObject data = jsonObject.optJSONObject("data");
                                            String num = data.optString("num");
                                            String walletAddress = data.optString("address");
                                            // On code 1 the display name comes from the stored
                                            // userName, not from the server. The returned address
                                            // is both shown and encoded as a QR code.
                                            name.setText(SharedPreferencesUtils.getInstance().getShared("userName"));
                                            address.setText(walletAddress);
                                            getQRCode(walletAddress);
                                        } else {
                                            ToastUtils.show(msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // An unparseable body is reported as a network error, the
                                        // same message the failure callback shows.
                                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void httpCallbackFailed(String backMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomDialog.getInstance(ReceiveActivity.this).dismiss();
                                ToastUtils.show(getResources().getString(R.string.net_connect_error));
                            }
                        });
                    }
                });
        okHttpUtils.doPost();
    }

    private void getQRCode(String content) {
        // Empty or null content only shows a toast and leaves the image unchanged.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(ReceiveActivity.this, "contentEtString" + getResources().getString(R.string.not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The 500 by 500 pixel bitmap is encoded on the calling thread. Both callers already
            // run on the main thread, so runOnUiThread applies the image at once.
            final Bitmap finalBitmap = CodeCreator.createQRCode(content, 500, 500, null);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("finalBitmap======", "" + finalBitmap);
                    qrCode.setImageBitmap(finalBitmap);
                }
            });
        } catch (WriterException e) {
            // An encoding failure is only printed, and the image keeps its previous content.
            e.printStackTrace();
        }
    }

}
