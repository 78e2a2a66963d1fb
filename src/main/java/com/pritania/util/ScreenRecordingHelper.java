/*
 * On Android N and later, reads the device's active audio recordings and stores each recording's
 * client audio source in the static audioSource field. When isCanGo is false, it runs
 * CheckDeviceHelper.checkDevice once per recording. On earlier versions, or when no recording is
 * active, nothing changes, and any exception is swallowed.
 */
package com.pritania.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import com.silas.log.KLog;

import java.util.List;

public class ScreenRecordingHelper {

    /**
     * Stays -999 until an active recording is seen; defaultAudioSource is not written in this
     * class.
     */
    public static int audioSource = -999;
    public static int defaultAudioSource = -999;

    @SuppressLint("CheckResult")
    public static void checkScreenRecording(Context context, boolean isCanGo) {
        try {
            AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<AudioRecordingConfiguration> configurations = audioManager.getActiveRecordingConfigurations();
                if (configurations != null) {
                    // The lambda always returns false, so anyMatch visits every configuration and
                    // audioSource ends up holding the last one's source; the boolean result is
                    // discarded.
                    configurations.stream().anyMatch(data -> {
                        audioSource = data.getClientAudioSource();
                        if (!isCanGo) {
                            CheckDeviceHelper.checkDevice(context, false, () -> {

                            });
                        }
                        KLog.e("fuck=yiyi==" + data.getClientAudioSource());
                        return false;
                    });
                }
            }
        } catch (Exception e) {

        }

    }
}
