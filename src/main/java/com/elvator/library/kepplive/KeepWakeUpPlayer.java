/*
 * Plays a zero-volume 8 kHz mono 8-bit PCM stream in a loop on its own HandlerThread. start sets
 * the playing flag and posts a WRITE message, and each WRITE writes one buffer and posts the next.
 * The loop continues until STOP clears the flag, or until RELEASE frees the track and ends the
 * thread. Public stop and release only post messages, so they take effect after the writes already
 * queued on that thread. The track's periodic position callback is forwarded to an optional
 * listener.
 */
package com.elvator.library.kepplive;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elvator.library.utils.Log;

import java.nio.ByteBuffer;

public class KeepWakeUpPlayer implements Handler.Callback, AudioTrack.OnPlaybackPositionUpdateListener {

    private static final String TAG = "KeepWakeUpPlayer";
    private AudioTrack mAudioTrack;
    private HandlerThread mThread;
    private Handler mHandler;
    private static final int WRITE = 1;
    private static final int STOP = 2;
    private static final int RELEASE = 3;
    private byte[] mIdlePcm;
    private volatile boolean isPlaying;
    private OnPlaybackPositionUpdateListener mOnPlaybackPositionUpdateListener;

    public KeepWakeUpPlayer() {
        init();
    }

    private void init() {
        // getMinBufferSize returns a negative error code for an unsupported format, so any value
        // below 1 falls back to 200 bytes.
        int bufferLen = AudioTrack.getMinBufferSize(
                8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_8BIT
        );
        if (bufferLen < 1) {
            bufferLen = 200;
        }

        mAudioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_8BIT,
                bufferLen,
                AudioTrack.MODE_STREAM);
        // setVolume needs API 21, so older devices use the stereo setter instead. Both set the
        // volume to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAudioTrack.setVolume(0f);
        } else {
            mAudioTrack.setStereoVolume(0f, 0f);
        }
        mAudioTrack.setPlaybackPositionUpdateListener(this);
        // The period is counted in frames. At 8000 frames per second, 300000 frames gives one
        // notification every 37.5 seconds of playback.
        mAudioTrack.setPositionNotificationPeriod(300000);

        mThread = new HandlerThread("KeepWakeUpPlayer");
        mThread.start();
        mHandler = new Handler(mThread.getLooper(), this);

        // The buffer is filled once with random bytes from 0 to 127, and the same buffer is
        // rewritten on every WRITE.
        mIdlePcm = new byte[bufferLen];
        for (int i = 0; i < bufferLen; i++) {
            mIdlePcm[i] = (byte) (Math.random() * 128);
        }
    }

    public void start() {
        // A start call while the flag is set returns without posting another WRITE.
        if (isPlaying) {
            return;
        }
        Log.d(TAG, "startPlay");
        isPlaying = true;
        mAudioTrack.play();
        mHandler.sendEmptyMessage(WRITE);
    }

    private void writeData() {
        if (!isPlaying) {
            return;
        }
        // WRITE_BLOCKING makes each write wait until the whole buffer is queued. This paces the
        // self-reposting loop to playback speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAudioTrack.write(
                    ByteBuffer.wrap(mIdlePcm),
                    mIdlePcm.length,
                    AudioTrack.WRITE_BLOCKING);
        } else {
            mAudioTrack.write(
                    mIdlePcm,
                    0,
                    mIdlePcm.length);
        }
        mHandler.sendEmptyMessage(WRITE);
    }

    public void stop() {
        mHandler.sendEmptyMessage(STOP);
    }

    private void stopPlayer() {
        isPlaying = false;
        try {
            // stop throws IllegalStateException on an uninitialized track. The exception is
            // caught, so the flag stays cleared.
            mAudioTrack.stop();
        } catch (IllegalStateException e) {

        }
    }

    public void release() {
        mHandler.sendEmptyMessage(RELEASE);
    }

    private void releasePlayer() {
        isPlaying = false;
        // After this, start would call play on a released track, and messages posted to the quit
        // looper are dropped.
        mAudioTrack.release();
        mThread.quit();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WRITE:
                writeData();
                break;
            case STOP:
                stopPlayer();
                break;
            case RELEASE:
                releasePlayer();
                break;
        }
        return true;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        if (mOnPlaybackPositionUpdateListener != null) {
            mOnPlaybackPositionUpdateListener.onPeriodicNotification(track);
        }
    }

    public void setOnPlaybackPositionUpdateListener(
            OnPlaybackPositionUpdateListener onPlaybackPositionUpdateListener) {
        mOnPlaybackPositionUpdateListener = onPlaybackPositionUpdateListener;
    }

    public interface OnPlaybackPositionUpdateListener {
        void onPeriodicNotification(AudioTrack track);
    }
}
