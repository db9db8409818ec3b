/*
 * Plays one file at a time through a MediaPlayer owned by the static current player, which create
 * replaces and release frees. Each state change passes through setState, which stores the State
 * before calling the listener, so isPlaying and isPaused already agree inside the callback. Audio
 * focus is requested on play and resume when the setting allows, and abandoned on stop and
 * release.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.cz.hymn.App;

/**
 * 播放器：包装 MediaPlayer，把状态变化（停止、播放、暂停、结束、失败）报告给监听者。
 * 启用音频焦点管理时，其他应用取得焦点即暂停，焦点回来后继续。
 */
public class AudioPlayer {
    public enum State { Stop, Play, Pause, End, Failed }

    public interface OnStateChangedListener {
        boolean onStateChanged(State state);
    }

    private static AudioPlayer current;

    /** 创建播放器（之前创建的被释放） */
    public static AudioPlayer create(OnStateChangedListener listener) {
        // The previous player gives up focus and its MediaPlayer before the new one exists.
        release();
        current = new AudioPlayer(listener);
        return current;
    }

    public static void release() {
        if (current != null) {
            current.abandonFocus();
            current.mediaPlayer.release();
            current = null;
        }
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final OnStateChangedListener listener;
    private State state = State.Stop;
    /**
     * Set only by a focus-loss pause, so a later gain never restarts audio the user paused.
     */
    private boolean pausedByFocusLoss = false;

    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        // Permanent and transient losses pause; a gain resumes only after such a pause; other
        // changes, such as a ducking loss, leave playback alone.
        if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pausedByFocusLoss = pause();
        } else if (change == AudioManager.AUDIOFOCUS_GAIN && pausedByFocusLoss) {
            pausedByFocusLoss = false;
            resume();
        }
    };

    private AudioPlayer(OnStateChangedListener listener) {
        this.listener = listener;
        mediaPlayer.setOnCompletionListener(mp -> setState(State.End));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error handled, so MediaPlayer does not also report
            // completion.
            setState(State.Failed);
            return true;
        });
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return state == State.Play;
    }

    public boolean isPaused() {
        return state == State.Pause;
    }

    /** 从头播放文件 */
    public void play(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare blocks until the file is ready; a bad path throws and ends in Failed.
            mediaPlayer.prepare();
            requestFocus();
            mediaPlayer.start();
            setState(State.Play);
        } catch (Exception e) {
            setState(State.Failed);
        }
    }

    /** 正在播放时暂停并返回 true，否则返回 false */
    public boolean pause() {
        if (state != State.Play) return false;
        mediaPlayer.pause();
        setState(State.Pause);
        return true;
    }

    /** 从暂停处继续 */
    public void resume() {
        if (state != State.Pause) return;
        requestFocus();
        mediaPlayer.start();
        setState(State.Play);
    }

    public void startPlayback() {
        resume();
    }

    public void stop() {
        // MediaPlayer.stop is only legal on a prepared player, so Stop and Failed skip it; for
        // example, stop after a failed prepare just sets Stop.
        if (state == State.Play || state == State.Pause || state == State.End) {
            mediaPlayer.stop();
        }
        abandonFocus();
        setState(State.Stop);
    }

    /** 单曲循环：从头再播 */
    public void replay() {
        // From End the player can start again after seekTo(0); Stop and Failed have no prepared
        // source.
        if (state == State.Stop || state == State.Failed) return;
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        setState(State.Play);
    }

    public void seekTo(int ms) {
        if (state == State.Play || state == State.Pause || state == State.End) {
            mediaPlayer.seekTo(ms);
        }
    }

    private void setState(State newState) {
        state = newState;
        listener.onStateChanged(newState);
    }

    private AudioManager audioManager() {
        return (AudioManager) App.Companion.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @SuppressWarnings("deprecation")
    private void requestFocus() {
        if (AppSettings.INSTANCE.getAudioFocusEnabled()) {
            audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @SuppressWarnings("deprecation")
    private void abandonFocus() {
        audioManager().abandonAudioFocus(focusListener);
    }
}
