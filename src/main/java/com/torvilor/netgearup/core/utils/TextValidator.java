/*
 * Runs a subclass's check after every edit: afterTextChanged reads the whole current text of the
 * TextView given at construction and passes it to validate, while the other two watcher callbacks
 * do nothing.
 */
package com.torvilor.netgearup.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TextValidator implements TextWatcher{

    private final TextView textView;

    public TextValidator(@NonNull TextView textView) {
        this.textView = textView;
    }

    public abstract void validate(@NonNull TextView textView, @NonNull String text);

    @Override
    public final void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
        // The text is read from the view, not from the Editable argument, so the argument is
        // unused and may be null.
        String text = textView.getText().toString();
        validate(textView, text);
    }

}
