/*
 * Shows the "more" page, whose four text entries open the user agreement, privacy policy, feedback
 * and about-us screens. Clicks reach onClick through the binding class, which routes all four ids
 * to it.
 */
package com.calvonex.zt.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calvonex.feedback.feedback.FeedbackActivity;
import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment;
import com.calvonex.zt.changePackage.util.HdztConfigUtil;
import com.calvonex.zt.privacyview.PrivacyPolicyActivity;
import com.calvonex.zt.privacyview.TermsActivity;
import com.calvonex.zt.ui.activity.HdztAboutUsActivity;

/**
 * 更多
 */
public class HdztMoreFragment extends HdztBaseLazyLoadingFragment {


    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_fragment_more;
    }

    /**
     * Each id listed here needs a case below; an id without one falls to default and does nothing.
     */
    @OnClick({R.id.hdzt_tv_more_user_agreement, R.id.hdzt_tv_more_user_privacy, R.id.hdzt_tv_more_about_us,R.id.hdzt_tv_more_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hdzt_tv_more_user_agreement:  //用户协议

                openActivity(getActivity(), TermsActivity.class);
                break;
            case R.id.hdzt_tv_more_user_privacy:  //隐私政策

                openActivity(getActivity(), PrivacyPolicyActivity.class);
                break;
            case R.id.hdzt_tv_more_feedback:    //意见反馈
                // Unlike the other entries, feedback builds its own Intent so it can pass the URL
                // the config returns for the "feedback" key, under the extra key "feedback".
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                intent.putExtra("feedback", HdztConfigUtil.instance().getUrlPath("feedback"));
                startActivity(intent);
                break;
            case R.id.hdzt_tv_more_about_us:  //关于我们
                openActivity(getActivity(), HdztAboutUsActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * Nothing to set up here; the click wiring is done by the binding class.
     */
    @Override
    public void initView(View rootView) {

    }
}
