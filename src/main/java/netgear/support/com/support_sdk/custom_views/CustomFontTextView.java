/*
 * A subclass of AppCompatTextView that adds no behaviour of its own. Its three constructors pass
 * straight to the parent's, so the view can be created in code or inflated from layouts with
 * attributes and a default style.
 */
package netgear.support.com.support_sdk.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the support screens (titles and dialog texts).
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(@NonNull Context context) {
        super(context);
    }

    public CustomFontTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
