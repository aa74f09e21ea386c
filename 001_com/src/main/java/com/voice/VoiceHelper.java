package com.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * Records the player's voice into the file voice.amr of the app's cache folder, and plays voice files back.
 */
public class VoiceHelper {
    private static final String TAG = "VoiceHelper";
    private final Activity activity;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private String path;

    public VoiceHelper(Activity activity) {
        this.activity = activity;
    }

    public void startRecord() {
        path = new File(activity.getCacheDir(), "voice.amr").getPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecord", e);
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stopRecord: nothing recorded", e);
        }
        recorder.release();
        recorder = null;
    }

    public void playAudio(String path) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "playAudio " + path, e);
        }
    }
}
