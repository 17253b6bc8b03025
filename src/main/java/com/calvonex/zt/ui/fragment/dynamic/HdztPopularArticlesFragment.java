/*
 * Lists articles fetched with the HDZT_POPULAR_ARTICLES_VALUE key in a vertical RecyclerView with
 * pull-to-refresh. Setup in initView goes adapter, presenter, first request, refresh listener. The
 * HomePresenter then reports back through onMessages and the show methods, which set the base
 * class load state. Both loadData and the refresh callback cast and use presenter, so
 * initPresenter must have run first. A tapped row opens the detail page for its item's id.
 */
package com.calvonex.zt.ui.fragment.dynamic;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment;
import com.calvonex.zt.model.HdztBean;
import com.calvonex.zt.model.api.HdztApi;

import app.home.AdvisoryPresenter;
import app.home.presenter.HomePresenter;
import app.home.adapter.ArticleAdapter;
import app.msg.callback.MessageListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class HdztPopularArticlesFragment extends HdztBaseLazyLoadingFragment implements MessageListener {

    @BindView(R.id.hdzt_rv_advisory_content)
    public RecyclerView hdztRvAdvisoryContent;
    @BindView(R.id.hdzt_srl)
    public SwipeRefreshLayout hdztSrl;

    /**
     * Declared as AdvisoryPresenter, yet only ever set to a HomePresenter, which is why each use
     * casts it.
     */
    public AdvisoryPresenter presenter;
    public ArticleAdapter adapter;

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_fragment_advisory;
    }

    @Override
    public void initView(View view) {
        adapter = new ArticleAdapter(R.layout.hdzt_item_dynamic, getActivity());
        hdztRvAdvisoryContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        hdztRvAdvisoryContent.setAdapter(adapter);
        initPresenter();
        loadData();
        initRefreshListener();
    }


    /**
     * Hands the new presenter this fragment, as MessageListener, along with its activity.
     */
    public final void initPresenter() {
        presenter = new HomePresenter();
        ((HomePresenter) presenter).attach(this, getActivity());
    }

    /**
     * The first load and onRetry pass true; the swipe-refresh path passes false.
     */
    public final void loadData() {
        ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_POPULAR_ARTICLES_VALUE, true);
    }

    public final void initRefreshListener() {
        hdztSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_POPULAR_ARTICLES_VALUE, false);
            }

        });
    }

    @Override
    public void onMessages(final List<HdztBean.ChMsgDTO> advisoryBeanList) {
        switchLoadState(LoadState.SUCCESS);
        // Ends a pull-to-refresh spinner if one is running; otherwise leaves the layout untouched.
        if (hdztSrl.isRefreshing()) hdztSrl.setRefreshing(false);
        // setList replaces the adapter data, so the list shows only the latest response.
        adapter.setList(advisoryBeanList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click position maps onto the list from this same call, the one just given to
                // the adapter.
                HdztBean.ChMsgDTO bean = advisoryBeanList.get(position);
                openDetail(bean.getId());
            }
        });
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
        // Until initView creates the presenter it is null, and a retry then has no effect.
        if (presenter != null) {
            ((HomePresenter) presenter).loadHomeData(HdztApi.HDZT_POPULAR_ARTICLES_VALUE, true);
        }
    }
}
