/*
 * List adapter that fills each article row with a summary, an author, a yyyy-MM-dd date and a
 * banner-style image.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvonex.zt.R;
import com.calvonex.zt.model.HdztBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.image.transform.ImageLoader;

public class PopularArticleAdapter extends BaseQuickAdapter<HdztBean.ChMsgDTO, BaseViewHolder> {

    public Context context;

    public PopularArticleAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HdztBean.ChMsgDTO hdztPopularArticlesBean) {
        baseViewHolder.setText(R.id.hdzt_tv_item_content, hdztPopularArticlesBean.getSummary())
                .setText(R.id.hdzt_tv_item_company, hdztPopularArticlesBean.getAuthor())
                .setText(R.id.hdzt_tv_item_date,  new SimpleDateFormat("yyyy-MM-dd").format(new Date(hdztPopularArticlesBean.getCtime().longValue())));
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.hdzt_iv_item);
        // Uses ImageLoader.loadBanner with false, where ArticleAdapter uses the rounded call.
        ImageLoader.loadBanner(context, hdztPopularArticlesBean.getImage(), false).into(imageView);
    }
}
