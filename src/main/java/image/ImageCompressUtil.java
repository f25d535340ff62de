package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {

    /**
     * Writes a JPEG copy of the image at path into dir at the given quality, its longer side cut to
     * maxSize pixels when maxSize is above 0, and returns the copy's path; a file that is no image,
     * or that can't be written, is returned as it is.
     */
    public static String compress(String path, String dir, int quality, int maxSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && longSide > maxSize) {
            float scale = (float) maxSize / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (IOException e) {
            return path;
        }
        return out.getPath();
    }
}
