/*
 * List adapter for home content rows that shows a summary, an author, a yyyy-MM-dd date from ctime
 * and a banner image, using the activity as the loading context.
 */
package app.home.adapter.content;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvonex.zt.R;
import com.calvonex.zt.model.HdztBean;

import app.image.transform.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeContentAdapter extends BaseQuickAdapter<HdztBean.ChMsgDTO, BaseViewHolder> {

    /**
     * Kept as an Activity and used only as the image loader context.
     */
    public Activity activity;

    public HomeContentAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.activity = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HdztBean.ChMsgDTO hdztHomeBean) {
        baseViewHolder.setText(R.id.hdzt_tv_item_content, hdztHomeBean.getSummary())
                .setText(R.id.hdzt_tv_item_company, hdztHomeBean.getAuthor())
                .setText(R.id.hdzt_tv_item_date, new SimpleDateFormat("yyyy-MM-dd").format(new Date(hdztHomeBean.getCtime().longValue())));
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.hdzt_iv_item);
        Log.d("HdztHomeContentAdapter", "convert: " + hdztHomeBean.getImage());
        ImageLoader.loadBanner(activity, hdztHomeBean.getImage(), false).into(imageView);
    }
}
