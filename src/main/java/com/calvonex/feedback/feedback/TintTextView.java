/*
 * A TextView that switches between normal and pressed text and background colors set in XML.
 * clickType picks what triggers the switch: 0 reacts only to touch press, 1 only to the selected
 * state, and any other value to both, where a selected view keeps the pressed look after the
 * finger lifts. It can also paint an extra drawable beside the text, placed by a fixed offset
 * formula.
 */
package com.calvonex.feedback.feedback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvonex.zt.R;

public class TintTextView extends TextView {
    /**
     * Set only through setDrawableRight; null means nothing extra is drawn.
     */
    public Drawable drawableRight;
    public int clickType = 0;
    public int normalBackground;
    public int pressedBackground;
    public int normalTextColor;
    public int pressedTextColor;

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TintTextView);
        // A color of 0 counts as unset and is never applied, so fully transparent cannot be
        // chosen.
        clickType = typedArray.getInt(R.styleable.TintTextView_tint_click_type,0);
        normalBackground = typedArray.getColor(R.styleable.TintTextView_tint_normal_background,0);
        pressedBackground = typedArray.getColor(R.styleable.TintTextView_tint_pressed_background,0);
        normalTextColor = typedArray.getColor(R.styleable.TintTextView_tint_normal_text_color,0);
        pressedTextColor = typedArray.getColor(R.styleable.TintTextView_tint_pressed_text_color,0);
        // Normal colors are applied at once so the view starts in its unpressed look.
        if(normalTextColor != 0){
            setTextColor(normalTextColor);
        }
        if(normalBackground != 0){
            setBackgroundColor(normalBackground);
        }

        typedArray.recycle();
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // When clickType is 1, presses leave the colors to setSelected.
        if(clickType != 1) {
            if (pressed) {
                if (pressedTextColor != 0)
                    setTextColor(pressedTextColor);
                if (pressedBackground != 0)
                    setBackgroundColor(pressedBackground);
            } else {
                // For clickType 2, a release on a selected view keeps the pressed colors, so
                // selection wins over press.
                if(clickType == 0 || !isSelected()) {
                    if (normalTextColor != 0)
                        setTextColor(normalTextColor);
                    if (normalBackground != 0)
                        setBackgroundColor(normalBackground);
                }
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // When clickType is 0, selection does not change the colors.
        if(clickType != 0) {
            if (selected) {
                if (pressedTextColor != 0)
                    setTextColor(pressedTextColor);
                if (pressedBackground != 0)
                    setBackgroundColor(pressedBackground);
            } else {
                if (normalTextColor != 0)
                    setTextColor(normalTextColor);
                if (normalBackground != 0)
                    setBackgroundColor(normalBackground);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawableRight != null) {
            Drawable drawable = drawableRight;

            // Width of the whole current text with the view's paint.
            float textWidth = this.getPaint().measureText(
                    this.getText().toString());

            // Despite the name, this is a horizontal width: the advance of one wide glyph, used
            // for both offsets below.
            float textHeight = this.getPaint().measureText(
                    "码".subSequence(0, 1).toString());

            int drawablePadding = this.getCompoundDrawablePadding();
            int drawableWidth = drawable.getIntrinsicWidth();
            // Example: drawable 32 wide, text 100, padding 10, glyph 20 gives x = 142/2 + 20 +
            // 32/3 = 71 + 20 + 10 = 101 (the last term is integer division) and y = 20.
            canvas.translate(
                    (drawableWidth + textWidth + drawablePadding) / 2.0f
                            + textHeight + drawableWidth / 3, textHeight);
            drawable.draw(canvas);

        }
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
        if(drawableRight != null) {
            // Bounds at intrinsic size are needed for draw to paint anything; there is no
            // invalidate here, so the drawable appears at the next redraw.
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        }
    }
}
