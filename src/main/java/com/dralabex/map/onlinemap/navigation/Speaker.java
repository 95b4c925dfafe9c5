/*
 * Manages audio output for spoken guidance. check runs a given action once; if headphones,
 * Bluetooth or USB audio is connected, it first asks through a dialog whether to move sound to the
 * loudspeaker. enableSpeakerMode saves the current audio mode before switching. restore later puts
 * that mode back and turns the loudspeaker off if a headset is still attached. Both paths may
 * raise the music volume.
 */
package com.dralabex.map.onlinemap.navigation;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dralabex.map.R;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.system.ToastUtil;

public class Speaker {

  private final Context context;
  private final AudioManager am;
  /**
   * -1 means no mode has been saved, so restore leaves the mode alone.
   */
  private int prevMode = -1;

  Speaker(Context context) {
    this.context = context;
    am = ((AudioManager) context.getSystemService(
        Context.AUDIO_SERVICE));
  }

  /**
   * With a headset connected, the action runs only from a dialog button, and the positive button
   * switches to the speaker first. Otherwise the action runs at once, after the volume check.
   */
  void check(final Runnable action) {
    if (am != null && isEarphone()) {
      new AlertDialog.Builder(context)
          .setTitle(StrUtil.str(com.lorbezo.maps.R.string.prompt_audio_guidance_title))
          .setMessage(StrUtil.str(com.lorbezo.maps.R.string.prompt_audio_guidance_message))
          .setPositiveButton(StrUtil.str(com.lorbezo.maps.R.string.prompt_audio_guidance_ok),
              (dialog, which) -> {
                enableSpeakerMode();
                action.run();
              }).setNegativeButton(StrUtil.str(com.dralabex.map.R.string.cancel), (dialog, which) -> action.run())
          .show();
    } else {
      checkTuneVolume();
      action.run();
    }
  }


  void restore() {
    if (am != null) {
      // After the old mode is put back, prevMode takes the now-current mode, so a repeated call
      // finds the two equal and changes nothing.
      if (prevMode != -1 && prevMode != am.getMode()) {
        am.setMode(prevMode);
        prevMode = am.getMode();
      }
    }

    if (am != null && am.isSpeakerphoneOn() && isEarphone()) {
      am.setSpeakerphoneOn(false);
    }
  }

  void setSpeakerOn(boolean on) {
    if (am != null) {
      am.setSpeakerphoneOn(on);
    }
  }

  boolean isEarphone() {
    // On Android 6.0 and later the list of output devices is scanned, and any wired, Bluetooth or
    // USB output counts. On older versions, or when no device matches, the older AudioManager
    // flags decide.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      AudioDeviceInfo[] devices = am.getDevices(
          AudioManager.GET_DEVICES_OUTPUTS);
      for (AudioDeviceInfo device : devices) {
        int type = device.getType();
        if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
            || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
            || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
            || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
            || type == AudioDeviceInfo.TYPE_USB_HEADSET
            || type == AudioDeviceInfo.TYPE_USB_DEVICE
            || type == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
          return true;
        }
      }
    }
    return (am.isBluetoothScoOn() || am.isBluetoothA2dpOn()
        || am.isWiredHeadsetOn());
  }

  void enableSpeakerMode() {
    // Saved before switching so that restore can return to it.
    prevMode = am.getMode();
    am.setMode(AudioManager.MODE_IN_COMMUNICATION);
    am.setSpeakerphoneOn(true);
    checkTuneVolume();
  }


  private void checkTuneVolume() {
    int maxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    int curVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
    // Raises the music volume to half of the maximum when it is at or below half. With integer
    // division, a maximum of 15 gives 7: a volume of 5 becomes 7, and 8 is left as is. At exactly
    // 7 the level stays the same, but the toast still shows.
    if (curVol <= maxVol / 2) {
      am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol / 2,
          AudioManager.FLAG_VIBRATE);
      ToastUtil.show(context, StrUtil.str(com.lorbezo.maps.R.string.toast_imply_low_volume),
          Toast.LENGTH_LONG);
    }
  }

}
