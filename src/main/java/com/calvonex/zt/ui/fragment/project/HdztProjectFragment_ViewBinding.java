/*
 * Binds the TabLayout and ViewPager of the project fragment by id after the base binding, and
 * clears them in unbind. ButterKnife's findRequiredViewAsType throws when either view is absent or
 * has another type.
 */
package com.calvonex.zt.ui.fragment.project;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment_ViewBinding;

public class HdztProjectFragment_ViewBinding extends HdztBaseLazyLoadingFragment_ViewBinding {
  public HdztProjectFragment target;

  public HdztProjectFragment_ViewBinding(HdztProjectFragment target, View source) {
    // The base binding runs first, so the base fields are set before the tab and pager fields.
    super(target, source);

    this.target = target;

    target.hdztTb = Utils.findRequiredViewAsType(source, R.id.hdzt_tb, "field 'hdztTb'", TabLayout.class);
    target.hdztVpContent = Utils.findRequiredViewAsType(source, R.id.hdzt_vp_content, "field 'hdztVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HdztProjectFragment target = this.target;
    // target is nulled after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hdztTb = null;
    target.hdztVpContent = null;

    super.unbind();
  }
}
