package com.torvilor.netgearup.core.view.products.adapter;

import androidx.annotation.Nullable;

/**
 * Told by ProductListAdapter that the user asked to remove the remote device with the given id.
 */
public interface UpdateProductListAdapterInterface {
    void showRemoveDialog(@Nullable String deviceID);
}
