/*
 * Binds the tab strip and view pager of the dynamic fragment by id and nulls them again on unbind.
 */
package com.calvonex.zt.ui.fragment.dynamic;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment_ViewBinding;

public class HdztDynamicFragment_ViewBinding extends HdztBaseLazyLoadingFragment_ViewBinding {
  public HdztDynamicFragment target5;

  public HdztDynamicFragment_ViewBinding(HdztDynamicFragment target, View source) {
    super(target, source);

    this.target5 = target;

    // A view with this id that is missing, or of another type, makes the lookup throw.
    target.hdztTb = Utils.findRequiredViewAsType(source, R.id.hdzt_tb, "field 'hdztTb'", TabLayout.class);
    target.hdztVpContent = Utils.findRequiredViewAsType(source, R.id.hdzt_vp_content, "field 'hdztVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HdztDynamicFragment target = this.target5;
    // target5 doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target.hdztTb = null;
    target.hdztVpContent = null;

    super.unbind();
  }
}
