/*
 * Adapts Android's three-callback TextWatcher to one abstract callback that receives the watched
 * view and its whole new text. The before and after callbacks stay empty.
 */
package com.torvilor.netgearup.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A TextWatcher that reports each change as the view and its whole new text.
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    @NonNull
    private final TextView view;

    public TextWatcherAdapter(@NonNull TextView view) {
        this.view = view;
    }

    public abstract void onTextChanged(@NonNull TextView view, @NonNull String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the during-change callback forwards. Here s already holds the full new text, so the
        // start, before and count range is dropped.
        onTextChanged(view, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
