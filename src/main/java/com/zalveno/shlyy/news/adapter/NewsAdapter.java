/*
 * Binds each News in the list to a news_item row, filling in the title and time and loading the
 * first image as a thumbnail.
 */
package com.zalveno.shlyy.news.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.ImageOptions;
import com.zalveno.shlyy.news.model.News;
import com.zalveno.shlyy.news.model.NewsImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter {

    /**
     * Raw BaseQuickAdapter. The list passed in is the one it displays and adds to.
     */
    public NewsAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item is cast to News, so the list may hold only News objects.
        convertNews(holder, (News) item);
    }

    protected void convertNews(BaseViewHolder holder, News news) {

        holder.setText(R.id.news_title, news.getTitle());
        holder.setText(R.id.news_time, news.getTime());

        // Only the first image is used. With none, an empty URL goes to the loader together with
        // options built from the news_empty resource.
        String url = "";
        if (news.getImg() != null && news.getImg().size() > 0) {
            url = ((NewsImage) news.getImg().get(0)).getSrc();
        }
        ImageLoader.getInstance().displayImage(url,
                (ImageView) holder.getView(R.id.news_image),
                ImageOptions.createOptions(R.mipmap.news_empty),
                ImageOptions.createListener());
    }

}
