/*
 * One MediaPlayer is made on first use and reused. Every playSound resets it, so starting another
 * message stops the one playing. release frees the player, and the next playSound builds a new
 * one.
 */
package com.elmeren.jqz.ui.customerService.chatui.util

import android.media.AudioManager
import android.media.MediaPlayer

/**
 * Plays one voice message at a time.
 */
object MediaManager {

    private var mediaPlayer: MediaPlayer? = null

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    /** Plays the file or URL; a second call stops what plays and starts the new one. */
    fun playSound(path: String?, onCompletionListener: MediaPlayer.OnCompletionListener) {
        val player = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        player.reset()
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player.setOnCompletionListener(onCompletionListener)
            // On a playback error the player is reset; returning false means the completion
            // listener is called as well.
            player.setOnErrorListener { mp, _, _ ->
                mp.reset()
                false
            }
            player.setDataSource(path)
            // prepare is synchronous, so a remote URL blocks the calling thread until the player
            // is ready.
            player.prepare()
            player.start()
        } catch (e: Exception) {
            // Any setup failure leaves the player reset and plays nothing, without telling the
            // caller.
            player.reset()
        }
    }

    /** Stops the voice that plays. */
    fun resetPlay() {
        mediaPlayer?.let {
            if (it.isPlaying) it.stop()
            it.reset()
        }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
