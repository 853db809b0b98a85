/*
 * Shows a bottom-anchored popup with four fixed coin rows from the layout, ETH, BTC, XRP and EOC,
 * and reports the chosen coin's key from the caller's map through a listener. Each tap matches the
 * map's values against the row labels, and the map's size sets the box height. getInstance keeps
 * one instance per context. showListPopwindow must build the window before show is called, and
 * each call replaces both the window and its click handlers.
 */
package com.dalnerio.otbank.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnerio.otbank.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/***
 * 此类实现自定义创建popwindow
 *
 */
public class ExChangeRecordUpWindow {


    private Context mContexct;

    private PopupWindow mPopupWindow;

    private static ExChangeRecordUpWindow instance;
    /**
     * These are fixed rows from the layout, one per coin; tapping one searches the map for the
     * value that matches its label.
     */
    private LinearLayout eth;
    private LinearLayout btc;
    private LinearLayout xrp;
    private LinearLayout eoc;

    private ExChangeRecordUpWindow(Context context) {
        this.mContexct = context;
    }

    /**
     * Calls with the same context return the same instance; a call from another screen replaces
     * it, so the popup is never built from a screen that has closed.
     */
    public static ExChangeRecordUpWindow getInstance(Context context) {
        if (instance == null || instance.mContexct != context) {
            synchronized (ExChangeRecordUpWindow.class) {
                if (instance == null || instance.mContexct != context) {
                    instance = new ExChangeRecordUpWindow(context);
                }
            }
        }
        return instance;
    }

    private TextView tv;
    private ImageView closeBtn;

    /**
     * 指定弹出popuwindow
     */
    public void showListPopwindow(String title, LinkedHashMap<String, String> map) {
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (String key : map.keySet()) {
            System.out.println("Key = " + key);
            keys.add(key);
        }
        for (String value : map.values()) {
            System.out.println("Key = " + value);
            values.add(value);
        }

        View contentView = LayoutInflater.from(mContexct).inflate(R.layout.pop_exchangerecord_select_coin, null);
        ConstraintLayout cl = contentView.findViewById(R.id.pop_cl);
        tv = contentView.findViewById(R.id.pop_title);
        closeBtn = contentView.findViewById(R.id.pop_close_btn);
        eth = contentView.findViewById(R.id.eth);
        btc = contentView.findViewById(R.id.btc);
        xrp = contentView.findViewById(R.id.xrp);
        eoc = contentView.findViewById(R.id.eoc);

        ConstraintLayout.LayoutParams layoutParams;
        int h;
        // Up to two entries get 160dp and more get 70dp each, so four entries give 4 * 70 = 280dp.
        // Only the map's size is used here, because the rows themselves are fixed in the layout.
        if (keys.size() <= 2) {
            //80 * 2
            h = CustomUtils.dp2px(160);
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        } else {
            h = CustomUtils.dp2px(keys.size() * 70);
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }

        layoutParams.bottomToTop = R.id.pop_cancle;
        layoutParams.setMarginStart(CustomUtils.dp2px(16));
        layoutParams.setMarginEnd(CustomUtils.dp2px(16));
        int margin = CustomUtils.dp2px(16);
        // Left and right margins are 16dp and the bottom margin is 8dp, with the box pinned above
        // pop_cancle.
        layoutParams.setMargins(margin, 0, margin, margin / 2);
        cl.setLayoutParams(layoutParams);
        mPopupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.custom_popwindow_anim_style);

        //透明度
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#50000000"));
        // Replaces the BitmapDrawable set just before, so the backdrop is black at alpha 0x50.
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置视图
        mPopupWindow.setContentView(contentView);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        eth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only when CustomUtils.isClickAllowed returns true. The popup closes
                // first; then the map is scanned in insertion order, and the first key whose value
                // is exactly "ETH" is reported. If no value matches, the popup still closes and no
                // callback runs.
                if (CustomUtils.isClickAllowed()) {
                    dismiss();
                    // The map is read at tap time rather than copied, so changes the caller makes
                    // to it after building the popup show up here.
                    for (String key : map.keySet()) {
                        if ("ETH".equals(map.get(key))) {
                            _OnItemOnClickListener.onItemClick(key);
                            break;
                        }
                    }

                }
            }
        });

        btc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the ETH row with the label "BTC"; matching is case-sensitive, so a
                // value of "btc" finds no key.
                if (CustomUtils.isClickAllowed()) {
                    dismiss();
                    for (String key : map.keySet()) {
                        if ("BTC".equals(map.get(key))) {
                            _OnItemOnClickListener.onItemClick(key);
                            break;
                        }
                    }
                }
            }
        });

        xrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup for "XRP"; if two keys share the value, the break makes the earliest
                // inserted key win.
                if (CustomUtils.isClickAllowed()) {
                    dismiss();
                    for (String key : map.keySet()) {
                        if ("XRP".equals(map.get(key))) {
                            _OnItemOnClickListener.onItemClick(key);
                            break;
                        }
                    }
                }
            }
        });

        eoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup for "EOC"; the listener must be set before any row is tapped.
                if (CustomUtils.isClickAllowed()) {
                    dismiss();
                    for (String key : map.keySet()) {
                        if ("EOC".equals(map.get(key))) {
                            _OnItemOnClickListener.onItemClick(key);
                            break;
                        }
                    }
                }
            }
        });


    }

    //条目选中时的回调
    OnItemOnClickListener _OnItemOnClickListener;

    //定义回调接口
    public interface OnItemOnClickListener {
        void onItemClick(String coin);
    }

    public void show(View view) {
        // Does nothing until showListPopwindow has built a window, and does nothing while the
        // window is already showing.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM,
                    0, 0);

        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void set_OnItemOnClickListener(OnItemOnClickListener _OnItemOnClickListener) {
        this._OnItemOnClickListener = _OnItemOnClickListener;
    }
}
