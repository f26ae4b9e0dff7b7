/*
 * Binds an AutoCompleteTextView's dropdown entries and a two-way "value" attribute holding the
 * selected position. On an item click, the position is stored as a tag keyed by the view's id and
 * data binding is notified. Binding then reads the tag through the inverse adapter, and setting
 * the value writes the matching entry's text.
 */
package com.torvilor.nhora.ui.util

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.torvilor.netgearup.R

@BindingAdapter(
    value = ["entries", "itemLayout", "textViewId"],
    requireAll = false,
)
fun AutoCompleteTextView.bindAdapter(
    entries: Array<Any>,
    @LayoutRes itemLayout: Int?,
    @IdRes textViewId: Int?,
) {
    // With no itemLayout, a fixed list item layout is used and textViewId is ignored.
    val adapter = if (itemLayout == null)
        ArrayAdapter(context, R.layout.wifi_encryption_list_item, entries)
    else
        textViewId?.let { ArrayAdapter(context, itemLayout, it, entries) }
            ?: ArrayAdapter(context, itemLayout, entries)
    setAdapter(adapter)
}


@BindingAdapter("valueAttrChanged")
fun AutoCompleteTextView.setListener(listener: InverseBindingListener?) {
    if (listener != null){
        setOnItemClickListener { _, _, position, _ ->
            this.setTag(id, position)
            listener.onChange()
        }
    } else {
        onItemClickListener = null
    }
}

@InverseBindingAdapter(
    attribute = "value",
)
fun AutoCompleteTextView.getSelectedValue(): Int? {
    // A missing tag or -1 gives null.
    return (getTag(id) as? Int?)?.takeIf {index -> index != -1 }
}

@BindingAdapter(
    value = ["value"],
)
fun AutoCompleteTextView.setSelectedValue(index: Int?) {
    if (adapter != null && index != null ) {
        // Passing false turns off filtering, so setting the text does not open the dropdown.
        setText(adapter.getItem(index).toString(), false)
        listSelection = index
    }
}
