/*
 * Connects TermsActivity's views through ButterKnife's Unbinder contract. The constructor looks up
 * the required views, assigns the title view to the activity and sends back-icon clicks to
 * target.onClick(). unbind() clears those links and is allowed only once.
 */
package com.calvonex.zt.privacyview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonex.zt.R;

public class TermsActivity_ViewBinding implements Unbinder {

    public TermsActivity target;

    public View ivLeftView;

    public TermsActivity_ViewBinding(final TermsActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.hdzt_iv_left, "field 'hdztIvLeft' and method 'onClick'");
        // checks the view type; the result is not kept
        Utils.castView(view, R.id.hdzt_iv_left, "field 'hdztIvLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        target.hdztTvDetailedTitle = Utils.findRequiredViewAsType(source, R.id.hdzt_tv_detailed_title, "field 'hdztTvDetailedTitle'", TextView.class);

        // Throws if the container is missing or of another type; the view found is not kept
        // anywhere.
        Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'webViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TermsActivity target = this.target;
        // A second unbind() finds target already null and throws, instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hdztTvDetailedTitle = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
