/*
 * Finds the list and refresh layout of the popular-articles fragment by id, stores them in its
 * fields, and sets them back to null on unbind.
 */
package com.calvonex.zt.ui.fragment.dynamic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment_ViewBinding;

public class HdztPopularArticlesFragment_ViewBinding extends HdztBaseLazyLoadingFragment_ViewBinding {
  public HdztPopularArticlesFragment target6;

  public HdztPopularArticlesFragment_ViewBinding(HdztPopularArticlesFragment target,
      View source) {
    super(target, source);

    this.target6 = target;

    // Each lookup throws when the layout lacks the id or the view found has another type.
    target.hdztRvAdvisoryContent = Utils.findRequiredViewAsType(source, R.id.hdzt_rv_advisory_content, "field 'hdztRvAdvisoryContent'", RecyclerView.class);
    target.hdztSrl = Utils.findRequiredViewAsType(source, R.id.hdzt_srl, "field 'hdztSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HdztPopularArticlesFragment target = this.target6;
    // A null target6 marks the bindings as already cleared, so unbind works once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    target.hdztRvAdvisoryContent = null;
    target.hdztSrl = null;

    // The base class is unbound last, after this class's fields.
    super.unbind();
  }
}
