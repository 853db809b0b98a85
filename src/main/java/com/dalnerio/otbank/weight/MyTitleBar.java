/*
 * Builds its four children in the constructor with fixed sizes: a 48dp square control at each edge
 * and the title centred between margins that keep it clear of them. Layout attributes (titleText,
 * rightImg, rightText) are read only after the children exist, because they go through the same
 * setters used from code. Sizes are converted from dp with the view's own density and rounded. The
 * back button walks the context chain to find the Activity it finishes.
 */
package com.dalnerio.otbank.weight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnerio.otbank.R;

/**
 * Title bar built in code: a back button on the left, the title in the middle, and on the right an
 * optional image (app:rightImg / setRightImg) and an optional text button (app:rightText). The
 * back button finishes the hosting Activity unless setLeftBtnClickListener replaces that.
 */
public class MyTitleBar extends RelativeLayout {

    private ImageView leftBtn;
    private TextView titleView;
    private ImageView rightImg;
    private TextView rightBtn;

    public MyTitleBar(Context context) {
        this(context, null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background is the app's primary colour; the title, the right text and the arrow are
        // drawn in white on it.
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        int barHeight = dp(48);
        int sidePadding = dp(12);

        leftBtn = new ImageView(context);
        leftBtn.setImageDrawable(backArrow());
        leftBtn.setScaleType(ImageView.ScaleType.CENTER);
        // A square of bar height, so the 24dp arrow sits centred in a 48dp touch target.
        LayoutParams leftParams = new LayoutParams(barHeight, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftBtn, leftParams);
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext may be a wrapper around the Activity; findActivity unwraps it, and
                // when no Activity is found the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        titleParams.addRule(CENTER_IN_PARENT);
        // Margins of one button width plus padding on each side keep a long title from running
        // under the side controls; with a single line it is cut with an ellipsis at the end
        // instead.
        titleParams.leftMargin = barHeight + sidePadding;
        titleParams.rightMargin = barHeight + sidePadding;
        addView(titleView, titleParams);

        rightImg = new ImageView(context);
        rightImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 12dp padding on a 48dp square leaves 24dp for the image, which CENTER_INSIDE scales down
        // to fit without cropping.
        rightImg.setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
        rightImg.setVisibility(GONE);
        LayoutParams imgParams = new LayoutParams(barHeight, barHeight);
        imgParams.addRule(ALIGN_PARENT_RIGHT);
        imgParams.addRule(CENTER_VERTICAL);
        addView(rightImg, imgParams);

        rightBtn = new TextView(context);
        rightBtn.setTextColor(Color.WHITE);
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setPadding(sidePadding, 0, sidePadding, 0);
        rightBtn.setVisibility(GONE);
        // Width follows the text plus 12dp padding on each side, at the full bar height.
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        btnParams.addRule(ALIGN_PARENT_RIGHT);
        btnParams.addRule(CENTER_VERTICAL);
        addView(rightBtn, btnParams);

        // attrs is null when the bar is built from code; then the title stays empty and both right
        // controls stay hidden.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTitleBar);
            String title = a.getString(R.styleable.MyTitleBar_titleText);
            if (title != null) {
                setTitle(title);
            }
            int img = a.getResourceId(R.styleable.MyTitleBar_rightImg, 0);
            if (img != 0) {
                setRightImg(img);
            }
            String text = a.getString(R.styleable.MyTitleBar_rightText);
            // A missing or empty rightText leaves the text button hidden.
            if (!TextUtils.isEmpty(text)) {
                rightBtn.setText(text);
                rightBtn.setVisibility(VISIBLE);
            }
            // The TypedArray is given back once all three values are read.
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightImg(int drawableRes) {
        rightImg.setImageResource(drawableRes);
        // Setting an image also makes the image control visible.
        rightImg.setVisibility(VISIBLE);
    }

    public void setRightImgClickListener(OnClickListener listener) {
        rightImg.setOnClickListener(listener);
    }

    public void setRightBtnClickListener(OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    /**
     * Replaces the default listener that finishes the Activity, since a view holds only one click
     * listener.
     */
    public void setLeftBtnClickListener(OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    private int dp(int value) {
        // Rounds to nearest: 12dp at density 2.625 is 31.5, plus 0.5 gives 32px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A white left-pointing chevron, 24dp square.
     */
    private ShapeDrawable backArrow() {
        // Coordinates are in a 24 by 24 box that PathShape scales to the drawable's bounds; a
        // stroke from (15,5) in to (8,12) and back out to (15,19) forms the chevron.
        Path path = new Path();
        path.moveTo(15, 5);
        path.lineTo(8, 12);
        path.lineTo(15, 19);
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 24, 24));
        drawable.setIntrinsicWidth(dp(24));
        drawable.setIntrinsicHeight(dp(24));
        Paint paint = drawable.getPaint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The canvas is scaled with the path, so this 2-unit stroke is 2/24 of the arrow's size at
        // any density.
        paint.setStrokeWidth(2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        return drawable;
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts until an Activity turns up; a context that is not a ContextWrapper
        // ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
