/*
 * Stand-in for com.spoledge.aacdecoder.PlayerCallback of aacdecoder-android 0.8, which is not available here.
 * It declares the six callbacks that the radio services implement; MultiPlayer (also a stand-in) calls them.
 */
package com.spoledge.aacdecoder;

import android.media.AudioTrack;

public interface PlayerCallback {

    void playerStarted();

    void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs, int audioBufferCapacityMs);

    void playerStopped(int perf);

    void playerException(Throwable t);

    void playerMetadata(String key, String value);

    void playerAudioTrackCreated(AudioTrack audioTrack);
}
