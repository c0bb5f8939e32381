/* Replacement for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-full, not served): the code runs one command, putting the video stream of one file and the audio stream of another into one mp4 (-i, -map, -shortest, output last). That muxing is handed on to android.media.MediaExtractor and MediaMuxer; streams are copied as they are (codec options such as -c:v libx264 -b:v 1M are not applied). The callback runs on the main thread with 0 on success, 1 on failure. */
package com.arthenica.mobileffmpeg;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class FFmpeg {
    private static final String TAG = "mobile-ffmpeg";
    private static final AtomicLong NEXT_ID = new AtomicLong(3000);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FFmpeg() {}

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long id = NEXT_ID.getAndIncrement();
        EXECUTOR.execute(() -> {
            int rc;
            try {
                mux(arguments);
                rc = Config.RETURN_CODE_SUCCESS;
            } catch (Exception e) {
                Log.e(TAG, "FFmpeg command failed", e);
                rc = Config.RETURN_CODE_FAILURE;
            }
            final int code = rc;
            MAIN.post(() -> callback.apply(id, code));
        });
        return id;
    }

    /** One stream to copy: input file and track. */
    private static final class Stream {
        MediaExtractor extractor;
        int outTrack;
        long durationUs = Long.MAX_VALUE;
    }

    private static void mux(String[] args) throws Exception {
        List<String> inputs = new ArrayList<>();
        List<String> maps = new ArrayList<>();
        boolean shortest = false;
        // Only -i, -map and -shortest are read; any other option is skipped together with one
        // following value unless that value starts with a dash, and the last argument is always
        // taken as the output, whereas FFmpeg parses its full option set.
        for (int i = 0; i < args.length - 1; i++) {
            String a = args[i];
            if ("-i".equals(a)) inputs.add(args[++i]);
            else if ("-map".equals(a)) maps.add(args[++i]);
            else if ("-shortest".equals(a)) shortest = true;
            else if (a != null && a.startsWith("-") && i + 1 < args.length - 1 && !args[i + 1].startsWith("-")) i++;
        }
        String output = args[args.length - 1];
        if (inputs.isEmpty() || output == null) throw new IllegalArgumentException("No input or output");
        // Without -map this takes the first video and first audio track of every input and fails
        // if an input lacks either, while FFmpeg picks one best video and one best audio stream
        // across all inputs.
        if (maps.isEmpty()) {
            for (int n = 0; n < inputs.size(); n++) {
                maps.add(n + ":v:0");
                maps.add(n + ":a:0");
            }
        }
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        List<Stream> streams = new ArrayList<>();
        try {
            for (String map : maps) {
                String[] parts = map.split(":");
                int input = Integer.parseInt(parts[0]);
                // A map of only an input index takes just that input's first track, where FFmpeg
                // maps all of its streams.
                String kind = parts.length > 1 ? (parts[1].equals("v") ? "video/" : "audio/") : null;
                int wanted = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(inputs.get(input));
                int seen = 0;
                int track = -1;
                for (int t = 0; t < extractor.getTrackCount(); t++) {
                    String mime = extractor.getTrackFormat(t).getString(MediaFormat.KEY_MIME);
                    if (kind == null || (mime != null && mime.startsWith(kind))) {
                        if (seen++ == wanted) {
                            track = t;
                            break;
                        }
                    }
                }
                if (track < 0) {
                    extractor.release();
                    throw new IllegalArgumentException("Stream map '" + map + "' matches no streams");
                }
                extractor.selectTrack(track);
                MediaFormat format = extractor.getTrackFormat(track);
                Stream s = new Stream();
                s.extractor = extractor;
                s.outTrack = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) s.durationUs = format.getLong(MediaFormat.KEY_DURATION);
                streams.add(s);
            }
            long limitUs = Long.MAX_VALUE;
            if (shortest) for (Stream s : streams) limitUs = Math.min(limitUs, s.durationUs);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (Stream s : streams) {
                while (true) {
                    buffer.clear();
                    int size = s.extractor.readSampleData(buffer, 0);
                    if (size < 0) break;
                    long time = s.extractor.getSampleTime();
                    if (time > limitUs) break;
                    info.set(0, size, time, (s.extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(s.outTrack, buffer, info);
                    s.extractor.advance();
                }
            }
            muxer.stop();
        } finally {
            for (Stream s : streams) s.extractor.release();
            muxer.release();
        }
    }
}
