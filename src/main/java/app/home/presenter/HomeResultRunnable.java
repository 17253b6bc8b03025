/*
 * Runs on the UI thread with a raw response, parses it as HdztBean JSON and reports either the
 * empty state or the message list to the presenter's view.
 */
package app.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.calvonex.zt.model.HdztBean;

import java.util.List;

public class HomeResultRunnable implements Runnable {
    public final HomePresenter presenter;
    public final String response;

    public HomeResultRunnable(HomePresenter presenter, String response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void run() {

        Log.d("hdztHomePresenterImpl", "run: " + response);
        // For a null or empty response, no view method is called.
        if (!TextUtils.isEmpty(response)) {
            HdztBean hdztHomeBean = presenter.gson.fromJson(response, HdztBean.class);
            List<HdztBean.ChMsgDTO> chMsg = hdztHomeBean.getChMsg();
            // Zero entries leads to showEmpty; otherwise the whole list is passed to onMessages.
            if (chMsg.size() == 0) {
                HomePresenter.getView(presenter).showEmpty();
            } else {

                HomePresenter.getView(presenter).onMessages(chMsg);

            }

            Log.d("hdztHomePresenterImpl", "run: ");
        }
    }
}
