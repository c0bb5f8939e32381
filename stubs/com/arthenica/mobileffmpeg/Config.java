/* Replacement for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-full, not served): the return codes that FFmpeg.executeAsync hands its callback. */
package com.arthenica.mobileffmpeg;

public final class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_FAILURE = 1;

    private Config() {}
}
