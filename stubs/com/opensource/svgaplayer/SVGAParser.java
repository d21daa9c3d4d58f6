package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the SVGA animation library's parser: it reads an asset file through the stored
 * context and hands back an SVGAVideoEntity, always by posting to the main looper.
 */
public class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();

    private volatile Context context;

    /**
     * Reached as SVGAParser.Companion.shareParser().
     */
    public static final class Companion {
        private Companion() {
        }

        public static SVGAParser shareParser() {
            return SHARED;
        }
    }

    /**
     * Receives the parse result on the main looper.
     */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * Stores the application context whose assets are read.
     */
    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Reads the asset now and posts the result: onError when there is no context or the asset
     * is missing or unreadable, otherwise onComplete. A null completion is ignored.
     */
    public void decodeFromAssets(String assetName, final ParseCompletion completion) {
        if (completion == null) {
            return;
        }
        // The asset is read on the calling thread and its bytes are kept unparsed, whereas the
        // real parser decodes on a background thread and reports onError for malformed data.
        byte[] data = readAsset(assetName);
        final SVGAVideoEntity entity = data == null ? null : new SVGAVideoEntity(assetName, data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (entity == null) {
                    completion.onError();
                } else {
                    completion.onComplete(entity);
                }
            }
        });
    }

    private byte[] readAsset(String assetName) {
        Context c = context;
        if (c == null || assetName == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = c.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
