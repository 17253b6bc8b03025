/*
 * Loads home content for a MessageListener view. loadHomeData shows the loading state, then a
 * pooled task builds the URL from a number and sends an HTTP GET. Results are posted to the UI
 * thread: a response goes to HomeResultRunnable, which parses it and dispatches the entries, and a
 * failure calls showError. bindView or attach must run first, because loadHomeData does nothing
 * while view is null and the callbacks use the stored activity.
 */
package app.home.presenter;

import android.app.Activity;
import android.util.Log;

import feedback.imagepicker.ThreadPoolHelper;
import com.calvonex.zt.model.api.HdztApi;

import app.home.AdvisoryPresenter;
import app.msg.callback.MessageListener;
import app.util.UrlBuilder;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HomePresenter implements AdvisoryPresenter {


    public MessageListener view;

    public Activity activity;
    public Gson gson = new Gson();

    /**
     * Static accessors that HomeResultRunnable uses to reach the view and the activity.
     */
    public static MessageListener getView(HomePresenter presenter) {
        return presenter.view;
    }

    public static Activity getActivity(HomePresenter presenter) {
        return presenter.activity;
    }

    /**
     * The view must be a MessageListener.
     */
    public void attach(Object view, Activity activity) {
        // The view is cast here, so an object that is not a MessageListener throws
        // ClassCastException.
        this.bindView((MessageListener) view, activity);
    }


    public void loadHomeData(final int hdztHomeValue,boolean isLoading) {
        if (view != null) {
            if (isLoading){
                view.showLoading();
            }
            // Building and sending the request runs on a pooled thread, not on the caller's
            // thread.
            ThreadPoolHelper.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    Log.d("hdztHomePresenterImpl", "run: url:" + HdztApi.HDZT_ADVISORY_VALUE);
                    String url = UrlBuilder.buildUrl(hdztHomeValue);
                    Log.d("hdztHomePresenterImpl", "run-----》: " + url);
                    GetBuilder requestCall = OkHttpUtils.get();
                    requestCall.url(url);
                    requestCall.build().execute(new StringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // View updates are posted with runOnUiThread, so they run on the main
                            // thread whichever thread delivers the callback.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.showError();
                                }
                            });
                        }

                        public void handleResponse(final String response) {
                            // Parsing and dispatch happen inside the posted runnable, so they run
                            // on the UI thread.
                            activity.runOnUiThread(new HomeResultRunnable(HomePresenter.this, response));

                        }
                    });
                }
            });
        }
    }


    public void bindView(MessageListener view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }
}
