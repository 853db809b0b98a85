/*
 * Builds and shows a list popup anchored to the bottom of the screen, made from an
 * insertion-ordered map: each value is shown as a row, and the key of the tapped row goes back
 * through a listener the caller sets. One shared instance holds the current PopupWindow.
 * showListPopwindow must run before show, because show and dismiss do nothing until a window has
 * been built. Each showListPopwindow call inflates a new view and replaces the window, so show
 * displays whichever list was built last.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.PopUpWindowNewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/***
 * 此类实现自定义创建popwindow
 *
 */
public class CustomPopUpWindowNew {


    private Context mContexct;

    private PopupWindow mPopupWindow;

    /**
     * Every caller shares this instance; only the context from the first getInstance call is kept,
     * and later calls return that instance whatever context they pass.
     */
    private static CustomPopUpWindowNew instance;

    private CustomPopUpWindowNew(Context context) {
        this.mContexct = context;
    }

    public static CustomPopUpWindowNew getInstance(Context context) {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (CustomPopUpWindowNew.class) {
                if (instance == null) {
                    instance = new CustomPopUpWindowNew(context);
                }
            }
        }
        return instance;
    }

    private TextView tv;

    /**
     * 指定弹出popuwindow
     */
    public void showListPopwindow(String title, LinkedHashMap<String, String> map) {
        // Keys and values are copied in the map's insertion order, so for any row values.get(i) is
        // what is shown and keys.get(i) is what is returned.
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

        View contentView = LayoutInflater.from(mContexct).inflate(R.layout.pop_addwalletaddr_new, null);
        ConstraintLayout cl = contentView.findViewById(R.id.pop_cl);
        tv = contentView.findViewById(R.id.pop_title);
        ImageView closeBtn = contentView.findViewById(R.id.pop_close_btn);
        ListView lv = contentView.findViewById(R.id.pop_lv);
        ConstraintLayout.LayoutParams layoutParams;
        int h;
        // The list box is 320dp tall for up to three entries and 70dp per entry otherwise; for
        // example, five entries give 5 * 70 = 350dp, converted to pixels by dp2px.
        if (keys.size() <= 3) {
            h = CustomUtils.dp2px(320);
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        } else {
            h = CustomUtils.dp2px(keys.size() * 70);
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }

        layoutParams.bottomToTop = R.id.pop_cancle;
        layoutParams.setMarginStart(CustomUtils.dp2px(16));
        layoutParams.setMarginEnd(CustomUtils.dp2px(16));
        int margin = CustomUtils.dp2px(16);
        // Left and right margins become 16dp, top 0 and bottom half the margin, 8dp, above the
        // pop_cancle view the box is pinned to.
        layoutParams.setMargins(margin, 0, margin, margin / 2);
        cl.setLayoutParams(layoutParams);

        // An empty title hides the title view; a null title fails this test, so the view stays
        // visible with no text.
        if ("".equals(title)) {
            tv.setVisibility(View.GONE);
        }

        tv.setText(title);

        PopUpWindowNewAdapter adapter = new PopUpWindowNewAdapter(mContexct, android.R.layout.simple_list_item_1, values);
        lv.setAdapter(adapter);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CustomUtils.isClickAllowed()) {
                    dismiss();
                    // The popup closes before the callback runs, and position indexes keys, which
                    // lines up with the values the adapter shows. A listener must be set through
                    // set_OnItemOnClickListener before any row is tapped.
                    _OnItemOnClickListener.onItemClick(keys.get(position).toString());
                }

            }
        });

        mPopupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.custom_popwindow_anim_style);

        //透明度
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#50000000"));
        // This drawable replaces the BitmapDrawable set above and dims the screen behind the list
        // with black at alpha 0x50.
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置视图
        mPopupWindow.setContentView(contentView);
    }

    //条目选中时的回调
    OnItemOnClickListener _OnItemOnClickListener;

    //定义回调接口
    public interface OnItemOnClickListener {
        void onItemClick(String coin);
    }

    public void show(View view) {
        // Shows a built window only when it is not already up, anchored to the bottom of the
        // window that holds view, with no offset.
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
