/*
 * Shows an exported key taken from the intent's name, key and type extras, and offers two actions.
 * One copies the key to the clipboard. The other requests storage permissions and then saves a PNG
 * of the screen into an OTBank folder on external storage. If the permission is denied, the app's
 * settings page opens with a hint toast.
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
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 展示导出的私钥/keystore
 */

public class ExportResActivity extends MyBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_result;
    }

    @BindView(R.id.export_res_uname)
    TextView uname;
    @BindView(R.id.export_res_key)
    TextView key;
    @BindView(R.id.export_res_type)
    TextView type;
    @BindView(R.id.export_root)
    ConstraintLayout root;
    @Override
    protected void initView() {
        Intent intent = getIntent();
        uname.setText(intent.getStringExtra("name"));
        key.setText(intent.getStringExtra("key"));
        // The scrolling movement method lets a long key scroll inside its text view.
        key.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A fixed label is shown when the intent has no type extra.
        type.setText(intent.getStringExtra("type") == null?"私钥":intent.getStringExtra("type"));
    }

    @OnClick({R.id.export_res_btn1,R.id.export_res_btn2})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.export_res_btn1:
                // Permissions are requested on every tap, and saveScreenShot runs from the granted
                // callback.
                AndPermission.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        saveScreenShot();
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Opens this app's details page in system settings; FLAG_ACTIVITY_NEW_TASK
                        // starts it as its own task.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ToastUtils.show(getResources().getString(R.string.please_open_permission_to_operate));
                    }
                }).start();
                break;
            case R.id.export_res_btn2:
                CustomUtils.doClip(key.getText().toString());
                ToastUtils.show(getResources().getString(R.string.copy_success));
                break;
        }
    }

    /**
     * Each save replaces this bitmap.
     */
    private Bitmap saveBitmap;
    /**
     * Copies the part of the decor view's drawing cache starting at its top-left corner, sized to
     * root, into a new bitmap. For example, a 1080x1700 root copies cache pixels (0,0) to
     * (1080,1700) in window coordinates. The result is written as PNG and registered with the
     * media store.
     */
    public void saveScreenShot(){
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        // With no drawing cache, nothing is saved and no message is shown.
        if (bmp != null){
            try {
                saveBitmap = Bitmap.createBitmap(root.getWidth(),root.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(saveBitmap);
                Paint paint = new Paint();
                canvas.drawBitmap(bmp, new Rect(0, 0,root.getWidth(),root.getHeight()), new Rect(0, 0, root.getWidth(), root.getHeight()),paint);
                // The OTBank folder sits at the top level of external storage and is created on
                // first use.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator  + "OTBank");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name is the current time in milliseconds, so saves at different moments get
                // different files.
                String fileName = System.currentTimeMillis() + ".png";
                File myCaptureFile = new File(file, fileName);
                try {
                    if(myCaptureFile.exists()) {
                        myCaptureFile.delete();
                    }
                    myCaptureFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream fos = new FileOutputStream(myCaptureFile)) {
                    saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
                // insertImage adds a gallery entry, and the scan broadcast asks the media scanner
                // to index the file.
                MediaStore.Images.Media.insertImage(getContentResolver(), myCaptureFile.getAbsolutePath(), fileName, null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myCaptureFile));
                sendBroadcast(intent);
                ToastUtils.show(getResources().getString(R.string.save_success));
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.show(getResources().getString(R.string.save_fail));
            }
        }
    }
}
