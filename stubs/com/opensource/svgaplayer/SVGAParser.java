package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for SVGAPlayer's SVGAParser (SVGAPlayer-Android is not served). decodeFromAssets reads
 * a zipped (1.x) SVGA asset: fps and frames from movie.spec, the first PNG as the first frame. The
 * result is posted to the main thread: onComplete with the entity, onError when the asset is
 * missing or holds no image. Movies here carry no audio, so PlayCallback is never called.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        SVGAVideoEntity entity = null;
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(name))) {
            Bitmap first = null;
            int frames = 1, fps = 20;
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(read(zip), "UTF-8")).getJSONObject("movie");
                    frames = movie.optInt("frames", frames);
                    fps = movie.optInt("fps", fps);
                } else if (first == null && e.getName().endsWith(".png")) {
                    byte[] png = read(zip);
                    first = BitmapFactory.decodeByteArray(png, 0, png.length);
                }
            }
            if (first != null) entity = new SVGAVideoEntity(first, frames, fps);
        } catch (Exception e) {
            // missing or unreadable asset
        }
        SVGAVideoEntity result = entity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) callback.onComplete(result);
            else callback.onError();
        });
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
