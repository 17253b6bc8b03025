/*
 * Base for fragments whose content can be swapped for a loading spinner, an empty text or an error
 * text. onCreateView wraps the layout from getLayoutId in a new FrameLayout and stacks the three
 * status views above it, all hidden. After that, subclasses call switchLoadState to pick what is
 * shown, and retry forwards to their onRetry. initView and onLazyInit are the subclass hooks:
 * initView runs each time the view is built, and onLazyInit runs from onResume rather than from
 * onCreateView.
 */
package com.calvonex.zt.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvonex.zt.R;
import com.calvonex.zt.model.api.HdztApi;
import com.calvonex.zt.webview.HdztWebViewActivity;

import app.ui.loader.dots.DotsIndicator;

/**
 * Wraps the subclass's layout in a frame that also holds a loading, an empty and an error view;
 * switchLoadState shows exactly one of the four. onLazyInit runs once, on the first resume.
 */
public abstract class HdztBaseLazyLoadingFragment extends Fragment {

    public enum LoadState {
        SUCCESS, LOADING, EMPTY, ERROR
    }

    public View contentView;
    public ImageView loadingView;
    public DotsIndicator loadingDrawable;
    public TextView emptyView;
    public TextView errorView;

    public Unbinder unbinder;
    /**
     * Set on the first onResume and never cleared, not even in onDestroyView, so a view rebuilt
     * for the same fragment instance does not run onLazyInit again.
     */
    public boolean lazyLoaded;

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public String getPageTitle() {
        return null;
    }

    /**
     * Text of the empty view; null shows the default.
     */
    public String getEmptyMessage() {
        return null;
    }

    public void onLazyInit() {
    }

    public void onRetry() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout rootView = new FrameLayout(context);

        // Inflating with the frame as parent but attachToRoot false gives the content FrameLayout
        // params from its XML. addView then puts it first, underneath the status views.
        contentView = inflater.inflate(getLayoutId(), rootView, false);
        rootView.addView(contentView);

        // 48 dp converted to pixels; e.g. at density 3.0 the spinner is 144 by 144 px, centred in
        // the frame.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        loadingDrawable = new DotsIndicator();
        loadingDrawable.setColor(getResources().getColor(R.color.hdzt_blue1));
        loadingView = new ImageView(context);
        loadingView.setImageDrawable(loadingDrawable);
        loadingView.setVisibility(View.GONE);
        rootView.addView(loadingView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        emptyView = new TextView(context);
        String emptyMessage = getEmptyMessage();
        // getEmptyMessage is read only here, so a different text it would return later does not
        // reach this view.
        emptyView.setText(emptyMessage != null ? emptyMessage : "暂无数据");
        emptyView.setVisibility(View.GONE);
        rootView.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        // The id makes the error view findable in rootView by code that binds or looks up that id,
        // such as the ButterKnife call below.
        errorView.setId(R.id.network_error_tips);
        errorView.setText("网络异常，点击重试");
        errorView.setVisibility(View.GONE);
        rootView.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Binding runs after all four views are in rootView and before initView, so bound fields
        // are already set when the subclass's initView runs; onDestroyView releases them.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the dots animation when the view goes away; otherwise only a switchLoadState call
        // to a state other than LOADING would stop it.
        loadingDrawable.stop();
        unbinder.unbind();
    }

    public void switchLoadState(LoadState state) {
        // Each call shows one view and hides the other three; e.g. EMPTY leaves only the empty
        // text visible and stops the spinner.
        contentView.setVisibility(state == LoadState.SUCCESS ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == LoadState.EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == LoadState.ERROR ? View.VISIBLE : View.GONE);
        if (state == LoadState.LOADING) {
            loadingDrawable.start();
        } else {
            loadingDrawable.stop();
        }
    }

    public void retry() {
        onRetry();
    }

    public void openDetail(Integer id) {
        Intent intent = new Intent(getActivity(), HdztWebViewActivity.class);
        // The address is the base URL with the id appended as text; e.g. id 42 appends "42", and a
        // null id appends "null".
        intent.putExtra("url", HdztApi.HDZT_BASE_URL_DE + id);
        startActivity(intent);
    }

    public void openActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
