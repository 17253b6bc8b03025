/*
 * Shows the home screen: a carousel of up to five items and a two-column grid of all items, both
 * filled from one list. initView builds the grid, creates and attaches the presenter, starts the
 * first load and installs the listeners. Results come back through the MessageListener callbacks,
 * each of which switches the load state handled by the base fragment. Pull-to-refresh and retry
 * reload through the same presenter, and each delivered list replaces the carousel pages, the grid
 * data and the item click handler.
 */
package com.calvonex.zt.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment;
import com.calvonex.zt.model.HdztBean;
import com.calvonex.zt.model.api.HdztApi;
import com.synnapps.carouselview.CarouselView;

import app.msg.callback.MessageListener;
import app.home.AdvisoryPresenter;
import app.home.presenter.HomePresenter;
import app.home.adapter.content.HomeContentAdapter;
import app.util.DateUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 首页
 */
public class HdztHomeFragment extends HdztBaseLazyLoadingFragment implements MessageListener {

    /**
     * Assigned by the binding class below; null until binding and again after unbind.
     */
    @BindView(R.id.hdzt_cv_title)
    public CarouselView hdztCvTitle;
    @BindView(R.id.hdzt_rv_home_content)
    public RecyclerView hdztRvHomeContent;

    @BindView(R.id.hdzt_srl)
    public SwipeRefreshLayout hdztSrl;

    /**
     * Created in initView; onMessages replaces its list on every delivery.
     */
    public HomeContentAdapter contentAdapter;
    /**
     * Declared as AdvisoryPresenter but holds the HomePresenter created in initPresenter, so each
     * use casts it back; null until initPresenter runs.
     */
    public AdvisoryPresenter homePresenter;

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_fragment_home;
    }

    @Override
    public void initView(View rootView) {
        //内容列表
        contentAdapter = new HomeContentAdapter(R.layout.hdzt_item_wonderful_information, getActivity());
        // Two columns, vertical, not reversed.
        hdztRvHomeContent.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        hdztRvHomeContent.setAdapter(contentAdapter);
        hdztRvHomeContent.setFocusable(false);

        //请求首页数据
        initPresenter();
        // Must follow initPresenter: loadHomeData casts and calls homePresenter, which is null
        // before that.
        loadHomeData();

        //监听
        setupListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 初始化 presenter
     */
    public final void initPresenter() {
        // Replaces any earlier presenter; attach receives this fragment and its activity.
        homePresenter = new HomePresenter();
        ((HomePresenter) homePresenter).attach(this, getActivity());

    }

    /**
     * 请求首页数据
     */
    public final void loadHomeData() {

        ((HomePresenter) homePresenter).loadHomeData(HdztApi.HDZT_HOME_VALUE, true);
    }

    /**
     * 监听
     */
    public final void setupListeners() {

        //Carousel监听
        hdztCvTitle.setImageClickListener(position -> Toast.makeText(getActivity(), "点击了" + position, Toast.LENGTH_SHORT).show());

        //刷新监听
        hdztSrl.setOnRefreshListener(() -> ((HomePresenter) homePresenter).loadHomeData(HdztApi.HDZT_HOME_VALUE, false));
    }

    /**
     * 获取首页数据失败
     */
    @Override
    public void showError() {
        switchLoadState(LoadState.ERROR);
    }

    /**
     * 获取首页数据中
     */
    @Override
    public void showLoading() {
        switchLoadState(LoadState.LOADING);
    }

    /**
     * 首页无数据
     */
    @Override
    public void showEmpty() {
        switchLoadState(LoadState.EMPTY);
    }

    /**
     * 首页数据
     */
    @Override
    public void onMessages(List<HdztBean.ChMsgDTO> hdztHomeBeanList) {

        // Switches to the success state before building the views, even for an empty list, which
        // then gives the carousel zero pages.
        switchLoadState(LoadState.SUCCESS);
        //给 carousel 赋值
        hdztCvTitle.setViewListener(position -> {
            // Builds a fresh page on each call; position indexes into the list passed to this
            // onMessages call, which the lambda captures.
            View customView = getLayoutInflater().inflate(R.layout.hdzt_item_cv, null);
            //加载网络图片
            ImageView iv = customView.findViewById(R.id.hdzt_iv_item_cv);

            //标题
            TextView title = customView.findViewById(R.id.hdzt_item_tv_title_cv);

            //内容
            TextView content = customView.findViewById(R.id.hdzt_item_tv_content_cv);

            //日期
            TextView date = customView.findViewById(R.id.hdzt_item_tv_date_cv);


            // Image, summary, author and formatted ctime fill the image, title, content and date
            // views respectively.
            Glide.with(getActivity()).load(hdztHomeBeanList.get(position).getImage()).into(iv);
            title.setText(hdztHomeBeanList.get(position).getSummary());
            content.setText(hdztHomeBeanList.get(position).getAuthor());
            date.setText(DateUtil.formatDate(hdztHomeBeanList.get(position).getCtime()));
            return customView;
        });
        // Caps the carousel at five pages: 3 items give 3 pages, 8 items give 5, so every position
        // handed to the view listener stays within the list.
        if (hdztHomeBeanList.size() < 5) {
            hdztCvTitle.setPageCount(hdztHomeBeanList.size());
        } else {
            hdztCvTitle.setPageCount(5);
        }
        // Stops the pull-to-refresh spinner once data arrives; the check makes this a no-op when
        // no refresh is in progress.
        if (hdztSrl.isRefreshing()) {
            hdztSrl.setRefreshing(false);
        }
        //给 contentAdapter 赋值
        contentAdapter.setList(hdztHomeBeanList);

        // A new listener replaces the previous one on each delivery, so a click position maps into
        // the latest list and openDetail gets that item's id.
        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                openDetail(hdztHomeBeanList.get(position).getId());
            }
        });
    }

    @Override
    public void onRetry() {
        Log.d("HdztHomeFragment", "onRetryClick: 点击重试");
        // Guards a retry made before initPresenter has run; retry reloads with the same true flag
        // as the first load, while pull-to-refresh passes false.
        if (homePresenter != null) {
            ((HomePresenter) homePresenter).loadHomeData(HdztApi.HDZT_HOME_VALUE, true);

        }
    }
}
