/*
 * Wraps one MediaPlayer per instance, with three shared instances so that music, effects and the
 * coin sound do not cut each other off. Every play call first releases the current player, so an
 * instance plays one source at a time. The paused flag records a pause made by pause(), so
 * resume() restarts only that.
 */
package app.remoteconfig;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One of three players over android.media.MediaPlayer: the main track, sound effects and the coin
 * sound. After release() the next play() opens a new MediaPlayer.
 */
public class MusicPlayer {

    private static final MusicPlayer mainPlayer = new MusicPlayer();
    private static final MusicPlayer effectPlayer = new MusicPlayer();
    private static final MusicPlayer coinPlayer = new MusicPlayer();

    private MediaPlayer mediaPlayer;
    private boolean paused;

    public static MusicPlayer getMainPlayer() {
        return mainPlayer;
    }

    public static MusicPlayer getEffectPlayer() {
        return effectPlayer;
    }

    public static MusicPlayer getCoinPlayer() {
        return coinPlayer;
    }

    /**
     * Streams from a URL: prepareAsync returns at once and onPrepared starts playback, so
     * isPlaying stays false until preparation ends.
     */
    public void play(String url) {
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.log("MusicPlayer", "cannot open " + url + ": " + e);
            // Clears the half-set player so that later calls find none.
            release();
        }
    }

    /* 播放 res/raw 中的音效 */
    public void playRaw(Context context, int rawId) {
        release();
        // create prepares synchronously and returns null on failure, which leaves mediaPlayer
        // null.
        mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer == null) {
            Logger.log("MusicPlayer", "cannot open raw " + rawId);
            return;
        }
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public void pauseEffect() {
        pause();
    }

    /* 只恢复被 pause() 暂停的播放 */
    public void resume() {
        // mediaPlayer is not null here: pause sets the flag only on a playing player, and release
        // clears the flag together with the player.
        if (paused) {
            paused = false;
            mediaPlayer.start();
        }
    }

    /* 停止即释放: the next play() opens the player anew */
    public void stop() {
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
    }
}
