/*
 * Opens the system content picker for images when first created. onActivityResult copies the
 * picked content into a new file in the app cache and finishes. The result is RESULT_OK with a
 * one-item path list, or RESULT_CANCELED on a cancelled pick, a missing Uri or a failed copy.
 */
package com.calrovia.weidong.lswebview.selectorphotolibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.weidong.lswebview.selectorphotolibrary.bean.ImgOptions;
import com.calrovia.weidong.lswebview.selectorphotolibrary.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Album picking: opens the system picture picker, copies the picked picture to a local file and
 * answers with its path in the "extra_data" list.
 */
public class SelectedPhotoActivity extends AppCompatActivity {
    private static final String EXTRA_OPTIONS = "options";
    private static final String EXTRA_DATA = "extra_data";
    private static final int REQUEST_PICK = 1;

    public static Intent makeIntent(Activity activity, ImgOptions options) {
        return new Intent(activity, SelectedPhotoActivity.class).putExtra(EXTRA_OPTIONS, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity, for example after rotation, does not open a second picker; it
        // waits for the result of the first.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        // A different request code, a cancelled pick or a result without a Uri all end as
        // RESULT_CANCELED.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The file goes in the photo folder of the app cache, named from the current time.
        File file = FileUtils.createTmpFile(this);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and the loop stops there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_DATA, paths));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
