/*
 * Decodes the source picture and, when square is requested, cuts out the centre square. It scales
 * the picture down to fit the maximum size, writes it to the destination as JPEG at quality 90,
 * and finishes with RESULT_OK. Any failure along the way finishes with RESULT_CANCELED.
 */
package com.calrovia.weidong.lswebview.selectorphotolibrary.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cuts the centre square (when asked) out of the source picture, scales it down to the largest
 * size and writes it as JPEG to the destination.
 */
public class CropImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(Crop.EXTRA_SOURCE);
        Uri destination = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int maxX = getIntent().getIntExtra(Crop.EXTRA_MAX_X, 0);
        int maxY = getIntent().getIntExtra(Crop.EXTRA_MAX_Y, 0);
        boolean square = getIntent().getBooleanExtra(Crop.EXTRA_SQUARE, false);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // decodeStream returns null for content that is not an image. The next line then
            // throws, and the catch turns that into RESULT_CANCELED.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (square) {
                int side = Math.min(w, h);
                // Example: for a 4000×3000 picture, side is 3000, the x offset is 500 and the y
                // offset is 0.
                bitmap = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
                w = h = side;
            }
            float scale = 1f;
            if (maxX > 0 && maxY > 0) {
                // Min with 1 means the picture is never enlarged. A 3000 square with a 600×600
                // limit gives a scale of 0.2, so the result is 600×600.
                scale = Math.min(1f, Math.min(maxX / (float) w, maxY / (float) h));
            }
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(destination)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The result intent carries no data; the caller reads the cropped picture from the
            // destination it passed in.
            setResult(RESULT_OK);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
