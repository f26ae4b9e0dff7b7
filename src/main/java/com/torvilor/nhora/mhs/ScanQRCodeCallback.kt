/*
 * Declares what a scan host provides: an optional handler, a viewfinder redraw, and callbacks for
 * decoded codes, product-query intents and returned results.
 */
package com.torvilor.nhora.mhs

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import com.google.zxing.Result

interface ScanQRCodeCallback {
    val handler: Handler?
    fun drawViewfinder()
    fun handleDecode(result: Result, barcode: Bitmap?)
    fun qrCodeLaunchProductQuery(intent: Intent)
    fun qrCodeReturnScanResult(resultCode: Int, result: Intent)
}
