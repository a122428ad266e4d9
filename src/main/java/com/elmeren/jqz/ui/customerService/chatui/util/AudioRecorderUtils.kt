/*
 * startRecord creates an AMR file in a voice folder under the external cache, or the internal
 * cache if there is none. It starts MediaRecorder on the microphone and posts updateStatus on the
 * main looper. updateStatus reports loudness and elapsed time every 100 ms until release removes
 * it. stopRecord hands the finished file to onStop, cancelRecord deletes it, and both release the
 * recorder. A failure while starting or stopping goes to onError.
 */
package com.elmeren.jqz.ui.customerService.chatui.util

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.File
import kotlin.math.log10

/**
 * Records a voice message into the app's cache (AMR), reporting its loudness and length while it
 * records.
 */
class AudioRecorderUtils {

    interface OnAudioStatusUpdateListener {
        /** db: loudness in decibels, time: milliseconds recorded so far. */
        fun onUpdate(db: Double, time: Long)

        /** The recording ended after time milliseconds and lies at filePath. */
        fun onStop(time: Long, filePath: String)

        fun onError()
    }

    private var mediaRecorder: MediaRecorder? = null
    private var filePath: String? = null
    private var startTime = 0L
    private var listener: OnAudioStatusUpdateListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val updateStatus = object : Runnable {
        override fun run() {
            // Once release has cleared the recorder, the loop ends without posting itself again.
            val recorder = mediaRecorder ?: return
            val ratio = recorder.maxAmplitude.toDouble()
            // maxAmplitude is the peak since the previous call: 1000 gives 20 × log10(1000) = 60
            // dB, and 0 or 1 gives 0.
            val db = if (ratio > 1) 20 * log10(ratio) else 0.0
            listener?.onUpdate(db, System.currentTimeMillis() - startTime)
            handler.postDelayed(this, SPACE)
        }
    }

    fun setOnAudioStatusUpdateListener(listener: OnAudioStatusUpdateListener) {
        this.listener = listener
    }

    fun startRecord(context: Context?) {
        // A null context starts nothing and reports no error.
        val dir = File((context ?: return).externalCacheDir ?: context.cacheDir, "voice").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}.amr")
        filePath = file.absolutePath
        try {
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(file.absolutePath)
                setMaxDuration(MAX_LENGTH)
                prepare()
                start()
            }
            // Timing starts only after start() succeeds, so preparation time is not counted.
            startTime = System.currentTimeMillis()
            handler.post(updateStatus)
        } catch (e: Exception) {
            // A failed setup releases whatever was built and leaves no recorder, so a later
            // stopRecord returns 0.
            release()
            listener?.onError()
        }
    }

    /** Ends the recording and hands it on; returns its length in milliseconds. */
    fun stopRecord(): Long {
        // When nothing is recording, this returns 0 without calling the listener.
        if (mediaRecorder == null) return 0L
        val time = System.currentTimeMillis() - startTime
        try {
            mediaRecorder?.stop()
        } catch (e: RuntimeException) {
            filePath?.let { File(it).delete() }
            release()
            listener?.onError()
            return 0L
        }
        release()
        filePath?.let { listener?.onStop(time, it) }
        // Clearing the path after the hand-off means a later cancelRecord does not delete the
        // delivered file.
        filePath = ""
        return time
    }

    /** Ends the recording and throws it away. */
    fun cancelRecord() {
        try {
            mediaRecorder?.stop()
        } catch (e: RuntimeException) {
        }
        release()
        // The empty check skips deletion after a stop or an earlier cancel.
        filePath?.let { if (it.isNotEmpty()) File(it).delete() }
        filePath = ""
    }

    private fun release() {
        // Removing the callback first ends the status updates before the recorder is torn down.
        handler.removeCallbacks(updateStatus)
        mediaRecorder?.reset()
        mediaRecorder?.release()
        mediaRecorder = null
    }

    companion object {
        /**
         * Recordings are capped at 60,000 ms, and status updates come every 100 ms.
         */
        private const val MAX_LENGTH = 60 * 1000
        private const val SPACE = 100L
    }
}
