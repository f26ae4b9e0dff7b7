/*
 * Draws a semicircular Wi-Fi signal gauge running from -100 dBm at the left end to -10 dBm at the
 * right end, at 2 degrees per dBm, and moves a pointer to the current RSSI. Each onDraw first
 * recomputes the dial centre and radius from the view size in initView. It then draws the coloured
 * band arcs, the numeric scale labels outside the band, the band names inside it, and finally the
 * pointer, all from that shared geometry. setSignalValue changes currentSignalValue either at once
 * or through a 600 ms animation. Only the animated path clamps the value and may show the "too
 * close" toast when it ends.
 */
package com.torvilor.netgearup.core.wifianalytics.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.Locale;

/**
 * This class is used to represent the wireless signal strength
 */
public class SignalStrengthGraphView extends View {
    private final static String TAG = "SignalStrengthGraphView";

    /**
     * Enum containing the supported intervals
     */
    private enum IntervalBounds {
        /**
         * The five ranges touch end to end from -100 to -10 dBm and are 20, 20, 30, 13 and 7 dBm
         * wide. At 2 degrees per dBm they give sweeps of 40, 40, 60, 26 and 14 degrees, which add
         * up to exactly the 180-degree dial.
         */
        NOT_GOOD("NOT_GOOD", -100, -80),
        OKAY("OKAY", -80, -60),
        VERY_GOOD("VERY_GOOD", -60, -30),
        AMAZING("AMAZING", -30, -17),
        TOO_CLOSE("TOO_CLOSE", -17, -10);

        /**
         * Passed to calculateSectorAngle, which uses it only in its log line.
         */
        final String intervalLabel;
        final int lowerBound;
        final int upperBound;

        IntervalBounds(String intervalLabel, int lowerBound, int upperBound) {
            this.intervalLabel = intervalLabel;
            this.lowerBound = lowerBound;
            this.upperBound = upperBound;
        }
    }

    // Variables
    private float circleX = 0.0f;
    /**
     * circleX, circleY and circleRadius are recomputed by initView on every onDraw. Every draw
     * method and getCoordinatePoint read them, so their values before the first draw are
     * placeholders.
     */
    private float circleY = 0.0f;
    private float circleRadius = 0.0f;
    /**
     * The pointer angle is derived from this value, so the starting -100 puts the pointer at the
     * left end of the dial (180 degrees).
     */
    private float currentSignalValue = -100.0f;

    // Flag to track if signal updation in progress
    protected boolean isAnimFinished = true;

    // Paints
    private Paint stripePaintTooClose;
    private Paint stripePaintNotGood;
    private Paint stripePaintOK;
    private Paint stripePaintVeryGood;
    private Paint stripePaintAmazing;
    private Paint scaleTextPaint;
    private TextPaint strengthTextPaint;
    private Paint valueTextPaint;
    private Paint pointerPaint;
    /**
     * Shared stroke width of every band arc. initView also subtracts it from the radius, and the
     * scale and status text radii are offset by it.
     */
    private int stripeWidth; // for all measurement stripe
    /**
     * Used only by initView to reserve space below the dial centre; the pointer's own sizes are
     * derived from circleRadius.
     */
    private float pointerRootRadius; // pointer root radius

    /**
     * Reused text path for the band names; drawStrengthStatus resets it and rebuilds it on every
     * draw.
     */
    private Path circlePath;

    /**
     * A single Toast kept across calls, so repeated "too close" messages update one toast instead
     * of creating new ones.
     */
    private Toast toastMsg;

    public SignalStrengthGraphView(@NonNull Context context) {
        this(context, null);
    }

    public SignalStrengthGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalStrengthGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paints and pixel sizes are built once here. Only positions that depend on the view size
        // are computed later, during drawing.
        init();
    }

    /**
     * Initialization of used variable and class level. This method is called from Constructor.
     */
    private void init() {
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strengthTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePath = new Path();

        // dpToPx truncates to int, so the stroke width is a whole number of pixels.
        stripeWidth = dpToPx(6); // stripe circle width for all

        // cal color
        int grayColor = ContextCompat.getColor(getContext(), R.color.gray1);
        int stripeColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        int scaleTextSize = spToPx(12); // "-100" text size
        int scaleTextColor = ContextCompat.getColor(getContext(), R.color.white); // "-100" text color

        int titleTextSize = spToPx(10); // text
        int titleTextColor = ContextCompat.getColor(getContext(), R.color.white); // text color

        int pointerColor = ContextCompat.getColor(getContext(), R.color.colorPrimary); // pointer color

        // background stripe (non-changed part)
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(stripeWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(grayColor);

        // colorful stripe
        stripePaint.setStyle(Paint.Style.STROKE);
        stripePaint.setStrokeWidth(stripeWidth);
        stripePaint.setStrokeCap(Paint.Cap.ROUND);
        stripePaint.setColor(stripeColor);

        // ====== Draw the colorful margin ======
        // NOT GOOD
        stripePaintNotGood = new Paint(Paint.ANTI_ALIAS_FLAG);
        stripePaintNotGood.setStyle(Paint.Style.STROKE);
        stripePaintNotGood.setStrokeWidth(stripeWidth);
        stripePaintNotGood.setStrokeCap(Paint.Cap.ROUND);
        stripePaintNotGood.setColor(ContextCompat.getColor(getContext(), R.color.wifi_analyzer_dark));

        // OK
        stripePaintOK = new Paint(Paint.ANTI_ALIAS_FLAG);
        stripePaintOK.setStyle(Paint.Style.STROKE);
        stripePaintOK.setStrokeWidth(stripeWidth);
        // OK, VERY GOOD and AMAZING use BUTT caps so that their flat ends meet the neighbouring
        // arcs cleanly. The outermost NOT GOOD and TOO CLOSE arcs keep ROUND caps.
        stripePaintOK.setStrokeCap(Paint.Cap.BUTT);
        stripePaintOK.setColor(ContextCompat.getColor(getContext(), R.color.wifi_analyzer_medium));

        // VERY GOOD
        stripePaintVeryGood = new Paint(Paint.ANTI_ALIAS_FLAG);
        stripePaintVeryGood.setStyle(Paint.Style.STROKE);
        stripePaintVeryGood.setStrokeWidth(stripeWidth);
        stripePaintVeryGood.setStrokeCap(Paint.Cap.BUTT);
        stripePaintVeryGood.setColor(ContextCompat.getColor(getContext(), R.color.wifi_analyzer_light));

        // AMAZING
        stripePaintAmazing = new Paint(Paint.ANTI_ALIAS_FLAG);
        stripePaintAmazing.setStyle(Paint.Style.STROKE);
        stripePaintAmazing.setStrokeWidth(stripeWidth);
        stripePaintAmazing.setStrokeCap(Paint.Cap.BUTT);
        stripePaintAmazing.setColor(ContextCompat.getColor(getContext(), R.color.white));

        // TOO CLOSE TO THE ROUTER
        stripePaintTooClose = new Paint(Paint.ANTI_ALIAS_FLAG);
        stripePaintTooClose.setStyle(Paint.Style.STROKE);
        stripePaintTooClose.setStrokeWidth(stripeWidth);
        stripePaintTooClose.setStrokeCap(Paint.Cap.ROUND);
        stripePaintTooClose.setColor(ContextCompat.getColor(getContext(), R.color.wifi_analyzer_gray));

        // =======================================

        // [-100] text color / textSize / style
        scaleTextPaint.setTextSize(scaleTextSize);
        // The scale labels are drawn in this colour and at this size. initView also measures
        // "-100" with this paint to keep room for the labels beside the dial.
        scaleTextPaint.setColor(scaleTextColor);

        // "NOT GOOD"/"OK"/"VERY GOOD"/"AMAZING" text color / textSize / style
        strengthTextPaint.setColor(titleTextColor);
        strengthTextPaint.setTextSize(titleTextSize);

        // value text color / textSize / style
        valueTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        valueTextPaint.setTextSize(spToPx(32));

        // pointer paint
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(pointerColor);

        // arrow root radius
        pointerRootRadius = dpToPx(20);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Must run before any draw call, because every draw step reads circleX, circleY and
        // circleRadius, which depend on the current width and height.
        initView();
        drawStripe(canvas); // distribution of colors by strength, OUTER circle
        drawScale(canvas); // RSSI values ("-95" text, etc)
        drawStrengthStatus(canvas); // strength status text
        // Drawn last so that the pointer hub and arrow sit on top of the band and text layers.
        drawPointer(canvas); // pointer
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Traced cases: an EXACTLY width or an AT_MOST height gives (width spec size, 250dp). An
        // AT_MOST width with any other height mode gives 250dp by 250dp. An UNSPECIFIED width with
        // an EXACTLY height gives (250dp, height spec size).
        int defaultLength = dpToPx(250);
        if (widthSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, defaultLength);
        } else if (widthSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultLength, defaultLength);
        } else if (heightSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultLength, heightSpecSize);
        } else {
            // When both modes are UNSPECIFIED, the size already set by super.onMeasure is kept.
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
    }

    /**
     * Initialization of calculated variable
     */
    private void initView() {
        float width = getWidth();
        float height = getHeight();
        circleX = width / 2.0f;
        // The dial centre sits near the bottom of the view. Below it stays room for the pointer
        // root radius, the height of the 32sp value font and 4dp of padding.
        float valueBottom = (height - pointerRootRadius) - (int) getFontHeight(valueTextPaint) - 2 * dpToPx(2);
        circleY = valueBottom;
        String minValueStr = "-100";
        String maxValueStr = "-10";
        // "-100" (4 characters) is longer than "-10", so the wider string is the one measured for
        // label clearance.
        if (minValueStr.length() > maxValueStr.length()) maxValueStr = minValueStr;
        // The radius is the smaller of half the width and the centre's height. From it come off
        // the label width, the stroke width and 4dp, so labels fit on both sides and above.
        // Example: width 1000 and circleY 600 start from 500.
        circleRadius = ((circleY > circleX) ? circleX : circleY) - getTextLength(scaleTextPaint, maxValueStr) - stripeWidth - dpToPx(4);
    }

    /**
     * Draw RSSI distribution
     */
    private void drawStripe(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        try {
            NtgrLogger.ntgrLog(TAG, "drawStripe");
            // Bounding square of the dial circle, shared by all five arcs so that they lie on the
            // same ring.
            RectF rect = new RectF(circleX - circleRadius, circleY - circleRadius, circleX + circleRadius, circleY + circleRadius);

            // the starting point is fixed, then the rainbow is drawn clockwise
            // ==== TOO CLOSE ====
            float arcSweepAngle = calculateSectorAngle(IntervalBounds.TOO_CLOSE.intervalLabel, IntervalBounds.TOO_CLOSE.lowerBound, IntervalBounds.TOO_CLOSE.upperBound);
            // TOO CLOSE (14 degrees) is drawn first, from 346 to 360. AMAZING is drawn later and
            // ends at 346, so it paints over this arc's round start cap and only the dial's right
            // end stays rounded.
            float startAngle = 360.0f - arcSweepAngle;
            canvas.drawArc(rect, startAngle, arcSweepAngle, false, stripePaintTooClose);

            // ==== NOT GOOD ====
            startAngle = 180.0f;
            arcSweepAngle = calculateSectorAngle(IntervalBounds.NOT_GOOD.intervalLabel, IntervalBounds.NOT_GOOD.lowerBound, IntervalBounds.NOT_GOOD.upperBound);
            canvas.drawArc(rect, startAngle, arcSweepAngle, false, stripePaintNotGood);

            // ==== OK ====
            startAngle += arcSweepAngle;
            arcSweepAngle = calculateSectorAngle(IntervalBounds.OKAY.intervalLabel, IntervalBounds.OKAY.lowerBound, IntervalBounds.OKAY.upperBound);
            canvas.drawArc(rect, startAngle, arcSweepAngle, false, stripePaintOK);

            // ==== VERY GOOD ====
            startAngle += arcSweepAngle;
            arcSweepAngle = calculateSectorAngle(IntervalBounds.VERY_GOOD.intervalLabel, IntervalBounds.VERY_GOOD.lowerBound, IntervalBounds.VERY_GOOD.upperBound);
            canvas.drawArc(rect, startAngle, arcSweepAngle, false, stripePaintVeryGood);

            // ==== AMAZING ====
            startAngle += arcSweepAngle;
            arcSweepAngle = calculateSectorAngle(IntervalBounds.AMAZING.intervalLabel, IntervalBounds.AMAZING.lowerBound, IntervalBounds.AMAZING.upperBound);
            canvas.drawArc(rect, startAngle, arcSweepAngle, false, stripePaintAmazing);

        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "drawStripe -> exception occurred: " + e.getMessage(), e);
        }
    }

    /**
     * draw RSSI text/value
     */
    private void drawScale(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        try {
            NtgrLogger.ntgrLog(TAG, "drawScale");
            float tFontHeight = getFontHeight(scaleTextPaint);
            float minusValue = -100;
            float cirAngle = 180; // starting point

            // draw 9 values: -95, -85, -75, -65, -55, -45, -35, -25, -17
            float drawRadius = circleRadius + stripeWidth + tFontHeight / 4.0f;
            // The first step is 10 degrees/5 dBm, then 20 degrees/10 dBm, and the last is 16
            // degrees/8 dBm. This gives angles 190, 210 … 330, 346 for the values -95, -85 … -25,
            // -17, matching 180 + 2 * (value + 100).
            for (int i = 0; i < 9; i++) {
                if (i == 0) {
                    cirAngle += 10; // Adjust the angle between large and small scale
                    minusValue += 5;
                } else if (i == 8) {
                    cirAngle += 16;
                    minusValue += 8;
                } else {
                    cirAngle += 20;
                    minusValue += 10;
                }

                float[] point = getCoordinatePoint((int) drawRadius, cirAngle);
                // Labels at 310, 330 and 346 are left-aligned so they grow away from the right
                // side. Labels at 250, 270 and 290 are centred and raised. Labels at 190, 210 and
                // 230 are right-aligned so they grow away from the left side.
                if (cirAngle >= 360.0f - 50) { // Define alignment based on first quadrant
                    scaleTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(String.valueOf((int) minusValue), point[0], point[1], scaleTextPaint);
                } else if (cirAngle > 230 && cirAngle < 360.0f - 50.0f) { // values around the top of the arc
                    scaleTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf((int) minusValue), point[0], point[1] - tFontHeight / 4.0f, scaleTextPaint);
                } else {
                    scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(String.valueOf((int) minusValue), point[0], point[1], scaleTextPaint); // 左下角绘制
                }
            }
            // Restores LEFT alignment because the paint is shared and the loop leaves it set to
            // the last label's alignment.
            scaleTextPaint.setTextAlign(Paint.Align.LEFT);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "drawScale -> exception occurred: " + e.getMessage(), e);
        }
    }

    /**
     * Draw RSSI current "NOT GOOD"/"OK"/"VERY GOOD"/"AMAZING" and "dBm" text
     * on the inner arc circle
     */
    private void drawStrengthStatus(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        try {
            NtgrLogger.ntgrLog(TAG, "drawStrengthStatus");
            int distance = dpToPx(4); // draw the distance between the dBm text and the arc circle
            float tFontHeight = getFontHeight(strengthTextPaint);
            // The band names run on a circle inside the stripe, one stroke width plus one font
            // height in from the dial radius.
            float drawRadius = circleRadius - stripeWidth - tFontHeight;

            strengthTextPaint.setTextAlign(Paint.Align.CENTER);
            // rebuild the text path so it follows the current size instead of accumulating old circles
            circlePath.reset();
            // A clockwise circle path starts at its rightmost point (0 degrees). With CENTER
            // alignment, drawTextOnPath centres text at half the path length plus hOffset, which
            // is 180 degrees plus the offset angle, so the names land on the upper half.
            circlePath.addCircle(circleX, circleY, drawRadius, Path.Direction.CW);

            float arcSweepAngle;
            // After each addition, startAngle holds the end of the current sector counted from 0.
            // The midpoint offset is then startAngle minus half the sweep.
            float startAngle = 0;

            // ==== NOT GOOD ====
            arcSweepAngle = calculateSectorAngle(IntervalBounds.NOT_GOOD.intervalLabel, IntervalBounds.NOT_GOOD.lowerBound, IntervalBounds.NOT_GOOD.upperBound);
            // NOT GOOD: startAngle 40, midpoint 20, so the text centre lands at 180 + 20 = 200,
            // the middle of its 180 to 220 arc.
            startAngle += arcSweepAngle;
            // Labels longer than the arc length of their sector, minus 4dp, are cut with an
            // ellipsis at the end so they stay inside the sector.
            canvas.drawTextOnPath(TextUtils.ellipsize(getResources().getString(R.string.wifi_analy_s_label_not_good).trim(), strengthTextPaint, calculateMaxTextWidthForEllipsis(arcSweepAngle, drawRadius), TextUtils.TruncateAt.END).toString(), circlePath, calculateDrawTextOnPathOffset(startAngle, arcSweepAngle, drawRadius), 0, strengthTextPaint);

            // ==== OK ====
            arcSweepAngle = calculateSectorAngle(IntervalBounds.OKAY.intervalLabel, IntervalBounds.OKAY.lowerBound, IntervalBounds.OKAY.upperBound);
            startAngle += arcSweepAngle;
            canvas.drawTextOnPath(TextUtils.ellipsize(getResources().getString(R.string.wifi_analy_s_label_ok).trim().toUpperCase(Locale.getDefault()), strengthTextPaint, calculateMaxTextWidthForEllipsis(arcSweepAngle, drawRadius), TextUtils.TruncateAt.END).toString(), circlePath, calculateDrawTextOnPathOffset(startAngle, arcSweepAngle, drawRadius), 0, strengthTextPaint);

            // ==== VERY GOOD ====
            arcSweepAngle = calculateSectorAngle(IntervalBounds.VERY_GOOD.intervalLabel, IntervalBounds.VERY_GOOD.lowerBound, IntervalBounds.VERY_GOOD.upperBound);
            startAngle += arcSweepAngle;
            canvas.drawTextOnPath(TextUtils.ellipsize(getResources().getString(R.string.wifi_analy_s_label_very_good).trim().toUpperCase(Locale.getDefault()), strengthTextPaint, calculateMaxTextWidthForEllipsis(arcSweepAngle, drawRadius), TextUtils.TruncateAt.END).toString(), circlePath, calculateDrawTextOnPathOffset(startAngle, arcSweepAngle, drawRadius), 0, strengthTextPaint);

            // ==== AMAZING ====
            arcSweepAngle = calculateSectorAngle(IntervalBounds.AMAZING.intervalLabel, IntervalBounds.AMAZING.lowerBound, IntervalBounds.AMAZING.upperBound);
            startAngle += arcSweepAngle;
            canvas.drawTextOnPath(TextUtils.ellipsize(getResources().getString(R.string.wifi_analy_s_label_amazing).trim(), strengthTextPaint, calculateMaxTextWidthForEllipsis(arcSweepAngle, drawRadius), TextUtils.TruncateAt.END).toString(), circlePath, calculateDrawTextOnPathOffset(startAngle, arcSweepAngle, drawRadius), 0, strengthTextPaint);

            // dBm text on both sides of RSSI value
            // ***Note: Drawn without drawTextOnPath, do not exceed the constraints of the view
            float tTextLength = getTextLength(scaleTextPaint, "dBm");
            // One "dBm" goes just outside each end of the dial radius, half a measured width out
            // and slightly below the centre line.
            canvas.drawText("dBm", circleX - circleRadius - tTextLength / 2.0f, circleY + tFontHeight / 2.0f + distance, strengthTextPaint);
            canvas.drawText("dBm", circleX + circleRadius + tTextLength / 2.0f, circleY + tFontHeight / 2.0f + distance, strengthTextPaint);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "drawStrengthStatus -> exception occurred: " + e.getMessage(), e);
        }
    }

    /**
     * Draw pointer, arrow
     **/
    private void drawPointer(Canvas canvas) {
        try {
            NtgrLogger.ntgrLog(TAG, "drawPointer");
            // Maps dBm to the canvas angle used by the band: -100 gives 180 (left), -55 gives 270
            // (top), -10 gives 360 (right).
            float degree = 180 + 2 * (this.currentSignalValue - (-100));
            // All pointer sizes scale with the dial: hub radius r/6, arrow length r/2, base
            // half-width r/18 and base cap radius r/9.
            float rootCircleRadius = circleRadius / 6.0f;
            float distance = circleRadius / 2.0f;
            float twoThirdRootRadius = rootCircleRadius * 2.0f / 3.0f;
            float semiTwoThirdRootRadius = twoThirdRootRadius / 2.0f;

            canvas.save();

            Resources.Theme theme = getContext().getTheme();
            TypedValue innerCircleValue = new TypedValue();
            TypedValue outerCircleValue = new TypedValue();
            TypedValue backgroundCircleValue = new TypedValue();

            theme.resolveAttribute(R.attr.wifi_analytics_signal_strength_inner_dial_part_color, innerCircleValue, true);
            theme.resolveAttribute(R.attr.wifi_analytics_signal_strength_outer_dial_part_color, outerCircleValue, true);
            theme.resolveAttribute(R.attr.wifi_analytics_signal_strength_dial_background_color, backgroundCircleValue, true);

            // set larger circle fill color
            pointerPaint.setColor(outerCircleValue.data);

            // draw larger circle with the outer dial color
            canvas.drawCircle(circleX, circleY, rootCircleRadius, pointerPaint);

            pointerPaint.clearShadowLayer();

            // draw circle in the dial background color with a smaller radius
            pointerPaint.setColor(backgroundCircleValue.data);
            // Covering the outer-colour disc with a background disc 4dp smaller leaves a 4dp ring
            // in the outer dial colour.
            canvas.drawCircle(circleX, circleY, rootCircleRadius - dpToPx(4), pointerPaint);

            // reset the color value of the circle
            pointerPaint.setColor(innerCircleValue.data);

            // Matches the save above; between them only colours and circles are drawn, so no
            // canvas transform changes.
            canvas.restore();

            // draw arrow
            Path path = new Path();
            path.reset();
            // The two base corners lie perpendicular to the pointer direction, r/18 on either side
            // of the centre. Angles above 360 (up to 436) are handled by getCoordinatePoint's last
            // branch.
            float[] basePoint1 = getCoordinatePoint(semiTwoThirdRootRadius, degree + 90);
            path.moveTo(basePoint1[0], basePoint1[1]);

            float[] basePoint2 = getCoordinatePoint(semiTwoThirdRootRadius, degree - 90);
            path.lineTo(basePoint2[0], basePoint2[1]);

            // The arrow tip lies half the dial radius out along the pointer angle.
            float[] endPoint = getCoordinatePoint(distance, degree);
            path.lineTo(endPoint[0], endPoint[1]);

            path.close();

            canvas.drawPath(path, pointerPaint);

            // draw circle at the arrow base, cover both ends of the arrow
            canvas.drawCircle((basePoint1[0] + basePoint2[0]) / 2, (basePoint1[1] + basePoint2[1]) / 2, twoThirdRootRadius, pointerPaint);

            // draw a small circle in the dial background color in the middle of the arrow root
            pointerPaint.setColor(backgroundCircleValue.data);
            // Leaves pointerPaint set to the background colour. drawPointer sets the outer colour
            // again before its first fill on the next draw.
            canvas.drawCircle(circleX, circleY, twoThirdRootRadius / 3, pointerPaint);

        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "drawPointer -> exception occurred: " + e.getMessage(), e);
        }
    }

    /**
     * API to set the current rssi value
     */
    public void setSignalValue(float signalValue, boolean animationEnabled) {
        // Without animation, the value is stored as given, with no clamping to -100..-10, and the
        // toast is never shown.
        if (!animationEnabled) {
            currentSignalValue = signalValue;
            invalidate(); // No animation, just redraw the view
        } else if (isAnimFinished) {
            // While an animation is running, animated calls are ignored rather than queued; the
            // flag is cleared again in onAnimationEnd.
            isAnimFinished = false;
            playAnimation(signalValue);
        }
    }

    private void playAnimation(float newSignalValue) {
        // Animates from the value shown now, so a new animation continues from where the pointer
        // rests.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentSignalValue, newSignalValue);
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(anim -> {
            // Each frame is rounded up to a whole dBm and then clamped to the dial range. For
            // example, -72.4 becomes -72 and -4.3 becomes -4, then -10.
            currentSignalValue = (float) Math.ceil((Float) anim.getAnimatedValue());
            if (currentSignalValue < -100) {
                currentSignalValue = -100;
            }

            if (currentSignalValue > -10) {
                currentSignalValue = -10;
            }

            // postInvalidate requests a redraw without requiring the caller to be on the UI
            // thread.
            postInvalidate(); // Ensure redraw happens
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is cleared before the toast check so that the next animated
                // setSignalValue is accepted. The toast test reads the final clamped value.
                isAnimFinished = true;
                showTooCloseToRouterMessage(getResources().getString(R.string.wifi_analy_s_too_close_msg));
            }
        });
        valueAnimator.start();
    }

    /**
     * @param distance       Distance from the circle centre
     * @param cirAngle       Circle Angle
     */
    @NonNull
    public float[] getCoordinatePoint(float distance, float cirAngle) {
        NtgrLogger.ntgrLog(TAG, "getCoordinatePoint");
        float[] point = new float[2];
        double arcAngle = Math.toRadians(cirAngle); // Calculate the arc of rotated angle

        // Each branch works out to circleX + distance * cos(angle) and circleY + distance *
        // sin(angle) in screen coordinates, where y grows downward, so 270 is straight up.
        // Example: angle 436 falls in the last branch with a negative arcAngle and yields the same
        // point as 76 degrees.
        if (cirAngle < 90) {
            point[0] = (float) (circleX + distance * Math.cos(arcAngle));
            point[1] = (float) (circleY + distance * Math.sin(arcAngle));
        } else if (cirAngle == 90) {
            point[0] = circleX;
            point[1] = circleY + distance;
        } else if (cirAngle < 180) {
            arcAngle = Math.PI * (180 - cirAngle) / 180.0;
            point[0] = (float) (circleX - distance * Math.cos(arcAngle));
            point[1] = (float) (circleY + distance * Math.sin(arcAngle));
        } else if (cirAngle == 180) {
            point[0] = circleX - distance;
            point[1] = circleY;
        } else if (cirAngle < 270) {
            arcAngle = Math.PI * (cirAngle - 180) / 180.0;
            point[0] = (float) (circleX - distance * Math.cos(arcAngle));
            point[1] = (float) (circleY - distance * Math.sin(arcAngle));
        } else if (cirAngle == 270) {
            point[0] = circleX;
            point[1] = circleY - distance;
        } else {
            arcAngle = Math.PI * (360 - cirAngle) / 180.0;
            point[0] = (float) (circleX + distance * Math.cos(arcAngle));
            point[1] = (float) (circleY - distance * Math.sin(arcAngle));
        }
        return point;
    }

    /**
     * Utility method: convert dp to px for the device
     */
    private int dpToPx(int dp) {
        // The result is truncated, so a fractional pixel count is rounded toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Utility method: converts sp to px for the device
     */
    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Utility method: retrieves height of text based on provided paint
     */
    private float getFontHeight(Paint paint) {
        try {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // top is negative, so descent minus top is the full height from the highest glyph top
            // to the descent line, rounded up.
            return (float) Math.ceil(fontMetrics.descent - fontMetrics.top);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "getFontHeight -> exception occurred: " + e.getMessage(), e);
        }
        // A zero height only moves the layout offsets that use it; it doesn't stop drawing.
        return 0;
    }

    /**
     * Utility method: retrieves the dimensions/size of the text based on the provided paint and text
     */
    private float getTextLength(Paint paint, String text) {
        try {
            return paint.measureText(text);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "getTextLength -> exception occurred: " + e.getMessage(), e);
        }
        return 0;
    }

    /**
     * @param sectorAngle Sector angle // sector angle
     * @param radius      The radius of the arc used to draw the sector // Radius of the arc used to draw the calculation sector
     * @return return max text width which is allowed to fit in a sector with the specified angle in degrees and radius. Returned value is -4dp adjusted
     */
    private float calculateMaxTextWidthForEllipsis(float sectorAngle, float radius) {
        // This is the sector's arc length minus 4dp. Example: a 40-degree sector on radius 300
        // gives 40/180 * 300π ≈ 209.4 px, minus 4dp.
        return (float) (sectorAngle / 180.0f * (radius * Math.PI) - dpToPx(4));
    }

    /**
     * Displays a short message notifying the user that they should be a good distance from the router
     *
     * @param msg message to be displayed
     */
    private void showTooCloseToRouterMessage(String msg) {
        // -17 is the lower bound of the TOO_CLOSE range, so the toast appears only when the final
        // value lies in that range.
        if (currentSignalValue > -17) {
            // The toast is created on first use; later calls replace its text and show it again.
            if (toastMsg == null) {
                toastMsg = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
            } else {
                toastMsg.setText(msg);
            }
            toastMsg.show();
        }
    }

    private float calculateSectorAngle(String intervalLabel, int lowerBound, int upperBound) {
        // The width in dBm times 2 degrees. Example: VERY_GOOD gives (-30 - -60) * 2 = 60 degrees.
        float sectorAngle = (upperBound - lowerBound) * 2.0f;
        NtgrLogger.ntgrLog(TAG, "calculateSectorAngle: " + intervalLabel + "; " + sectorAngle + " degrees");
        return sectorAngle;
    }

    private float calculateDrawTextOnPathOffset(float startAngle, float sectorAngle, float radius) {
        // Converts the sector midpoint angle to arc length on the text circle. Example: OK with
        // startAngle 80 and sweep 40 gives 60 degrees, so 60/180 * πr = πr/3.
        float centeredAngle = startAngle - (sectorAngle / 2.0f);
        return (float) (centeredAngle / 180.0f * (radius * Math.PI));
    }

}
