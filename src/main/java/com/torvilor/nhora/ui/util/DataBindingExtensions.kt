/*
 * Binding adapters that let layouts set visibility, text and drawables by resource name, a tint
 * color, and a product image cropped to its non-zero pixels. The image adapter gets a drawable id
 * from HeroImages using the config and router status held by NetgearUpApp, decodes it, and passes
 * it to trimBitmap, which calls getTrimPoint once for each edge.
 */
package com.torvilor.nhora.ui.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

import com.torvilor.netgearup.HeroImages
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger

object DataBindingExtensions {

    @BindingAdapter("isVisible")
    @JvmStatic
    fun setIsVisible(view: View, visible: Boolean) {
        // INVISIBLE hides the view but keeps its layout space, so neighbouring views do not shift.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @BindingAdapter("app:text")
    @JvmStatic
    fun TextView.setStringResourceByName(key: String) {
        // getIdentifier returns 0 when no string has this name, which selects the fallback text
        // below.
        val resIdString = this.context.resources.getIdentifier(key, "string", this.context?.packageName)

        text = if (resIdString != 0) {
            // The app name is passed as a format argument and fills a placeholder if the named
            // string has one.
            this.context.resources.getString(resIdString, this.context.resources.getString(R.string.app_name))
        } else {
            this.context.resources.getString(R.string.learn_more_empty)
        }
    }

    @BindingAdapter("app:imageResource")
    @JvmStatic
    fun ImageView.getStringResourceByName(key: String?) {
        // A null or empty key leaves the current image unchanged.
        if (key != null && key.isNotEmpty()) {
            val resIdString = this.context.resources.getIdentifier(key, "drawable", this.context?.packageName)
            setImageResource(resIdString)
        }
    }

    @BindingAdapter("app:imageBitmap")
    @JvmStatic
    fun ImageView.setTrimmedBitmapImage(modelNumber: String?) {
        val componentModel = (NetgearUpApp.getContext() as NetgearUpApp).component
        NtgrLogger.ntgrLog("Databindingextensions", "routerstatusmodel:" + componentModel.routerStatusModel)
        // Both casts assume the application context is a NetgearUpApp; otherwise a
        // ClassCastException is thrown.
        val image = HeroImages.getImage(modelNumber, RouterStatusModel.ImageType.DASHBOARD, (NetgearUpApp.getContext() as NetgearUpApp).configModel, componentModel.routerStatusModel)
        val bitmapImage = BitmapFactory.decodeResource(resources, image)
        setImageBitmap(trimBitmap(bitmapImage))
    }

    private fun trimBitmap(bitmapImage: Bitmap): Bitmap {
        val imgHeight = bitmapImage.height
        val imgWidth = bitmapImage.width

        // Crops to the box holding any non-transparent pixel. For opaque columns 10..89 in a 100
        // px wide image, x starts at 10 and the width is 89 - 10 + 1 = 80.
        val smallX: Int = getTrimPoint(true, true, imgWidth, imgHeight, bitmapImage)
        val largeX: Int = getTrimPoint(false, true, imgWidth, imgHeight, bitmapImage)
        val smallY: Int = getTrimPoint(true, false, imgHeight, imgWidth, bitmapImage)
        val largeY: Int = getTrimPoint(false, false, imgHeight, imgWidth, bitmapImage)

        // A bitmap whose pixels are all zero makes all four trim points 0, so the result is the
        // single pixel at the origin.
        return Bitmap.createBitmap(bitmapImage, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1)
    }

    // Returns the first index (from the start or the end) holding a non-transparent pixel
    private fun getTrimPoint(isStartPoint: Boolean, isWidth: Boolean, startPoint: Int, endPoint: Int, bitmapImage: Bitmap): Int {
        // startPoint is the length of the scanned axis and endPoint the length across it; the scan
        // runs forward from 0 or backward from the last index.
        val indexProgression = if (isStartPoint) 0 until startPoint else startPoint - 1 downTo 0
        for (i in indexProgression) {
            for (j in 0 until endPoint) {
                // The whole ARGB value is compared with 0, so a pixel counts as empty only when
                // every channel is zero.
                if ((if (isWidth) bitmapImage.getPixel(i, j) else bitmapImage.getPixel(j, i)) != 0) {
                    return i
                }
            }
        }
        return 0
    }

    @BindingAdapter("app:deviceTint")
    @JvmStatic
    fun ImageView.setImageTint(@ColorInt color: Int) {
        setColorFilter(color)
    }
}
