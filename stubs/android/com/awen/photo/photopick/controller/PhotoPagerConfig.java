/*
 * Stand-in for awen PhotoPicker's PhotoPagerConfig: build() opens the image at the given position
 * with the system's viewer (ACTION_VIEW on its URL).
 */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class PhotoPagerConfig {

    private PhotoPagerConfig(Builder builder) {
        String url = builder.urls.get(builder.position);
        builder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static class Builder {

        private final Activity activity;
        private final ArrayList<String> urls = new ArrayList<>();
        private int position;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addSingleBigImageUrl(String url) {
            urls.add(url);
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** The system's viewer offers its own saving, if any. */
        public Builder setSavaImage(boolean savaImage) {
            return this;
        }

        public PhotoPagerConfig build() {
            return new PhotoPagerConfig(this);
        }
    }
}
