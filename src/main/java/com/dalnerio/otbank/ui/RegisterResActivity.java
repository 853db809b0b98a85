/*
 * Shows the result of registration, the user name and key passed in as Intent extras, and offers
 * two actions: saving a capture of the screen to external storage once storage permissions are
 * granted, and copying the key to the clipboard. The title bar's left and right buttons and the
 * back button all open LoginActivity and finish this activity, so the result screen does not stay
 * on the back stack.
 */
package com.dalnerio.otbank.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.weight.MyTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class RegisterResActivity extends MyBaseActivity {
    @BindView(R.id.register_res_uname)
    TextView uname;
    @BindView(R.id.register_res_key)
    TextView key;
    @BindView(R.id.res_root)
    ConstraintLayout root;
    /**
     * Holds the last cropped capture; replaced on each save and kept after saveScreenShot returns.
     */
    private Bitmap saveBitmap;
    private MyTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_result;
    }

    @Override
    protected void initView() {
        // Both title bar buttons act like onBackPressed: open login and close this screen.
        titleBar = findViewById(R.id.register_res_title_bar);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterResActivity.this,LoginActivity.class));
                finish();
            }
        });
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterResActivity.this,LoginActivity.class));
                finish();
            }
        });
        // RegistStepTwoActivity sets these extras, with key taken from the data field of the
        // register response.
        Intent intent = getIntent();
        uname.setText(intent.getStringExtra("uname"));
        key.setText(intent.getStringExtra("key"));
    }

    @OnClick({R.id.register_res_btn1,R.id.register_res_btn2})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.register_res_btn1:
                // Both storage permissions must be granted before saveScreenShot runs; nothing is
                // requested until start() at the end of the chain.
                AndPermission.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {

                                saveScreenShot();
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // The "package:" URI points the application details settings
                                // screen at this app, where the user can grant the permissions by
                                // hand.
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                ToastUtils.show(getResources().getString(R.string.please_open_permission_to_operate));
                            }
                        })
                        .start();
                break;
            case R.id.register_res_btn2:
                // Copies the text the key view currently shows, which initView filled from the key
                // extra.
                CustomUtils.doClip(key.getText().toString());
                ToastUtils.show(getResources().getString(R.string.copy_success));
                break;
            default:
                break;
        }
    }

    /**
     * Captures the decor view through its drawing cache and crops it to the size of the root
     * layout. If the cache bitmap is null, nothing is saved and no toast appears. Any exception
     * after the null check, except an IOException from creating the file, which is only logged,
     * ends in the save_fail toast.
     */
    public void saveScreenShot() {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            try {
                // The source rectangle starts at 0,0 of the decor capture, not at root's position:
                // a root of 1080 by 1700 copies the region from (0,0) to (1080,1700) one to one.
                saveBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(saveBitmap);
                Paint paint = new Paint();
                //绘出整个Bitmap
                canvas.drawBitmap(bitmap, new Rect(0, 0, root.getWidth(), root.getHeight()), new Rect(0, 0, root.getWidth(), root.getHeight()), paint);
                // Images go into a folder directly under the external storage root; mkdir creates
                // only that one level.
                File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "OTBank");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Named by the current time in milliseconds, so saves in different milliseconds
                // get different files; a file with the same name is deleted and recreated below.
                String fileName = System.currentTimeMillis() + ".png";
                File file = new File(dir, fileName);
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // try-with-resources closes the stream even if compress throws; PNG is lossless,
                // so the quality value 100 is ignored.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }
                //将图片保存到本地
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                // 发送广播，通知刷新图库的显示
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                // Reached only after the file is written and both the gallery insert and the scan
                // broadcast have been issued.
                ToastUtils.show(getResources().getString(R.string.save_success));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(getResources().getString(R.string.save_fail));
            }
        }
    }

    /**
     * Back goes to login instead of the previous screen, the same as the title bar buttons.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(RegisterResActivity.this,LoginActivity.class));
        finish();
    }
}
