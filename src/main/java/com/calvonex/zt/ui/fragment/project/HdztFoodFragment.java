/*
 * Shows the food category's messages in a two-column grid, backed by a HomePresenter that reports
 * back to this fragment through MessageListener. In initView the adapter and layout manager are
 * set, then the presenter is created and attached, and only then are the first load and the
 * refresh listener issued, since both use the presenter. onMessages installs each result and a
 * click handler. The error, loading and empty callbacks switch the base class's load state.
 */
package com.calvonex.zt.ui.fragment.project;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.home.AdvisoryPresenter;
import app.home.presenter.HomePresenter;
import app.home.adapter.PopularArticleAdapter;
import app.msg.callback.MessageListener;
import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment;
import com.calvonex.zt.model.HdztBean;
import com.calvonex.zt.model.api.HdztApi;

import java.util.List;

public class HdztFoodFragment extends HdztBaseLazyLoadingFragment implements MessageListener {
    @BindView(R.id.hdzt_rv_advisory_content)
    public RecyclerView hdztRvAdvisoryContent;
    @BindView(R.id.hdzt_srl)
    public SwipeRefreshLayout hdztSrl;

    /**
     * Typed as AdvisoryPresenter but created as HomePresenter in initPresenter, so every call site
     * casts it back.
     */
    public AdvisoryPresenter presenter;
    public PopularArticleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_fragment_advisory;
    }

    @Override
    public void initView(View rootView) {
        adapter = new PopularArticleAdapter(R.layout.hdzt_item_advisory, getActivity());
        // The grid has a span count of 2 and a vertical orientation.
        hdztRvAdvisoryContent.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        hdztRvAdvisoryContent.setAdapter(adapter);
        initPresenter();

        loadData();
        initRefresh();
    }

    public final void initPresenter() {
        presenter = new HomePresenter();
        ((HomePresenter) presenter).attach(HdztFoodFragment.this, getActivity());
    }

    /**
     * Requests the food category with flag true. The refresh gesture sends false for the same
     * category.
     */
    public final void loadData() {
        ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_FOOD_VALUE, true);
    }

    public final void initRefresh() {
        hdztSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_FOOD_VALUE, false);
            }
        });
    }

    @Override
    public void onMessages(List<HdztBean.ChMsgDTO> hdztBeanList) {
        switchLoadState(LoadState.SUCCESS);
        // isRefreshing is true only if the user pulled to refresh, so an initial load leaves the
        // layout untouched.
        if (hdztSrl.isRefreshing()) {
            hdztSrl.setRefreshing(false);
        }
        adapter.setList(hdztBeanList);
        // position comes from the adapter and indexes this same list. For example, tapping the
        // third cell opens the detail for hdztBeanList.get(2).
        adapter.setOnItemClickListener((adapter, view, position) -> openDetail(hdztBeanList.get(position).getId()));

    }


    @Override
    public String getEmptyMessage() {
        return null;
    }

    @Override
    public void showError() {
        switchLoadState(LoadState.ERROR);
    }

    @Override
    public void showLoading() {
        switchLoadState(LoadState.LOADING);
    }


    @Override
    public void showEmpty() {
        switchLoadState(LoadState.EMPTY);
    }

    @Override
    public void onRetry() {
        // Logs each retry tap under the class name before reloading.
        Log.d("HdztFoodFragment", "onRetryClick: 点击重试");
        // Skipped while the presenter has not been created yet, which avoids a cast-and-call on
        // null.
        if (presenter != null) {
            ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_FOOD_VALUE, true);
        }
    }
}
