/*
 * Prepares, stores and cleans up profile pictures, and fixes photo orientation. Bitmaps above 500
 * KB in memory are shrunk, encoded as PNG byte arrays, attached to a Profile and saved through
 * DatabaseManager under the profile id, picture timestamp and serial number.
 * deleteInvalidProfilesImages loads the stored images for a serial number. It removes those whose
 * timestamp no longer matches the profile, using isImageModifiedTimeStampExpired, and those whose
 * profile is no longer in the list. rotateImageIfRequired reads the EXIF orientation from the
 * source Uri and rotates the bitmap to match. Every member is static, and most of them return null
 * or an empty object, or do nothing, when an input is missing.
 */
package com.torvilor.netgearup.core.circle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.vo.circle.CircleProfileImage;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ImageUtils {

    /**
     * The constructor throws, so the helper can't be instantiated; a subclass constructor would
     * hit the same exception through super().
     */
    protected ImageUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * A threshold in kilobytes that isBitmapNedToCompress compares with the bitmap's in-memory
     * byte count, not its encoded size.
     */
    public static final int CIRCLE_PROFILE_IMAGE_SIZE = 500;

    @Nullable
    public static Bitmap getBitmapOfSizeLessThan1Mb(@Nullable final Bitmap bitmapVal) {
        if(bitmapVal != null) {
            // A bitmap under the threshold comes back as the same instance; only a larger one goes
            // through getResizedBitmap, which may return a new bitmap.
            return (isBitmapNedToCompress(bitmapVal)) ? getResizedBitmap(bitmapVal) : bitmapVal;
        } else {
            return null;
        }
    }

    @Nullable
    public static byte[] getBlobObjectFromBitmap(@Nullable final Bitmap imageToStore) {
        byte[] blob = null;
        if (imageToStore != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect; the blob size depends only
            // on the pixel content.
            imageToStore.compress (Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            blob = byteArrayOutputStream.toByteArray();
        }
        return blob;
    }

    @Nullable
    public static Bitmap getImageProfileFromBlob(@Nullable byte[] imageData) {
        Bitmap bi = null;
        if (imageData != null) {
            // decodeByteArray returns null for bytes that don't decode as an image, so a caller
            // gets null both for null input and for undecodable data.
            bi = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }
        return bi;
    }

    public static void storeProfileImage(@Nullable Context context, @Nullable Bitmap bitmap, @Nullable Profile profile, @NonNull String serialNumber){
        // The id, the picture timestamp and the serial number must all be non-empty because they
        // key the database row; if any input is missing, the call does nothing and reports
        // nothing.
        if(profile != null && context != null && bitmap != null && !StringUtils.isEmpty(profile.getId()) && !StringUtils.isEmpty(profile.getProfilePicModifiedAt()) && !StringUtils.isEmpty(serialNumber)) {
            NtgrLogger.ntgrLog("ImageUtils", "storeProfileImage : " + profile.getName());
            byte[] imageBlob = getBlobObjectFromBitmap(bitmap);
            // Only a blob longer than one byte counts as valid. The image is first attached to the
            // in-memory profile and then written to the database.
            if (imageBlob != null && imageBlob.length > 1) {
                NtgrLogger.ntgrLog("ImageUtils", "storeProfileImage --> byte array is not null " + profile.getName());
                ImageUtils.saveCircleProfileImageToProfile(bitmap, profile);
                DatabaseManager.getInstance(context).saveSPCProfileImageData(imageBlob, profile.getId(), profile.getProfilePicModifiedAt(), serialNumber);
            }
        }
    }

    /**
     * Stamps the image with the profile's current picture timestamp, so that
     * isImageModifiedTimeStampExpired can later compare it with the server's value; this method
     * does not touch the database.
     */
    public static void saveCircleProfileImageToProfile(@Nullable Bitmap bitmap, @Nullable Profile profile) {
        if (profile != null && bitmap != null && !StringUtils.isEmpty(profile.getId())) {
            NtgrLogger.ntgrLog("ImageUtils", "saveCircleProfileImageToProfile --> bitmap is not null " + profile.getName());
            byte[] imageBlob = ImageUtils.getBlobObjectFromBitmap(bitmap);
            if (imageBlob != null && imageBlob.length > 1) {
                CircleProfileImage circleProfileImage = new CircleProfileImage();
                circleProfileImage.setImageBlob(imageBlob);
                circleProfileImage.setImageModifiedTimeStamp(profile.getProfilePicModifiedAt());
                circleProfileImage.setProfileId(profile.getId());
                profile.setCircleProfileImage(circleProfileImage);
            }
        }
    }

    /**
     * Reconciles the stored images for one serial number with the given profile list in two
     * passes. The first pass deletes images whose timestamp no longer matches; the second deletes
     * stored images whose id is missing from the list. Nothing happens when an input is missing or
     * no image is stored.
     */
    public static void deleteInvalidProfilesImages(@Nullable final Context context, @Nullable final List<Profile> profileArrayList, @NonNull String serialNumber) {
        NtgrLogger.ntgrLog("ImageUtils", "deleteInvalidProfilesImages ");
        Map<String, CircleProfileImage> circleProfileImageHashMap = new HashMap<>();
        if(context != null && profileArrayList != null && !StringUtils.isEmpty(serialNumber)) {
            NtgrLogger.ntgrLog("ImageUtils", "deleteInvalidProfilesImages -->: profile list size:" + profileArrayList.size());
            circleProfileImageHashMap = getProfileImageMap(context, serialNumber, profileArrayList);
            NtgrLogger.ntgrLog("ImageUtils", "deleteInvalidProfilesImages -->: DB list size:" + circleProfileImageHashMap.size());
        }
        List<String> profileIds = new ArrayList<>();
        if(profileArrayList != null && circleProfileImageHashMap.size() > 0 && !StringUtils.isEmpty(serialNumber)) {
            for(Profile profile : profileArrayList) {
                if(profile != null) {
                    // Because && binds tighter than ||, an image is deleted in two cases: the
                    // profile's timestamp is the empty string and a stored image exists, or
                    // isImageModifiedTimeStampExpired reports a mismatch. For example, server "t2"
                    // against stored "t1" deletes the image, while a profile with no stored image
                    // keeps nothing to delete.
                    if((profile.getProfilePicModifiedAt() != null && TextUtils.isEmpty(profile.getProfilePicModifiedAt()) &&
                            circleProfileImageHashMap.containsKey(profile.getId())) &&
                            circleProfileImageHashMap.get(profile.getId()) != null ||
                            isImageModifiedTimeStampExpired(profile.getProfilePicModifiedAt(), circleProfileImageHashMap.get(profile.getId())))  {
                        NtgrLogger.ntgrLog("ImageUtils", "deleteInvalidProfilesImages --> data not matched so deleted" + profile.getId() + " " + profile.getProfilePicModifiedAt() + " " + profile.getId());
                        deleteImageFromDb(context, serialNumber, profile.getId(), circleProfileImageHashMap);
                    } else {
                        NtgrLogger.ntgrLog("ImageUtils", "deleteInvalidProfilesImages --> data matched: " + profile.getId() + " " + profile.getProfilePicModifiedAt() + " " + profile.getId());
                    }
                    // The id is recorded even when its image was just deleted, so the second pass
                    // targets only ids that are absent from the profile list.
                    profileIds.add(profile.getId());
                }
            }

            if(circleProfileImageHashMap.size() > 0) {
                // iterate over a copy, entries are removed from the map while deleting
                for(Map.Entry<String, CircleProfileImage> filterProfile : new ArrayList<>(circleProfileImageHashMap.entrySet())) {
                    String id = filterProfile.getKey();
                    // Images deleted in the first pass are already gone from the map, so each
                    // stored image is deleted at most once.
                    if(!profileIds.contains(id)) {
                        NtgrLogger.ntgrLog("ImageUtils", "deleteInvalidProfilesImages --> cloud don't have " + id);
                        deleteImageFromDb(context, serialNumber, id, circleProfileImageHashMap);
                    } else {
                        NtgrLogger.ntgrLog("ImageUtils", "deleteInvalidProfilesImages --> profile exist at both places " + id);
                    }
                }
            }
        }
    }

    /**
     * Deletes the database row and also removes the id from the caller's map, which keeps the map
     * in step with the database for the checks that follow.
     */
    private static void deleteImageFromDb(@Nullable Context context, @NonNull String serialNumber,
                                          @NonNull String profileID, @Nullable Map<String, CircleProfileImage> circleProfileImageHashMap) {
        if(context != null && !StringUtils.isEmpty(serialNumber) && !StringUtils.isEmpty(profileID) && circleProfileImageHashMap != null) {
            NtgrLogger.ntgrLog("ImageUtils", "deleteInvalidProfilesImages  deleted" + profileID);
            deleteProfileImageFromDb(context, serialNumber, profileID);
            if (circleProfileImageHashMap.containsKey(profileID)) {
                circleProfileImageHashMap.remove(profileID);
            }
        }
    }

    /**
     * Returns true only when a stored image with a non-empty timestamp exists and the server
     * timestamp is empty or different. For example, "t2" against stored "t1" gives true, "t1"
     * against "t1" gives false, and an empty stored timestamp gives false. A null
     * circleProfileImage always gives false.
     */
    public static boolean isImageModifiedTimeStampExpired(@NonNull String apiModifiedTimeStamp, @Nullable CircleProfileImage circleProfileImage) {
        boolean isExpired = false;
        if(!StringUtils.isEmpty(apiModifiedTimeStamp) && circleProfileImage != null) {
            if (!StringUtils.isEmpty(circleProfileImage.getImageModifiedTimeStamp())) {
                isExpired = !apiModifiedTimeStamp.equals(circleProfileImage.getImageModifiedTimeStamp());
                NtgrLogger.ntgrLog("ImageUtils", "isImageModifiedTimeStampExpired " + circleProfileImage.getImageModifiedTimeStamp() + " " + apiModifiedTimeStamp + " " + circleProfileImage.getProfileId() + isExpired);
            }
        } else {
            // Reached when the server timestamp is empty or no image is stored; a stored image
            // that still carries a timestamp is then treated as stale.
            NtgrLogger.ntgrLog("ImageUtils", "isImageModifiedTimeStampExpired  " + null + " ");
            if(circleProfileImage != null && !StringUtils.isEmpty(circleProfileImage.getImageModifiedTimeStamp())) {
                isExpired = true;
                NtgrLogger.ntgrLog("ImageUtils", "isImageModifiedTimeStampExpired  " + null + " " + circleProfileImage.getImageModifiedTimeStamp() );
            }
        }
        return isExpired;
    }

    public static void deleteProfileImageFromDb(@Nullable Context context, @NonNull String srNo, @NonNull String profileId){
        if(context != null && !StringUtils.isEmpty(profileId) && !StringUtils.isEmpty(srNo)) {
            DatabaseManager.getInstance(context).deleteSPCProfileImage(srNo, profileId);
        }
    }

    @NonNull
    public static CircleProfileImage getSPCProfilePicByProfileId(@Nullable Context context, @NonNull String srNo, @NonNull String profileId){
        // When the context, id or serial number is missing, a new empty CircleProfileImage is
        // returned instead of null.
        if(context != null && !StringUtils.isEmpty(profileId) && !StringUtils.isEmpty(srNo)){
            return DatabaseManager.getInstance(context).getSPCProfilePicByProfileId(srNo, profileId);
        } else {
            return new CircleProfileImage();
        }
    }

    @NonNull
    public static Map<String, CircleProfileImage> getProfileImageMap(@Nullable Context context, @NonNull String srNo, @Nullable List<Profile> profileArrayList) {
        Map<String, CircleProfileImage> circleProfileImageHashMap = new HashMap<>();
        // Missing inputs yield an empty map, which makes deleteInvalidProfilesImages skip both of
        // its passes.
        if(context != null && !StringUtils.isEmpty(srNo) && profileArrayList != null) {
            return DatabaseManager.getInstance(context).getSPCProfileImageMapBySrNo(srNo, profileArrayList);
        }
        return circleProfileImageHashMap;
    }

    public static boolean isBitmapNedToCompress(@NonNull final Bitmap bitmap){
        // Uses integer division into kilobytes. For example, 400x400 at 4 bytes per pixel is
        // 640000 bytes, which is 625 KB, so this returns true.
        return bitmap.getByteCount() / 1024 > CIRCLE_PROFILE_IMAGE_SIZE;
    }

    @NonNull
    public static Bitmap getResizedBitmap(@NonNull final Bitmap input) {
        // Scales both sides by sqrt(128000 / pixels), which keeps the aspect ratio and brings the
        // pixel count to or just under 128000. For example, 400x400 is 160000 pixels, the factor
        // is about 0.894, and flooring gives 357x357, which is 127449 pixels.
        int totalPix = input.getWidth() * input.getHeight();
        final int WANTED_SIZE = 128000;
        NtgrLogger.ntgrLog("ImageUtils", " getResizedBitmap initial size " + totalPix + " " + input.getWidth() + " " +input.getHeight());
        // This check counts pixels, not bytes, so a bitmap that isBitmapNedToCompress flagged but
        // that already has no more than 128000 pixels is returned unchanged.
        if(totalPix <= WANTED_SIZE) return input;

        double factor = Math.sqrt((double) WANTED_SIZE / (double) totalPix);
        int newW = (int)java.lang.Math.floor((double)input.getWidth() * factor);
        int newH = (int)java.lang.Math.floor((double)input.getHeight() * factor);
        Bitmap result;

            // A filter value of true applies bilinear filtering while downscaling.
            result = Bitmap.createScaledBitmap(input, newW,
                        newH,true);

        NtgrLogger.ntgrLog("ImageUtils", " getResizedBitmap final size " + result.getByteCount() / 1024 + " "
                + result.getWidth() + " " +result.getHeight());
        return result;
    }

    /**
     * 0 for no rotation
     * 6: 90
     * 3: 180
     * 8: 270
     * @param context app context
     * @param img bitmap to rotate
     * @param selectedImage Uri to open bitmap
     * @return rotated bitmap, or the given one if no rotation is needed
     */
    @NonNull
    public static Bitmap rotateImageIfRequired(@NonNull Context context, @NonNull Bitmap img, @NonNull Uri selectedImage) {
        NtgrLogger.ntgrLog("ImageUtils", "rotateImageIfRequired");
        ExifInterface ei = null;
        // try-with-resources closes the stream once EXIF has been read. Any exception while
        // opening or parsing is logged and leaves ei null, so the image comes back unrotated.
        try (InputStream input = context.getContentResolver().openInputStream(selectedImage)) {
            NtgrLogger.ntgrLog("ImageUtils", "rotateImageIfRequired -->::: " + selectedImage.getPath());
            ei = new ExifInterface(input);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("ImageUtils","rotateImageIfRequired --> exception occurred: " + e.getMessage(), e);
        }

        int orientation = 0;
        // A missing tag yields ORIENTATION_UNDEFINED, which falls into the default branch along
        // with the mirrored orientations, so img itself is returned.
        if(ei != null) orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        NtgrLogger.ntgrLog("ImageUtils", "rotateImageIfRequired --> orientation is " + orientation);

        Bitmap rotatedImage;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedImage = rotateImage(img, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedImage = rotateImage(img, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedImage = rotateImage(img, 270);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                rotatedImage = img;
        }
        return rotatedImage;
    }

    @NonNull
    private static Bitmap rotateImage(@NonNull Bitmap img, int degree) {
        NtgrLogger.ntgrLog("ImageUtils", "rotateImage--> degree: " + degree);
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Draws the full source through the rotation matrix into a new bitmap; at 90 and 270
        // degrees the output's width and height are swapped.
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
    }
}
