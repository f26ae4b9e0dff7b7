/*
 * Binding adapter that adds a gray divider decoration to a RecyclerView, with an optional side
 * margin and a choice about drawing it under the last row.
 */
@file:JvmName("DataBindingExtensionsKt")

package com.torvilor.nhora.ui.util

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torvilor.netgearup.R

@BindingAdapter(
    value = ["dividerMargin", "shouldShowLastDivider"],
    requireAll = false
)
fun itemDecorator(view: RecyclerView, dividerMargin: Float = 0F, shouldShowLastDivider: Boolean = true) =
    view.addItemDecoration(
        SimpleDividerItemDecoration(
            view.context, R.drawable.line_divider_neutral_gray4, dividerMargin, shouldShowLastDivider
        )
    )
