/*
 * A title bar view that inflates its own layout with left, center and right areas, exposes those
 * child views through getters and setters, and sets their content from custom XML attributes. The
 * constructor runs initViews, which finds the children, applies default colors and then reads the
 * attributes, and only then calls setListeners, which makes the left image finish the host
 * Activity. In the layout editor nothing is inflated and every child field stays null.
 */
package com.calvonex.feedback.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvonex.zt.R;

public class QhgsCustomerTitleBar extends RelativeLayout {

    public TextView leftText = null;
    public ImageView leftImage = null;
    public RelativeLayout leftLayout = null;
    public TextView centerText = null;
    public TextView rightText = null;
    public ImageView rightImage = null;
    public RelativeLayout rightLayout = null;
    public RelativeLayout titleLayout = null;
    /**
     * Holds the bar's background: setBgColor, setBgAlpha and the title_bg attribute all change
     * this view.
     */
    public LinearLayout layout;


    public Context context;
    public View statusBarPlace = null;

    public LinearLayout getLayout() {
        return layout;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }


    /**
     * Only the XML form exists, so the bar can be built only from a layout file or with an
     * AttributeSet.
     */
    public QhgsCustomerTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        setListeners();
    }

    /**
     * 初始化控件
     */
    public void initViews(final Context context, AttributeSet attrs) {

        if (isInEditMode()) {
            return;
        }
        // Stored before initAttrs, which reads attributes through this field.
        this.context = context;

        // Attaching to this makes the inflated views children of the bar, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.qhgs_include_title, this, true);

        leftText = findViewById(R.id.left_tx);
        leftImage = findViewById(R.id.left_img);
        leftLayout = findViewById(R.id.left_rl);
        centerText = findViewById(R.id.center_tx);
        rightText = findViewById(R.id.right_tx);
        rightImage = findViewById(R.id.right_img);
        rightLayout = findViewById(R.id.right_rl);
        titleLayout = findViewById(R.id.title_rl);

        layout = findViewById(R.id.layout);
        statusBarPlace = findViewById(R.id.view_status_bar_place);
        rightLayout.setVisibility(View.VISIBLE);

        leftText.setVisibility(View.VISIBLE);
        // These defaults are set before initAttrs, so an attribute's text replaces them but the
        // colors and size stay.
        centerText.setTextColor(Color.parseColor("#FF000000"));
        rightText.setTextColor(Color.parseColor("#f6f6f6"));
        rightText.setTextSize(14f);
        initAttrs(attrs);
    }

    /**
     * 初始化xml布局中的自定义属性值
     *
     * @param attrs
     */
    public final void initAttrs(AttributeSet attrs) {
        // Each attribute is read as a resource id, and 0 means it was not set, so only the
        // attributes present change anything.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QhgsCustomTitle);
        int imgRight = ta.getResourceId(R.styleable.QhgsCustomTitle_qhgs_right_image, 0);
        int imgLeft = ta.getResourceId(R.styleable.QhgsCustomTitle_qhgs_left_image, 0);
        int title_center = ta.getResourceId(R.styleable.QhgsCustomTitle_qhgs_center_title, 0);
        int title_right = ta.getResourceId(R.styleable.QhgsCustomTitle_qhgs_right_text, 0);
        int title_bg = ta.getResourceId(R.styleable.QhgsCustomTitle_qhgs_title_bg, 0);

        if (imgRight != 0) {
            rightImage.setImageResource(imgRight);
            Log.i("TAG", "initAttrs: " + imgRight);

        }
        if (imgLeft != 0) {
            leftImage.setImageResource(imgLeft);
        }
        if (title_center != 0) {
            centerText.setText(title_center);
        }
        if (title_right != 0) {
            rightText.setText(title_right);
            rightLayout.setVisibility(View.VISIBLE);
        }
        if (title_bg != 0) {
            // title_bg must be a color resource; a raw color value or other resource fails the
            // lookup.
            layout.setBackgroundColor(getResources().getColor(title_bg));
        }
        // Returns the TypedArray to the system; its values cannot be read after this.
        ta.recycle();
    }

    public void setListeners() {
        // 编辑模式下控件未初始化
        if (leftImage == null) {
            return;
        }
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
    }

    public TextView getLeft_tx() {
        return leftText;
    }

    public ImageView getLeft_img() {
        return leftImage;
    }

    public RelativeLayout getLeft_rl() {
        return leftLayout;
    }

    public TextView getCenter_tx() {
        return centerText;
    }

    public TextView getRight_tx() {
        return rightText;
    }

    public ImageView getRight_img() {
        return rightImage;
    }

    public RelativeLayout getRight_rl() {
        return rightLayout;
    }

    public RelativeLayout getTitle_rl() {
        return titleLayout;
    }

    public View getView_status_bar_place() {
        return statusBarPlace;
    }

    /**
     * 返回键的监听
     */
    public void onBackClicked() {
        // When the bar sits inside a context wrapper rather than directly in an Activity, back
        // does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }


    /**
     * 设置标题栏背景颜色
     *
     * @param bgColor 颜色id值
     */
    public void setBgColor(int bgColor) {

        // A packed ARGB int here instead of an R.color id makes the resource lookup throw.
        layout.setBackgroundColor(getResources().getColor(bgColor));
    }

    /**
     * 设置标题栏背景透明度
     *
     * @param alpha 透明度
     */
    public void setBgAlpha(float alpha) {

        // Alpha from 0 to 1 fades the whole layout, children included.
        layout.setAlpha(alpha);
    }

    public void setRightTx(String right) {
        rightText.setText(right);
    }

    /**
     * 设置标题内容
     *
     * @param title 标题内容
     */
    public void setCenter_tx(String title) {
        centerText.setText(title);
    }

}
