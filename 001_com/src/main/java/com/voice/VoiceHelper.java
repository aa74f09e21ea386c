package com.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 录音：把玩家的语音录到应用缓存目录的 voice.amr 文件；并播放语音文件。
 */
public class VoiceHelper {
    private static final String TAG = "VoiceHelper";
    private final Activity mActivity;
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private String mPath;

    public VoiceHelper(Activity activity) {
        this.mActivity = activity;
    }

    public void startRecord() {
        mPath = new File(mActivity.getCacheDir(), "voice.amr").getPath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mPath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecord", e);
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stopRecord: nothing recorded", e);
        }
        mRecorder.release();
        mRecorder = null;
    }

    public void playAudio(String path) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "playAudio " + path, e);
        }
    }
}
