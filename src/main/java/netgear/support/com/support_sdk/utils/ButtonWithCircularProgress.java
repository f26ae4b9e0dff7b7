package netgear.support.com.support_sdk.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support screens' send button with a small progress loader: the account screens' one.
 */
public class ButtonWithCircularProgress extends com.torvilor.commonaccount.util.ButtonWithCircularProgress {

    public ButtonWithCircularProgress(Context context) {
        super(context);
    }

    public ButtonWithCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonWithCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
