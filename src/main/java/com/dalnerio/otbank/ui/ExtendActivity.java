/*
 * Promotion screen: it shows the user's invite code and a QR code of the invite link, and links to
 * the official site. On start it posts the stored user id and token to the Extend endpoint. When
 * code is 1, it reads invite_code, site_url and recommend.url from data. The invite code is
 * displayed, recommend.url becomes a 500×500 QR image, and site_url is kept for the link click.
 * invite_code and linkUrl stay null until the response has been handled, so clicks made before
 * then pass null on.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要推广 页面
 */
public class ExtendActivity extends MyBaseActivity {

    @BindView(R.id.extend_img)
    ImageView img;   // 二维码
    @BindView(R.id.extend_code)
    TextView codeTv;   // 邀请码
    @BindView(R.id.extend_link)
    TextView link;   // 官网链接

    /**
     * Filled from site_url in the response and passed to CustomWebViewActivity when the link is
     * tapped.
     */
    private String linkUrl;  // 官网链接

    private SharedPreferencesUtils share;
    private String uid;

    private String invite_code;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_extend;
    }

    @Override
    protected void initView() {
        share =SharedPreferencesUtils.getInstance();
        uid = share.getShared("userId");
        // Underlines the link text through its Paint flags instead of through span markup.
        link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getData();
    }

    /**
     * 邀请码、邀请链接、我要推广 链接接口
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(ExtendActivity.this, HttpModel.Extend, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                if (MyBaseActivity.activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("Extend-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                // Any code other than 1 only shows the server's msg.
                                if (code == 1) {
                                    JSONObject obj = object.optJSONObject("data");
                                    JSONObject recommend = obj.optJSONObject("recommend");
                                    invite_code = obj.optString("invite_code");
                                    linkUrl = obj.optString("site_url");  // 官网链接
                                    // This local shadows the link field. It holds the invite URL
                                    // that is encoded into the QR image, not the site link.
                                    String link = recommend.optString("url");  // 邀请链接
                                    codeTv.setText(invite_code);   // 邀请码
                                    getQRCode(link);  // 二维码

                                } else {
                                    ToastUtils.show(msg);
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

    @OnClick({R.id.extend_code, R.id.extend_link, R.id.extend_img})
    public void onClick(View view) {
        // Tapping the QR image and tapping the code both copy the invite code. The success toast
        // appears before the copy is made.
        if (view.getId() == R.id.extend_img || view.getId() == R.id.extend_code) {
            ToastUtils.show(getResources().getString(R.string.copy_success));
            CustomUtils.doClip(invite_code);
        }
        if (view.getId() == R.id.extend_link) {
            // Opens the in-app web page with aid "9", a localized title and the site URL received
            // from the server.
            startActivity(new Intent(ExtendActivity.this, CustomWebViewActivity.class)
                    .putExtra("aid", "9")
                    .putExtra("title", getResources().getString(R.string.visit_official_website))
                    .putExtra("linkUrl", linkUrl));
        }
    }

    /**
     * Encodes content into a 500×500 QR bitmap and puts it in the image view. Empty or null
     * content shows a toast and draws nothing. An encoding failure is only logged.
     */
    private void getQRCode(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(ExtendActivity.this, "contentEtString" + getResources().getString(R.string.not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            final Bitmap finalBitmap = CodeCreator.createQRCode(content, 500, 500, null);
            if (MyBaseActivity.activity != null) {
                // When called from getData this already runs on the UI thread, and runOnUiThread
                // then runs the block at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("finalBitmap======",finalBitmap+"");
                        img.setImageBitmap(finalBitmap);
                    }
                });
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
