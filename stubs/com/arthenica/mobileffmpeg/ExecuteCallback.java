/* Replacement for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-full, not served): the code runs one command, putting the video stream of one file and the audio stream of another into one mp4 (-i, -map, -shortest, output last). That muxing is handed on to android.media.MediaExtractor and MediaMuxer; streams are copied as they are (codec options such as -c:v libx264 -b:v 1M are not applied). The callback runs on the main thread with 0 on success, 1 on failure. */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
