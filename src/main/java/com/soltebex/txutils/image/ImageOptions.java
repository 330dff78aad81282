/*
 * Immutable set of per-request image settings that ImageLoader implementations read through
 * getters. The Builder starts from fixed defaults and exposes setters for url, placeholder, view
 * and centre crop. The private constructor copies the Builder's values, so options can only be
 * changed by making a new Builder.
 */
package com.soltebex.txutils.image;

import android.widget.ImageView;

import com.soltebex.txutils.R;

public class ImageOptions {

    public static final int DEFAULT_PLACEHOLDER = R.drawable.tx_loading;

    private int priority;
    private String url;
    private int placeholderRes;

    private ImageView view;
    private int width;

    private boolean centerCrop;
    private boolean cacheOnDisk;

    private int fadeDuration;

    private ImageOptions(Builder builder) {
        this.priority = builder.priority;
        this.url = builder.url;
        this.placeholderRes = builder.placeholderRes;
        this.view = builder.view;
        this.width = builder.width;
        this.centerCrop = builder.centerCrop;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.fadeDuration = builder.fadeDuration;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public ImageView getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public static class Builder {

        /**
         * Width, disk caching, fade duration and priority have no Builder setter, so every built
         * instance carries these starting values: priority 2, width 0, no disk caching, fade 20.
         * The url starts as "" rather than null and the view as null, so loaders get an empty
         * string when no url is set.
         */
        private int priority = 2;
        private String url = "";
        private int placeholderRes = DEFAULT_PLACEHOLDER;
        private ImageView view = null;
        private int width = 0;
        private boolean centerCrop = false;
        private boolean cacheOnDisk = false;
        private int fadeDuration = 20;

        public Builder() {
            //初始化默认值，无需手动赋值
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPlaceholder(int resId) {
            this.placeholderRes = resId;
            return this;
        }

        public Builder setView(ImageView view) {
            this.view = view;
            return this;
        }

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
