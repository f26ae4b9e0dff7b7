package com.torvilor.netgearup.analytics.storage

/**
 * Upload state of a stored analytics item, kept in its upload_status column.
 */
enum class UploadStatus(val status: Int) {
    NEW(0),
    UPLOADING(1)
}
