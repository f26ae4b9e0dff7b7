/*
 * Draws an MPAndroidChart tooltip that shows an entry's value and, for non-candle entries, a
 * month/day/year date and an up or down arrow, inside a filled, outlined box with a triangular
 * tail aimed at the touched point. The chart calls refreshContent first, which fills the views and
 * then lets the base class measure and lay out the marker. getOffsetForDrawingAtPoint and draw
 * then use the resulting width and height. Placement is decided twice with the same thresholds:
 * the offset method positions the box and draw repeats those tests to place the tail, so its tip
 * lines up with the touched x.
 */
package com.torvilor.netgearup.core.utils.armormodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.armorthreatcount.ThreatWithCount;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

public class CustomMarkerView extends MarkerView {
    private final TextView tvContent;
    private final ImageView imageUp;
    private final ImageView imageDown;
    private final RelativeLayout rlToolTip;
    private final TextView date;

    public CustomMarkerView(@NonNull Context context) {
        super(context, R.layout.custom_marker_view);
        tvContent = findViewById(R.id.tv_content);
        imageUp = findViewById(R.id.image_up);
        imageDown = findViewById(R.id.image_down);
        date = findViewById(R.id.tv_date);
        rlToolTip = findViewById(R.id.rl_tool_tip);

        // The two branches are mirror images: one product type gets dark text on a white box, the
        // other white text on a dark box. draw picks its fill color with the same test, so fill
        // and background match.
        if (ProductTypeUtils.isOrbi()){
            tvContent.setTextColor(getResources().getColor(R.color.colorDarkNeutral));
            rlToolTip.setBackgroundColor(getResources().getColor(R.color.white));
        } else{
            tvContent.setTextColor(getResources().getColor(R.color.white));
            rlToolTip.setBackgroundColor(getResources().getColor(R.color.colorDarkNeutral));
        }
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(@NonNull Entry e, @Nullable Highlight highlight) {


        // The marker view is reused across highlights, so arrows left from the previous entry are
        // cleared before a new one is shown.
        hideArrows();
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            // Non-candle entries must carry a ThreatWithCount as their data object, because both
            // the cast and the date lookup depend on it.
            ThreatWithCount data = (ThreatWithCount) e.getData();
            tvContent.setText(Utils.formatNumber(e.getY(), 0, true));
            DateParse dateParse = DateUtils.getDateTimeFromString(data.getDate());
            if (dateParse != null) {

                // Parts are printed without zero padding, in month/day/year order. If parsing
                // returns null, the date view keeps whatever text it last had.
                final String toolTipDateStr = dateParse.getMonth() + "/" + dateParse.getDate() + "/" + dateParse.getYear();
                date.setText(toolTipDateStr);
            }

            // The arrow code is compared with enum ordinals, so it only matches while the
            // ThreatWithCount.Arrow constants keep their order. Any other value leaves both arrows
            // hidden and only logs.
            if (data.getUpDownPosition() == ThreatWithCount.Arrow.DOWN.ordinal()) {
                imageDown.setVisibility(VISIBLE);
            } else if (data.getUpDownPosition() == ThreatWithCount.Arrow.UP.ordinal()) {
                imageUp.setVisibility(VISIBLE);
            } else if (data.getUpDownPosition() == ThreatWithCount.Arrow.NEUTRAL.ordinal()) {
                hideArrows();
            } else {
                NtgrLogger.ntgrLog("No action required");
            }
        }

        // The base call measures and lays out the view after the texts are set, which is what
        // gives getWidth and getHeight their values for placement and drawing.
        super.refreshContent(e, highlight);
    }

    private void hideArrows() {
        imageUp.setVisibility(GONE);
        imageDown.setVisibility(GONE);
    }

    @NonNull
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();

        ViewGroup chartView = getChartView();
        float width = getWidth();
        float height = getHeight();
        float padding = 40;

        // If the point is within height plus 40 px of the top, the box goes 40 px below it.
        // Otherwise the box sits above, with its bottom edge 41 px clear of the point.
        if (posY <= height + padding) {
            offset.y = padding;
        } else {
            offset.y = -height - padding - 1;
        }

        // Near the right edge the box ends at the point; past half a box width it is centered on
        // the point; otherwise it starts at the point. With width 200 in a 1000 px chart, x 900
        // gives -200, x 500 gives -100 and x 80 gives 0.
        if (posX > chartView.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > width / 2) {
                offset.x = -width / 2;
            }
        }

        return offset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, float posX, float posY) {

        Paint paint2 = new Paint();
        paint2.setStrokeWidth(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setColor(getResources().getColor(R.color.transparent_black));

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        if (ProductTypeUtils.isOrbi()){
            paint.setColor(getResources().getColor(R.color.white));
        } else{
            paint.setColor(getResources().getColor(R.color.colorDarkNeutral));
        }


        ViewGroup chartView = getChartView();
        float width = getWidth();
        float height = getHeight();
        float padding = 40;
        // The same offset used for the box placement, so the path's local coordinates map onto
        // where the box is drawn.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY); // offset with width and height

        int save = canvas.save();

        Path path = new Path();
        // These tests must match getOffsetForDrawingAtPoint. In every horizontal branch the tail
        // tip lands on posX once the path is offset, e.g. right-aligned: width + (-width) + posX.
        if (posY <= height + padding) {

            // Box below the point: the tail rises 30 px above the top edge, so after the 40 px
            // offset its tip ends 10 px below the touched point.
            path.moveTo(0, 0);

            if (posX > chartView.getWidth() - width) {
                path.lineTo(width - padding, 0);
                path.lineTo(width, -30);
                path.lineTo(width, 0);

            } else if (posX > width / 2) {
                path.lineTo(width / 2 - (padding / 2), 0);
                path.lineTo(width / 2, -30);
                path.lineTo(width / 2 + (padding / 2), 0);

            } else {
                path.lineTo(0, -30);
                path.lineTo(padding, 0);

            }
            path.lineTo(width + 0, 0);
            path.lineTo(width + 0, height + 0);
            path.lineTo(0, height + 0);

            path.lineTo(0, 0);
            path.offset(offset.x + posX, offset.y + posY);
        } else {

            // Box above the point: the tail drops to height + 30, so after the -height - 41 offset
            // its tip ends 11 px above the touched point.
            path.moveTo(0, 0);
            path.lineTo(width + 0, 0);
            path.lineTo(width + 0, height + 0);
            if (posX > chartView.getWidth() - width) {
                path.lineTo(width, height + padding - 10);
                path.lineTo(width - padding, height);
                path.lineTo(0, height + 0);
            } else if (posX > width / 2) {
                path.lineTo(width / 2 + (padding / 2), height);
                path.lineTo(width / 2, height + padding - 10);
                path.lineTo(width / 2 - (padding / 2), height);
                path.lineTo(0, height + 0);

            } else {
                path.lineTo(padding, height);
                path.lineTo(0, height + padding - 10);
                path.lineTo(0, height + 0);

            }

            path.lineTo(0, 0);
            path.offset(offset.x + posX, offset.y + posY);
        }

        // The path is filled first and then stroked with the thin translucent paint, so the border
        // sits on top of the fill.
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint2);

        // Moving the canvas to the box's corner makes the base View draw of the inflated layout
        // land inside the path. restoreToCount then undoes this translation for the rest of the
        // chart's drawing.
        canvas.translate(posX + offset.x, posY + offset.y);

        draw(canvas);
        canvas.restoreToCount(save);
    }
}
