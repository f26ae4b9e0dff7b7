package com.torvilor.netgearup.core.utils.networkmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.networkmap.NodeType;

import java.io.ByteArrayOutputStream;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the HTML fragments for network map cards. Icons are inlined as base64 data URIs, so each
 * fragment is self-contained and needs no separate image loading.
 */
public class NetworkMapHtmlUtil {

    private final Context mContext;

    public NetworkMapHtmlUtil(@NonNull Context context) {
        this.mContext = context;
    }

    /**
     * Method to return the base64 encoded image from the drawable
     *
     * @param icon - integer representing drawable id
     * @return base64 encoded image
     */
    @NonNull
    private String getBase64Image(int icon) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // icon must name a drawable that BitmapFactory can decode to a bitmap. For anything else
        // decodeResource returns null, and compress on the next line would then throw.
        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), icon);
        // PNG is lossless, so the quality value of 100 has no effect.
        bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The data URI prefix lets the result go directly into an img src attribute.
        return "data:image/png;base64, " + Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * This method returns inner html to be displayed in the card
     *
     * @param type             - node type
     * @param circleColor      - circle color
     * @param icon             - icon to be displayed
     * @param nodeNameToShow   - node name that needs to be displayed
     * @return - inner html, or an empty string for other node types
     */
    @NonNull
    public String getNodeInnerHtml(@NonNull NodeType type, @NonNull String circleColor, int icon, @NonNull String nodeNameToShow) {
        // circleColor is placed unescaped inside a style attribute, so it must already be a CSS
        // color value. The router name is HTML-encoded before it is inserted. Node types other
        // than internet and router produce an empty string.
        switch (type) {
            case internet:
                return "<div class=\"card\" id=\"headParent\">" +
                        "<img class=\"icon globe\" src=\"" + getBase64Image(icon) +"\"/>" +
                        "</div>" +
                        "<div class=\"sub-card\"><span class=\"icon-parent\" style=\"background:" + circleColor + ";\" >" +
                        "<img class=\"icon\" src=\"" + getBase64Image(R.drawable.ethernet_icon) + "\"/>" +
                        "</span>" +
                        "<span class=\"text\">" + mContext.getResources().getString(R.string.internet_title) + "</span>" +
                        "</div>";
            case router:
                return "<div class=\"card\">" +
                        "<img class=\"icon\" src=\"" + getBase64Image(icon) +"\"  /></div>" +
                        "<div class=\"sub-card\">" +
                        "<span class=\"icon-parent\"  style=\"background:" + circleColor + ";\">" +
                        "<img class=\"icon\" src=\"" + getBase64Image(R.drawable.ethernet_icon) + "\"/>" +
                        "</span><span class=\"text\">" + TextUtils.htmlEncode(nodeNameToShow) + "</span>" +
                        "</div>";
            default:
                return "";
        }
    }

    /**
     * Method to return satellite inner node
     *
     * @param circleColor      - circle color
     * @param icon             - icon to be displayed
     * @param nodeNameToShow   - node name that needs to be displayed
     * @param satelliteStatus - satellite status
     * @return - inner html for satellite
     */
    @NonNull
    public String getNodeInnerHtmlSatellite(@NonNull String circleColor, int icon,
                                            @NonNull String nodeNameToShow, @NonNull String satelliteStatus) {
        // An empty status selects the single-line layout; otherwise the status is shown under the
        // name. The name is abbreviated to at most 15 characters, including "...", before it is
        // encoded. For example, a 20-character name becomes its first 12 characters plus "...".
        // Encoding after abbreviating means an entity is never cut in half.
        if (satelliteStatus.isEmpty()) {
            return "<div class=\"sub-card\"><span class=\"icon-parent\" style=\"background:" + circleColor + ";\">" +
                    "<img class=\"icon\" src=\"" + getBase64Image(icon) + "\"/></span>" +
                    "<span class=\"text\" id=\"satellite\">" + TextUtils.htmlEncode(StringUtils.abbreviate(nodeNameToShow, 15)) + "</span></div>";
        }
        return "<div class=\"sub-card\"><span class=\"icon-parent-satellite\" style=\"background:" + circleColor + ";\">" +
                "<img class=\"icon\" src=\"" + getBase64Image(icon) + "\"/></span>" +
                "<div class=\"satellite-card\">" +
                "<div class=\"satellite-name-text\" id=\"satellite\">" + TextUtils.htmlEncode(StringUtils.abbreviate(nodeNameToShow, 15)) + "</div>" +
                "<div class=\"satellite-status-text\" id=\"satelliteStatus\">" + satelliteStatus + "</div>" +
                "</div>" +
                "</div>";
    }
}
