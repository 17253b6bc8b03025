/*
 * Butter Knife binding for the home fragment: the constructor looks up the carousel, grid and
 * refresh views in the inflated layout and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.calvonex.zt.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment_ViewBinding;
import com.synnapps.carouselview.CarouselView;

public class HdztHomeFragment_ViewBinding extends HdztBaseLazyLoadingFragment_ViewBinding {
  public HdztHomeFragment target;

  public HdztHomeFragment_ViewBinding(HdztHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in its message.
    target.hdztCvTitle = Utils.findRequiredViewAsType(source, R.id.hdzt_cv_title, "field 'hdztCvTitle'", CarouselView.class);
    target.hdztRvHomeContent = Utils.findRequiredViewAsType(source, R.id.hdzt_rv_home_content, "field 'hdztRvHomeContent'", RecyclerView.class);
    target.hdztSrl = Utils.findRequiredViewAsType(source, R.id.hdzt_srl, "field 'hdztSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HdztHomeFragment target = this.target;
    // A second unbind throws, because target is nulled here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hdztCvTitle = null;
    target.hdztRvHomeContent = null;
    target.hdztSrl = null;

    super.unbind();
  }
}
