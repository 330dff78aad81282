/*
 * Fills views from the session's logged-in user and sets up list empty states. loadAvatar reads
 * the User from SessionManager and passes its avatar URL to TxImageManager, choosing a placeholder
 * image from the ID card number only when the URL is empty. bindEmptyView calls createEmptyView to
 * inflate empty_view, installs it on a BaseQuickAdapter and refreshes it. The methods share no
 * state.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.main.model.User;
import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;
import com.zalveno.shlyy.common.util.IdcardTool;

/**
 * 用户信息视图工具类
 */
public class UserViewUtils {
    /**
     * 绑定头像
     */
    public static void loadAvatar(Context context, ImageView avatar) {
        User user = SessionManager.getInstance().getUser(User.class);
        // With no user in the session the ImageView is left exactly as it was.
        if (user == null) {
            return;
        }
        String url = user.getAvatar();
        // place stays 0 when an avatar URL exists, so a gendered placeholder is picked only for an
        // empty URL.
        int place = 0;
        if (TextUtils.isEmpty(url)) {
            // A null card number becomes "" before the gender lookup, and any result other than
            // "F" falls back to the male image.
            String cardNumber = user.getCard_number() == null ? "" : user.getCard_number();
            if ("F".equals(IdcardTool.getGenderByIdCard(cardNumber))) {
                place = R.mipmap.user_fm;
            } else {
                place = R.mipmap.user_m;
            }
        }
        TxImageManager.getInstance().display(context, new ImageOptions.Builder().setUrl(url).setView(avatar).centerCrop().setPlaceholder(place).build());
    }

    /**
     * 绑定列表空视图
     */
    public static void bindEmptyView(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        View emptyView = createEmptyView(context, recyclerView);
        adapter.setEmptyView(emptyView);
        // The refresh makes the adapter redraw, so the new empty view can appear for the data it
        // already holds.
        adapter.notifyDataSetChanged();
    }

    /**
     * 创建空视图
     */
    public static View createEmptyView(Context context, RecyclerView recyclerView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against the RecyclerView's parent lets the root's layout params resolve, while
        // false leaves attaching the view to the adapter.
        View emptyView = inflater.inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        return emptyView;
    }
}
