/*
 * Assigns the food fragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout
 * by id, after the base binding. unbind nulls those fields and then delegates to the base unbind.
 * A missing or mistyped view makes ButterKnife's findRequiredViewAsType throw.
 */
package com.calvonex.zt.ui.fragment.project;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment_ViewBinding;

public class HdztFoodFragment_ViewBinding extends HdztBaseLazyLoadingFragment_ViewBinding {
  public HdztFoodFragment target;

  public HdztFoodFragment_ViewBinding(HdztFoodFragment target, View source) {
    // The base fields are bound first. unbind clears this class's fields before calling the base
    // unbind.
    super(target, source);

    this.target = target;

    target.hdztRvAdvisoryContent = Utils.findRequiredViewAsType(source, R.id.hdzt_rv_advisory_content, "field 'hdztRvAdvisoryContent'", RecyclerView.class);
    target.hdztSrl = Utils.findRequiredViewAsType(source, R.id.hdzt_srl, "field 'hdztSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HdztFoodFragment target = this.target;
    // Unbinding twice throws an IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hdztRvAdvisoryContent = null;
    target.hdztSrl = null;

    super.unbind();
  }
}
