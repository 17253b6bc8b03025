/*
 * Shows the education category's messages as a two-column grid, filled by a HomePresenter that
 * this fragment attaches to as its listener. initView builds the adapter and grid first, then
 * creates the presenter, then requests the first load and wires pull-to-refresh, because both of
 * those calls go through the presenter field. Data comes back through onMessages. The show
 * callbacks map presenter events onto the base class's load states.
 */
package com.calvonex.zt.ui.fragment.project;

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

public class HdztEducationFragment extends HdztBaseLazyLoadingFragment implements MessageListener {
    @BindView(R.id.hdzt_rv_advisory_content)
    public RecyclerView hdztRvAdvisoryContent;
    @BindView(R.id.hdzt_srl)
    public SwipeRefreshLayout hdztSrl;
    /**
     * Declared as AdvisoryPresenter, but initPresenter assigns a HomePresenter, so each use casts
     * to HomePresenter.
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
        // Two columns per row, scrolling vertically, not reversed.
        hdztRvAdvisoryContent.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        hdztRvAdvisoryContent.setAdapter(adapter);
        initPresenter();
        loadData();
        initRefresh();
    }

    public final void initPresenter() {
        presenter = new HomePresenter();
        ((HomePresenter) presenter).attach(HdztEducationFragment.this, getActivity());
    }

    /**
     * Passes true here and in onRetry, and false from the pull-to-refresh gesture.
     */
    public final void loadData() {
        ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_EDUCATION_VALUE, true);
    }

    public final void initRefresh() {
        hdztSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_EDUCATION_VALUE, false);
            }
        });
    }

    @Override
    public void onMessages(List<HdztBean.ChMsgDTO> hdztBeanList) {
        switchLoadState(LoadState.SUCCESS);
        // Stops the pull-to-refresh spinner once a list arrives, whether or not this load came
        // from a refresh.
        if (hdztSrl.isRefreshing()) {
            hdztSrl.setRefreshing(false);
        }
        adapter.setList(hdztBeanList);
        // The listener is replaced on every delivery, so the lambda captures the newest list and a
        // tapped position indexes into it for the id given to openDetail.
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
        // The presenter is null until initView has run, so a retry before then does nothing.
        if (presenter != null) {
            ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_EDUCATION_VALUE, true);
        }
    }
}
