/*
 * List adapter that fills each article row with a summary, an author, a yyyy-MM-dd date from ctime
 * and a rounded image.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvonex.zt.R;
import com.calvonex.zt.model.HdztBean;

import app.image.transform.ImageLoader;
import app.util.DateUtil;

public class ArticleAdapter extends BaseQuickAdapter<HdztBean.ChMsgDTO, BaseViewHolder> {

    public Context context;

    public ArticleAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HdztBean.ChMsgDTO hdztPopularArticlesBean) {
        // DateUtil.formatDate treats ctime as epoch milliseconds; for example, 0 formats as
        // 1970-01-01 when the device time zone is UTC.
        baseViewHolder.setText(R.id.hdzt_tv_item_content, hdztPopularArticlesBean.getSummary())
                .setText(R.id.hdzt_tv_item_company, hdztPopularArticlesBean.getAuthor())
                .setText(R.id.hdzt_tv_item_date,DateUtil.formatDate(hdztPopularArticlesBean.getCtime()));
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.hdzt_iv_item);
        // The image goes through ImageLoader's rounded variant, using the context given at
        // construction, into the row's image view.
        ImageLoader.loadRounded(context, hdztPopularArticlesBean.getImage(), true).into(imageView);
    }
}
