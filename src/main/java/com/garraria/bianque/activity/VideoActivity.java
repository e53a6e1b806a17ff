/*
 * Plays the URI in the videoPath extra, or a bundled raw video when that extra is null or empty.
 * In both cases a MediaController is attached and playback starts at once in onCreate; the back
 * icon finishes the screen.
 */
package com.garraria.bianque.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as absent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("videoPath"))) {
            String videoPath = getIntent().getStringExtra("videoPath");
            // The path is parsed as given, so it must already be a URI string that the VideoView
            // can open.
            Uri videoUri = Uri.parse(videoPath);
            video.setMediaController(new MediaController(this));
            video.setVideoURI(videoUri);
            video.start();

        } else {
            // fall back to the video bundled as a raw resource
            Uri videoUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.shili);
            video.setMediaController(new MediaController(this));
            video.setVideoURI(videoUri);
            video.start();
        }


    }
    @Override
    int setLayout() {
        return R.layout.activity_video;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
