/*
 * Looks up the RecyclerView and SwipeRefreshLayout in the inflated view and stores them in the
 * fragment's bound fields, then clears them again on unbind.
 */
package com.calvonex.zt.ui.fragment.dynamic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment_ViewBinding;

public class HdztBusinessExperienceFragment_ViewBinding extends HdztBaseLazyLoadingFragment_ViewBinding {
  public HdztBusinessExperienceFragment target4;

  public HdztBusinessExperienceFragment_ViewBinding(HdztBusinessExperienceFragment target,
      View source) {
    // The base binding runs first, so the inherited views are bound before this class's own.
    super(target, source);

    this.target4 = target;

    target.hdztRvAdvisoryContent = Utils.findRequiredViewAsType(source, R.id.hdzt_rv_advisory_content, "field 'hdztRvAdvisoryContent'", RecyclerView.class);
    target.hdztSrl = Utils.findRequiredViewAsType(source, R.id.hdzt_srl, "field 'hdztSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HdztBusinessExperienceFragment target = this.target4;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.hdztRvAdvisoryContent = null;
    target.hdztSrl = null;

    // This class's fields are cleared before the base class clears its part.
    super.unbind();
  }
}
