/*
 * A text view that always shows a font loaded from the app's assets, set at the end of every
 * constructor so views built in code or inflated from layout XML look the same.
 */
package netgear.support.com.support_sdk.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class Sp_HelveticaCustomTextView extends AppCompatTextView {

    public Sp_HelveticaCustomTextView(@NonNull Context context) {
        super(context);
        setCustomTypeface(context);
    }

    public Sp_HelveticaCustomTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeface(context);
    }

    public Sp_HelveticaCustomTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomTypeface(context);
    }

    private void setCustomTypeface(@NonNull Context context) {
        // Each new view reads the font file from assets again and makes its own Typeface.
        Typeface tff = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica_normal.ttf");
        // Runs after the superclass constructor, so this font overrides any typeface set through
        // XML attributes or styles.
        setTypeface(tff);
    }

}
