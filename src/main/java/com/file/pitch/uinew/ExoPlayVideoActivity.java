/*
 * Plays the video whose path or URI comes in the launching intent, using an ExoPlayer bound to the
 * layout's PlayerView. getLayoutId and initData override ZFileActivity, and initData builds and
 * starts the player. onStop pauses it, onResume restarts it if it is not playing, and onDestroy
 * releases it.
 */
package com.file.pitch.uinew;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.file.pitch.R;
import com.file.pitch.common.ZFileActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import unnamed.StringDecoder;

public class ExoPlayVideoActivity extends ZFileActivity {

    private PlayerView playerView;
    private ExoPlayer player;
    private String videoPath = "";

    // 初始化播放器
    private void initPlayer() {
        videoPath = getIntent().getStringExtra(StringDecoder.decode("", ""));
        playerView = findViewById(R.id.a0);
        player = new SimpleExoPlayer.Builder(this)
                .build();
        playerView.setPlayer(player);
        // 设置视频 URI
        if (videoPath != null) {
            // Without a path the player is still built and attached to the view but has nothing to
            // play.
            player.setMediaItem(MediaItem.fromUri(videoPath));
            // 准备播放器
            player.prepare();
            // 开始播放
            player.play();
        }
    }

    // 释放播放器资源
    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Nulling the field makes onResume and pausePlayer skip a released player.
            player = null;
        }
    }

    // 暂停播放
    private void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback that onStop paused; the isPlaying check avoids calling play on a
        // player that is already running.
        if (null != player && !player.isPlaying()) {
            player.play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        pausePlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.n;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        initPlayer();
    }
}
