// Stands in for Tencent LiteAV's TXVodPlayer (com.tencent.rtmp, not served by the registry). No
// video engine is here: the player keeps what it is told (source, view, settings, listener,
// playing or paused, seek position) and decodes nothing. The one event that follows from its own
// state is sent: PLAY_EVT_PLAY_BEGIN (2004) once a source starts playing by itself (auto play).
// It knows no duration, so it sends no progress and no end.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private int renderRotation;
    private int renderMode;
    private boolean hardwareDecode;
    private boolean autoPlay = true;
    private String source;
    private boolean playing;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** 0 when a source is given, -1 for an empty one. */
    public int startPlay(String url) {
        return open(url);
    }

    public int startPlay(TXPlayerAuthBuilder builder) {
        return open(builder == null ? null : builder.getFileId());
    }

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private int open(String newSource) {
        if (TextUtils.isEmpty(newSource)) {
            return -1;
        }
        source = newSource;
        position = 0;
        playing = autoPlay;
        if (playing) {
            final String started = newSource;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && started.equals(source)) {
                        listener.onPlayEvent(TXVodPlayer.this, PLAY_EVT_PLAY_BEGIN, new Bundle());
                    }
                }
            });
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (source != null) {
            playing = true;
        }
    }

    /** Position in seconds. */
    public void seek(int time) {
        position = time;
    }

    public int stopPlay(boolean clearLastFrame) {
        source = null;
        playing = false;
        position = 0;
        return 0;
    }
}
