/*
 * Plays looping background music while the service lives. onStartCommand creates and starts one
 * player for the play action, and onDestroy stops and releases it.
 */
package com.pritania.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.pritania.R;

/**
 * 背景音乐：收到播放 action 后循环播放 raw/bgm，停止服务即停止
 */
public class BgmService extends Service {

    public static final String ACTION_MUSIC_PLAY = "com.jack..action.ACTION_MUSIC_PLAY";

    private MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, another action or an existing player is ignored, so repeated start
        // requests never stack a second player.
        if (intent != null && ACTION_MUSIC_PLAY.equals(intent.getAction()) && mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.bgm);
            // MediaPlayer.create returns null when the resource cannot be prepared, and then
            // nothing plays.
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        }
        // If the system kills the service, it is not recreated with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface; the service is driven only by start and stop.
        return null;
    }
}
