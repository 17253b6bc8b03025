/*
 * Butter Knife binding for the more fragment: for each of the four entries the constructor finds
 * the view, checks it is a TextView, keeps it in a field and installs a click listener that
 * forwards to target.onClick. unbind removes those listeners and drops the references so the views
 * no longer point at the fragment, then lets the base binding clear its part.
 */
package com.calvonex.zt.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment_ViewBinding;

public class HdztMoreFragment_ViewBinding extends HdztBaseLazyLoadingFragment_ViewBinding {
  public HdztMoreFragment target;

  /**
   * Kept only so unbind can detach the listeners; none of these views is stored in the fragment.
   */
  public View userAgreementView;
  public View userPrivacyView;
  public View aboutUsView;
  public View feedbackView;

  public HdztMoreFragment_ViewBinding(HdztMoreFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;

    view = Utils.findRequiredView(source, R.id.hdzt_tv_more_user_agreement, "field 'hdztTvMoreUserAgreement' and method 'onClick'");
    // Only a type check: it throws if the view is not a TextView, and its return value is
    // discarded.
    Utils.castView(view, R.id.hdzt_tv_more_user_agreement, "field 'hdztTvMoreUserAgreement'", TextView.class);
    userAgreementView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so one tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.hdzt_tv_more_user_privacy, "field 'hdztTvMoreUserPrivacy' and method 'onClick'");
    Utils.castView(view, R.id.hdzt_tv_more_user_privacy, "field 'hdztTvMoreUserPrivacy'", TextView.class);
    userPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.hdzt_tv_more_about_us, "field 'hdztTvMoreAboutUs' and method 'onClick'");
    Utils.castView(view, R.id.hdzt_tv_more_about_us, "field 'hdztTvMoreAboutUs'", TextView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.hdzt_tv_more_feedback, "field 'hdztTvMoreFeedback' and method 'onClick'");
    Utils.castView(view, R.id.hdzt_tv_more_feedback, "field 'hdztTvMoreFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HdztMoreFragment target = this.target;
    // Guards against a second unbind; target is nulled before the views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    // Called last, so the base binding clears its own bindings after this class's.
    super.unbind();
  }
}
