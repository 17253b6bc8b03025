/*
 * Inflates a fixed title layout into this RelativeLayout, keeps its child views in public fields,
 * applies default visibility, colors and text size, then lets the QhgsCustomTitle XML attributes
 * override those defaults. The constructor runs initViews and then initListeners, and initViews
 * ends by calling initAttrs, which needs the context field and the found views to be set first. In
 * the layout editor both steps return early, so the view fields stay null there. Callers adjust
 * the bar afterwards through the getters and the background, alpha, right-text and title setters,
 * which act on the views already found.
 */
package com.calvonex.zt.webview;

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

/**
 * @des  自定义标题栏
 */
public class HdztWebCustomerTitleBar extends RelativeLayout {

    public TextView  left_tx = null;
    public ImageView left_img = null;
    public RelativeLayout left_rl = null;
    public TextView center_tx = null;
    public TextView  right_tx = null;
    public ImageView right_img = null;
    public RelativeLayout   right_rl = null;
    public RelativeLayout title_rl = null;
    /**
     * Container whose background and alpha are changed by qhgs_title_bg, setBgColor and
     * setBgAlpha.
     */
    public LinearLayout layout;

    public View view_status_bar_place = null;
    public Context context;



    public LinearLayout getLayout() {
        return layout;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    /**
     * Order matters: initListeners attaches to left_rl, which only exists once initViews has
     * inflated and found it.
     */
    public HdztWebCustomerTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
        initListeners();

    }


    public void initViews(Context context, AttributeSet attrs) {
        // The layout preview skips inflation, so every field below stays null in edit mode.
        if(isInEditMode()){
            return;
        }
        this.context = context;
        // attachToRoot is true, so the inflated children become children of this bar, and
        // findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.hdzt_qhgs_include_title, this,true);
        left_tx = findViewById(R.id.left_tx);
        left_img = findViewById(R.id.left_img);
        left_rl = findViewById(R.id.left_rl);
        center_tx = findViewById(R.id.center_tx);
        right_tx = findViewById(R.id.right_tx);
        right_img = findViewById(R.id.right_img);
        right_rl = findViewById(R.id.right_rl);
        title_rl = findViewById(R.id.title_rl);
        layout=findViewById(R.id.layout);
        view_status_bar_place =findViewById(R.id.view_status_bar_place);

        //设置右侧的按钮  显示
        right_rl.setVisibility(VISIBLE);
        //左侧文字 显示
        left_tx.setVisibility(VISIBLE);
        //设置中间标题的颜色
        center_tx.setTextColor(Color.parseColor("#f6f6f6"));
        //设置右边文字的颜色
        right_tx.setTextColor(Color.parseColor("#f6f6f6"));
        //设置右边文字的大小
        right_tx.setTextSize(14);

        // Attributes are applied last so XML values win over the defaults just set; for example,
        // setting qhgs_center_title turns the title color from the default to black.
        initAttrs(attrs);
    }


    public final void initAttrs(AttributeSet attrs){
        // Reads through the context field, so this method must run after initViews has stored it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.QhgsCustomTitle);
        // getResourceId returns the default 0 when an attribute is absent, and every check below
        // skips that attribute on 0.
        int res = typedArray.getResourceId(R.styleable.QhgsCustomTitle_qhgs_right_image, 0);
        int res_left = typedArray.getResourceId(R.styleable.QhgsCustomTitle_qhgs_left_image, 0);
        int res_tv = typedArray.getResourceId(R.styleable.QhgsCustomTitle_qhgs_center_title, 0);
        int res_right = typedArray.getResourceId(R.styleable.QhgsCustomTitle_qhgs_right_text, 0);
        int layoutColor = typedArray.getResourceId(R.styleable.QhgsCustomTitle_qhgs_title_bg, 0);
       if(res != 0){
            right_img.setImageResource(res);
            Log.i("TAG", "initAttrs: "+ res);
        }
        if(res_left != 0 ){
            left_img.setImageResource(res_left);
        }

        if(res_tv != 0){
            center_tx.setText(res_tv);
            center_tx.setTextColor(getResources().getColor(R.color.black));
            center_tx.setVisibility(VISIBLE);
        }
        if(res_right != 0){
            right_tx.setText(res_right);
            right_rl.setVisibility(VISIBLE);
        }

        if(layoutColor != 0 ){
            // qhgs_title_bg is read as a resource id and resolved through getResources, so it must
            // reference a color resource rather than a literal color value.
            layout.setBackgroundColor(getResources().getColor(layoutColor));
       }
        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used after recycle.
        typedArray.recycle();

    }

    public void initListeners() {
        // Same guard as initViews: in edit mode left_rl is null and the call below would fail.
        if(isInEditMode()){
            return;
        }
        //左侧按钮点击
        left_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public TextView getLeft_tx() {
        return left_tx;
    }

    public ImageView getLeft_img() {
        return left_img;
    }

    public RelativeLayout getLeft_rl() {
        return left_rl;
    }

    public TextView getCenter_tx() {
        return center_tx;
    }

    public TextView getRight_tx() {
        return right_tx;
    }

    public ImageView getRight_img() {
        return right_img;
    }

    public RelativeLayout getRight_rl() {
        return right_rl;
    }

    public RelativeLayout getTitle_rl() {
        return title_rl;
    }

    public View getView_status_bar_place(){
        return view_status_bar_place;
    }

    /**
     * Takes a resolved color int, unlike qhgs_title_bg, which takes a resource id.
     */
    public void setBgColor(int color){
        layout.setBackgroundColor(color);
    }


    /**
     * Alpha on the container also fades every child drawn inside it.
     */
    public void setBgAlpha(float alpha){
        layout.setAlpha(alpha);
    }

    public void setRightTx(String text){
        right_tx.setText(text);
    }

    /**
     * Sets text and color together, so it replaces any color applied from XML.
     */
    public void setCenterTitle(String title, int tiltleColor){
        center_tx.setText(title);
        center_tx.setTextColor(tiltleColor);
    }
}
