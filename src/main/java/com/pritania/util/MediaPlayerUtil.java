/*
 * Plays short sound resources when music is enabled, and wraps reward-video ads so that background
 * music is off while an ad runs. showRewardVideoAd stops BgmService, passes each ad event on to
 * the caller's callback, and restarts the service after a reward or an error if music is still
 * enabled. A reward also raises the draw-card count and, on app-store builds where IS_SH is false,
 * runs the recording check.
 */
package com.pritania.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.pritania.BaseActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.music.SpMusic;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.service.BgmService;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.AppStoreHelper;

public class MediaPlayerUtil {

    /**
     * Each call creates its own MediaPlayer; when music is off, nothing is created or played, and
     * a null from create (resource not playable) is skipped silently.
     */
    public static void playMusic(Context context, int resid) {
        if (SpMusic.isOpenMusic()) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, resid);
            if (mediaPlayer != null) {
                mediaPlayer.start();
                // The player releases itself when playback completes, so no caller has to keep or
                // release it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }

                    }
                });
            }
        }
    }

    /**
     * context must be a BaseActivity, because it is cast for AdManage; any other Context type
     * throws ClassCastException.
     */
    public static void showRewardVideoAd(final Context context, int position, final RewardVideoAdCallBackImpls callBack) {
        context.stopService(new Intent(context, BgmService.class));
        AdManage.getInstance().showRewardVideoAd((BaseActivity) context, position,
                new RewardVideoAdCallBack() {
                    @Override
                    public void onAdComplete() {
                        callBack.onAdComplete();
                    }

                    @Override
                    public void onReward() {
                        // The draw-card count is raised before the caller's onReward runs, so the
                        // caller already sees the new value.
                        SpCardCompose.addDrawCardShowTimes();
                        callBack.onReward();
                        // Music restarts only here and in onError; onAdComplete, onAdShow and
                        // onAdClicked leave BgmService stopped.
                        if (SpMusic.isOpenMusic()) {
                            Intent intent = new Intent(context, BgmService.class);
                            intent.setAction("com.jack..action.ACTION_MUSIC_PLAY");
                            context.startService(intent);
                        }

                        if (AppStoreHelper.isAppStore() && !AdConfig.IS_SH) {
                            // Passing false makes the check run the device check for each active
                            // recording it finds.
                            ScreenRecordingHelper.checkScreenRecording(context, false);
                        }
                    }

                    @Override
                    public void onAdShow(RewardInfoBean rewardInfoBean) {
                        callBack.onAdShow(rewardInfoBean);
                    }

                    @Override
                    public void onAdClicked() {
                        callBack.onAdClicked();
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                        if (SpMusic.isOpenMusic()) {
                            Intent intent = new Intent(context, BgmService.class);
                            intent.setAction("com.jack..action.ACTION_MUSIC_PLAY");
                            context.startService(intent);
                        }
                    }
                });
    }

}
