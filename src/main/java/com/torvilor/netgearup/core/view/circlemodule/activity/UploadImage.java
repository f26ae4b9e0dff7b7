/*
 * Builds a bottom sheet of tappable text rows that start the camera or a gallery picker, plus an
 * optional row that sends null to setBitmapToUpload. onActivityResult turns the camera thumbnail
 * or the picked content URI into a bitmap and passes it on. setProfilePicBSDialog must run before
 * the sheet is shown, because editProfilePicBSDialog stays null until then.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the screens that let the user give a Circle profile a picture: a bottom sheet offers
 * the camera or the gallery (and, when editing, removing the picture); the picture chosen is
 * handed to the Circle wizard controller to upload.
 */
public class UploadImage extends BaseActivity {

    private static final String TAG = "UploadImage";
    /**
     * onActivityResult tells the two results apart only by these codes; any other request code is
     * ignored here.
     */
    private static final int REQUEST_CAMERA = 7001;
    private static final int REQUEST_GALLERY = 7002;

    @Nullable
    protected BottomSheetDialog editProfilePicBSDialog;

    /**
     * Builds the picture bottom sheet; showRemoveOption adds the entry that drops the picture.
     */
    protected void setProfilePicBSDialog(boolean showRemoveOption, @NonNull Activity activity) {
        editProfilePicBSDialog = new BottomSheetDialog(activity);
        LinearLayout options = new LinearLayout(activity);
        options.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, so at density 2.0 this gives 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        options.setPadding(padding, padding, padding, padding);
        addOption(options, R.string.take_photo, () -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
        addOption(options, R.string.choose_from_gallery, () -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        });
        if (showRemoveOption) {
            addOption(options, R.string.remove_photo, () -> circleWizardController.setBitmapToUpload(null));
        }
        editProfilePicBSDialog.setContentView(options);
    }

    private void addOption(@NonNull LinearLayout options, int textId, @NonNull Runnable action) {
        TextView option = new TextView(options.getContext());
        option.setText(textId);
        // Each row reuses the container's top padding above and below its text, so with 32 px
        // padding a row gets 32 px on both sides.
        option.setPadding(0, options.getPaddingTop(), 0, options.getPaddingTop());
        option.setOnClickListener(view -> {
            // The sheet closes before the action runs, so it does not stay open behind the camera
            // or picker screen.
            if (editProfilePicBSDialog != null) {
                editProfilePicBSDialog.dismiss();
            }
            action.run();
        });
        options.addView(option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent stops here, and setBitmapToUpload is not called.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output file the camera returns a thumbnail in the "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            // A gallery result carries a content URI rather than pixels, so the bitmap is decoded
            // from a stream.
            bitmap = readBitmap(data.getData());
        }
        // A missing thumbnail or a failed decode leaves bitmap null, and then nothing is handed
        // on.
        if (bitmap != null) {
            circleWizardController.setBitmapToUpload(bitmap);
        }
    }

    @Nullable
    private Bitmap readBitmap(@NonNull Uri uri) {
        // try-with-resources closes the stream on every path. A null stream, undecodable data or
        // an IOException, including a missing file, all end in a null bitmap rather than an
        // exception.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            return inputStream == null ? null : BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            NtgrLogger.ntgrLog(TAG, "readBitmap failed", e);
            return null;
        }
    }
}
