/*
 * Connects a lazy-loading fragment to its layout: it finds the network error tips view and makes a
 * click on it call the fragment's retry. unbind detaches that listener and drops both references;
 * it may run only once per binding.
 */
package com.calvonex.zt.base;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonex.zt.R;

public class HdztBaseLazyLoadingFragment_ViewBinding implements Unbinder {
    public HdztBaseLazyLoadingFragment target;

    public View retryView;

    public HdztBaseLazyLoadingFragment_ViewBinding(HdztBaseLazyLoadingFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no such view; the text only names the bound method in that
        // error.
        view = Utils.findRequiredView(source, R.id.network_error_tips, "method 'retry'");
        retryView = view;
        // Debouncing drops rapid repeated clicks, so one quick double tap starts one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listener stops the view from keeping the fragment reachable.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
