/*
 * Draws a vertical network map on a canvas: an internet icon on top, the router beneath it joined
 * by a line, and up to three satellites in a row below the router. Each icon is built by inflating
 * a layout and rendering it to a bitmap. onMeasure sizes the view and chooses a layout case from
 * the list length, which must hold at least two entries. onDraw then walks the list in order:
 * setPoints writes each icon's and line's coordinates into the shared static customDimension, and
 * callCaseSwich draws them, recording each icon's bottom edge as the starting y of the next row.
 * Touch regions saved while drawing map a tap on the router or a satellite to
 * TopologyActivity.openDetailScreen, and the hosting context must be a TopologyActivity
 * throughout.
 */
package com.torvilor.netgearup.core.view.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.orbi.view.TopologyActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomNetworkMapRenderExt extends View implements View.OnTouchListener {
    /**
     * Static, so every instance shares one set of coordinates and each main constructor call
     * replaces it; setPoints writes into it and the draw methods read it back right after, which
     * is why each icon must be placed and drawn before the next one is placed.
     */
    private static CustomDimension customDimension;
    private Context context;
    /**
     * Entry order sets the role: index 0 is drawn as the internet icon, 1 as the router, 2 to 4 as
     * satellites; the list length picks drawCase in divideHeightWidth.
     */
    private List<Extender> extenderArrayList = new ArrayList<>();
    private int height;
    private int width;
    private Paint paint;
    private Paint dottedPaint;
    private Paint transparentPaint;
    private Paint transparentDottedPaint;
    /**
     * Bottom edges of icons already drawn in this pass; each lower row's top is one of these plus
     * lineHeight, and until overwritten they still hold the previous pass's values.
     */
    private float endTopPositionNetworkISPImage = 0;
    private float endTopPositionRouterImage = 0;
    private float endTopPositionFirstSatellite = 0;
    private float endTopPositionSecondSatellite = 0;
    /**
     * Layout case picked from the list size in divideHeightWidth: 1 for two entries, 2 for three,
     * 4 for four, 5 for five; any other size leaves the previous value in place.
     */
    private int drawCase = 0;
    /**
     * Last bitmap produced by renderView; every icon's endPoint adds its width, so it reflects
     * whichever entry was rendered most recently.
     */
    private Bitmap bitMap;
    /**
     * Rendering of the router entry (index 1) used for the width and height of every icon slot;
     * setPoints rebuilds it when it is missing or recycled.
     */
    private Bitmap bitMapShow;
    /**
     * NORMAL or LONG; assigned only in setPoints and kept between calls, so the last choice
     * carries over to later placements.
     */
    private CustomDimension.MiddleLineLength middleLineLength;
    /**
     * When true, onDraw invalidates itself at the end, so the map is redrawn, and every card
     * re-inflated, on each frame.
     */
    boolean isRefresh;
    private RouterStatusModel routerStatusModel;
    /**
     * Target size of the last resize in getResizedBitmap, kept as fields between calls.
     */
    int widthBitMap = 0;
    int heightBitMap = 0;
    /**
     * Hit areas for onTouch, rebuilt on every draw: the ISP and router regions come from
     * setPoints, the satellite regions from the draw methods.
     */
    private Region ispRegion;
    private Region routerRegion;
    private Region firstSatelliteRegion;
    private Region secondSatelliteRegion;
    private Region thirdSatelliteRegion;
    /**
     * Views from the most recently inflated card; every renderView call replaces them.
     */
    private ImageView signalStrengthBarImage, ethernetImage;

    public CustomNetworkMapRenderExt(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes later show up on
     * the next measure or draw.
     */
    public CustomNetworkMapRenderExt(@NonNull Context context, @NonNull List<Extender> extenderHashMap, boolean isRefresh, @NonNull RouterStatusModel routerStatusModel) {
        super(context);
        this.context = context;
        // A plain View may skip onDraw; clearing this flag makes sure the map is painted.
        setWillNotDraw(false);
        extenderArrayList = extenderHashMap;
        // Replaces the shared static dimensions, so any other instance now reads this instance's
        // values.
        customDimension = new CustomDimension();
        this.isRefresh = isRefresh;
        this.routerStatusModel = routerStatusModel;
    }

    @NonNull
    public Bitmap getBitmapFromView(@NonNull View view) {
        // UNSPECIFIED lets the card take its natural size; measuring must come first because the
        // bitmap is sized from the measured width and height, and a zero size would make
        // createBitmap throw.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Laid out at the origin so draw paints the card into the bitmap's top-left corner.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Placement then drawing for each entry in index order: setPoints fills customDimension,
        // callCaseSwich reads it and records the bottom edge that later rows start from.
        for (int position = 0; position < extenderArrayList.size(); position++) {
            setPoints(position);
            callCaseSwich(extenderArrayList.get(position), position, canvas);
        }
        // Registering after the loop means taps arrive only once position 0 has set ispRegion,
        // which onTouch reads without a null check.
        this.setOnTouchListener(this);
        if (isRefresh) {
            // With isRefresh false the map is drawn again only when something else invalidates it,
            // such as onMeasure.
            invalidate();
        }
    }

    /**
     * The next draw re-renders both bitmaps, because setPoints calls renderView when bitMapShow is
     * recycled and renderView also reassigns bitMap.
     */
    public void releaseBitmapMemory() {
        releaseBitMap(bitMap);
        releaseBitMap(bitMapShow);
    }

    private void releaseBitMap(Bitmap bitMap) {
        // Null or already recycled bitmaps are skipped; any exception is only logged, so releasing
        // never throws.
        try {
            if (bitMap != null && !bitMap.isRecycled()) {
                bitMap.recycle();
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "Exception in releaseBitMap recycle() ", e);
        }
    }

    /**
     * divideHeight divides the view height into slots (and also caps the icon height in
     * renderView), numberDeviceColumn is how many slots are subtracted before the leftover is
     * split, and numberOfLines is how many parts the leftover is split into.
     */
    private void divideLayout(int divideHeight, int numberDeviceColumn, int numberOfLines) {
        customDimension.divideHeight = divideHeight;
        customDimension.numberDeviceColumn = numberDeviceColumn;
        customDimension.numberOfLines = numberOfLines;
    }

    private void initValues(int measuredWidth, int measuredHeight) {
        // All x positions, including the centre line at width/2, use this width reduced by 40 px.
        width = measuredWidth - 40; // Width Subtract With Margin
        height = measuredHeight;
        // Four stroke paints: white solid and dashed, and the same pair in transparent_white_60;
        // the dashed white one draws satellite links, and all four go to the activity for LTE
        // links.
        paint = getPaintObject(false, context.getResources().getColor(R.color.white));
        dottedPaint = getPaintObject(true, context.getResources().getColor(R.color.white));
        transparentPaint = getPaintObject(false, context.getResources().getColor(R.color.transparent_white_60));
        transparentDottedPaint = getPaintObject(true, context.getResources().getColor(R.color.transparent_white_60));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from each spec whatever its mode, so a wrap_content view gets the full
        // space offered.
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        // Paints and sizes must be ready before divideHeightWidth, which renders a sample card
        // scaled by height.
        initValues(widthSize, heightSize);
        divideHeightWidth();
        invalidate();
    }

    /**
     * This method assign the division of screen
     */
    private void divideHeightWidth() {
        NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "Size of List: " + extenderArrayList.size());
        // Only lists of two to five entries change the case; for other sizes drawCase and the
        // divisors keep their previous values and only a log line is written.
        if (extenderArrayList.size() >= 2) {
            if (extenderArrayList.size() == 2) {
                drawCase = 1;
                // Two entries: four slots, none subtracted, leftover split into four line parts.
                divideLayout(4, 0, 4);
            } else if (extenderArrayList.size() == 3) {
                drawCase = 2;
                divideLayout(5, 3, 2);
            } else if (extenderArrayList.size() == 4) {
                drawCase = 4;
                divideLayout(5, 3, 2);
            } else if (extenderArrayList.size() == 5) {
                drawCase = 5;
                divideLayout(5, 3, 2);
            } else {
                NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "No action required");
            }
        }
        int lineHeightTemp;
        // Three to five entries subtract three slots; e.g. height 1000 with divideHeight 5 gives
        // 1000 - 200 * 3 = 400.
        if (drawCase == 4 || drawCase == 5 || drawCase == 2) {
            lineHeightTemp = height - (height / customDimension.divideHeight) * customDimension.numberDeviceColumn;
        } else {
            // With numberDeviceColumn 0 the product is negative, so the leftover exceeds the
            // height: 1000 - (250 * -0.5) = 1125.
            lineHeightTemp = (int) (height - (((float) height / customDimension.divideHeight) * (customDimension.numberDeviceColumn - .5)));
        }
        // Integer division by numberOfLines happens before the 1.5: 400 / 2 = 200, then 133.33;
        // for two entries 1125 / 4 = 281, then 187.33.
        customDimension.lineHeight = (float) (lineHeightTemp / customDimension.numberOfLines / 1.5);
        //Sample bitMapShow used for screen dimension calculations
        bitMapShow = renderView(extenderArrayList.get(1));
    }

    /**
     * Writes the current entry's icon box and, for satellites, its link line into customDimension;
     * positions 0 and 1 are fixed, the rest depend on drawCase.
     */
    private void setPoints(int position) {
        // Every slot is sized from the router entry's rendering, so a recycled or missing sample
        // is rebuilt before any coordinates are computed.
        if ((bitMapShow == null) || bitMapShow.isRecycled()) {
            bitMapShow = renderView(extenderArrayList.get(1));
        }
        if (position == 0) {
            setISPDimesion();
        } else if (position == 1) {
            setRouterDimesion();
        } else {
            switch (drawCase) {
                case 2:
                    // Three entries: the single satellite hangs straight below the router.
                    if (position == 2) {
                        middleLineLength = CustomDimension.MiddleLineLength.NORMAL;
                        setDimesionSatelliteMiddle();
                    }
                    break;
                case 3:
                    if (position == 2) {
                        middleLineLength = CustomDimension.MiddleLineLength.NORMAL;
                        setDimesionSatelliteMiddle();
                    }
                    if (position == 3) {
                        setDimesionSatelliteBelowMiddle();
                    }
                    break;
                case 4:
                    // Four entries: two satellites on the same row, one at each edge.
                    if (position == 2) {
                        setDimesionSatelliteLeft();
                    } else if (position == 3) {
                        setDimesionSatelliteRight();
                    } else {
                        NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "No action required");
                    }
                    break;
                case 5:
                    // Five entries: left, middle and right satellites; LONG pushes the middle one
                    // 60 px below its neighbours.
                    if (position == 2) {
                        setDimesionSatelliteLeft();
                    } else if (position == 3) {
                        middleLineLength = CustomDimension.MiddleLineLength.LONG;
                        setDimesionSatelliteMiddle();
                    } else if (position == 4) {
                        setDimesionSatelliteRight();
                    } else {
                        NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "No action required");
                    }
                    break;
                case 6:
                    if (position == 2) {
                        setDimesionSatelliteLeft();
                    } else if (position == 3) {
                        setDimesionSatelliteRight();
                    } else if (position == 4) {
                        setDimesionSatelliteBelowLeft();
                    } else {
                        NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "No action required");
                    }
                    break;
                case 7:
                    if (position == 2) {
                        setDimesionSatelliteLeft();
                    } else if (position == 3) {
                        setDimesionSatelliteRight();
                    } else if (position == 4) {
                        setDimesionSatelliteBelowRight();
                    } else {
                        NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "No action required");
                    }
                    break;
                case 8:
                    if (position == 2) {
                        setDimesionSatelliteMiddle();
                    } else if (position == 3) {
                        setDimesionSecondLevelSatelliteLeft();
                    } else if (position == 4) {
                        setDimesionSecondLevelSatelliteRight();
                    } else {
                        NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "No action required");
                    }
                    break;
                default:
                    NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "setPoints: default case called, no action available.");
                    break;
            }
        }
    }

    /**
     * This method assign the value for drawing isp device icon
     */
    private void setISPDimesion() {
        // Centres the icon on width/2 using the sample's width, while endPoint adds the width of
        // the last bitmap renderView produced, which can be another entry's card.
        customDimension.startPoint = ((float) width / 2) - (bitMapShow.getWidth() / 2f);
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        // Fixed 30 px top margin; the router row starts at this icon's bottom plus lineHeight.
        customDimension.topPoint = 30;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        ispRegion = new Region((int) customDimension.startPoint, (int) customDimension.topPoint, (int) customDimension.endPoint, (int) customDimension.bottomPoint);
    }

    /**
     * This method assign the value for drawing Router device icon
     */
    private void setRouterDimesion() {
        customDimension.startPoint = ((float) width / 2) - (bitMapShow.getWidth() / 2f);
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        // endTopPositionNetworkISPImage is written by drawISPTopLayout earlier in the same pass,
        // so position 0 must be drawn before this runs.
        customDimension.topPoint = endTopPositionNetworkISPImage + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        routerRegion = new Region((int) customDimension.startPoint, (int) customDimension.topPoint, (int) customDimension.endPoint, (int) customDimension.bottomPoint);
    }

    /**
     * Centred icon below the first satellite, joined by a vertical line at width/2 from that
     * satellite's bottom.
     */
    private void setDimesionSatelliteBelowMiddle() {
        customDimension.startPoint = ((float) width / 2) - (bitMapShow.getWidth() / 2f);
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        customDimension.topPoint = endTopPositionFirstSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        customDimension.lineStartPoint = (float) width / 2;
        customDimension.lineEndPoint = (float) width / 2;
        customDimension.lineTopPoint = endTopPositionFirstSatellite;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Centred satellite below the router; its link is a vertical line at width/2 from the router's
     * bottom down lineHeight to the icon's top.
     */
    private void setDimesionSatelliteMiddle() {
        customDimension.startPoint = ((float) width / 2) - (bitMapShow.getWidth() / 2f);
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        customDimension.topPoint = endTopPositionRouterImage + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        customDimension.lineStartPoint = (float) width / 2;
        customDimension.lineEndPoint = (float) width / 2;
        customDimension.lineTopPoint = endTopPositionRouterImage;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
        // LONG stretches the line by 60 px and moves the icon down with it; with router bottom 500
        // and lineHeight 133, line end and icon top become 693 instead of 633.
        if (middleLineLength != null && middleLineLength == CustomDimension.MiddleLineLength.LONG) {
            int margin = 60;
            customDimension.lineBottomPoint = customDimension.lineBottomPoint + margin;
            customDimension.topPoint = customDimension.topPoint + margin;
            customDimension.bottomPoint = customDimension.bottomPoint + margin;
        }
    }

    /**
     * Icon at the left edge; its line runs diagonally from 30 px left of centre at the router's
     * bottom to the icon's horizontal centre at its top.
     */
    private void setDimesionSatelliteLeft() {
        customDimension.startPoint = 0;
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        customDimension.topPoint = endTopPositionRouterImage + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        // With width 1040 and a 200 px wide sample the line goes from x 490 to x 100.
        customDimension.lineStartPoint = ((float) width / 2) - 30;
        customDimension.lineEndPoint = (float) bitMapShow.getWidth() / 2;
        customDimension.lineTopPoint = endTopPositionRouterImage;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Mirror of the left placement: the icon's right side meets width and the line starts 30 px
     * right of centre.
     */
    private void setDimesionSatelliteRight() {
        // With width 1040 and a 200 px sample the icon starts at x 840 and its line runs from x
        // 550 to x 940.
        customDimension.startPoint = width - bitMapShow.getWidth();
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        customDimension.topPoint = endTopPositionRouterImage + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        customDimension.lineStartPoint = ((float) width / 2) + 30;
        customDimension.lineEndPoint = width - ((float) bitMapShow.getWidth() / 2);
        customDimension.lineTopPoint = endTopPositionRouterImage;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Icon at the left edge under the first satellite, joined by a vertical line through the
     * icon's centre.
     */
    private void setDimesionSatelliteBelowLeft() {
        customDimension.startPoint = 0;
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        customDimension.topPoint = endTopPositionFirstSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        customDimension.lineStartPoint = (float) bitMapShow.getWidth() / 2;
        customDimension.lineEndPoint = (float) bitMapShow.getWidth() / 2;
        customDimension.lineTopPoint = endTopPositionFirstSatellite;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Icon at the right edge under the second satellite, joined by a vertical line through the
     * icon's centre.
     */
    private void setDimesionSatelliteBelowRight() {
        customDimension.startPoint = width - bitMapShow.getWidth();
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        customDimension.topPoint = endTopPositionSecondSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        customDimension.lineStartPoint = width - ((float) bitMapShow.getWidth() / 2);
        customDimension.lineEndPoint = width - ((float) bitMapShow.getWidth() / 2);
        customDimension.lineTopPoint = endTopPositionSecondSatellite;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Left icon one row below the first satellite; the line runs from 30 px left of centre down to
     * the icon's top, which equals lineTopPoint plus lineHeight.
     */
    private void setDimesionSecondLevelSatelliteLeft() {
        customDimension.startPoint = 0;
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        customDimension.topPoint = endTopPositionFirstSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        customDimension.lineStartPoint = ((float) width / 2) - 30;
        customDimension.lineEndPoint = (float) bitMapShow.getWidth() / 2;
        customDimension.lineTopPoint = endTopPositionFirstSatellite;
        customDimension.lineBottomPoint = customDimension.topPoint;
    }

    /**
     * Right-hand counterpart one row below the first satellite, with the line starting 30 px right
     * of centre.
     */
    private void setDimesionSecondLevelSatelliteRight() {
        customDimension.startPoint = width - bitMapShow.getWidth();
        customDimension.endPoint = customDimension.startPoint + bitMap.getWidth();
        customDimension.topPoint = endTopPositionFirstSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShow.getHeight();
        customDimension.lineStartPoint = ((float) width / 2) + 30;
        customDimension.lineEndPoint = width - ((float) bitMapShow.getWidth() / 2);
        customDimension.lineTopPoint = endTopPositionFirstSatellite;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Picks the drawing step by list position, not by drawCase: 0 internet, 1 router, 2 to 4
     * satellites; entries past index 4 are only logged.
     */
    private void callCaseSwich(Extender extender, int caseDrawLayout, Canvas canvas) {
        switch (caseDrawLayout) {
            case 0:
                drawISPTopLayout(extender, canvas);
                break;
            case 1:
                drawLineRouterLayout(extender, canvas);
                break;
            case 2:
                drawFirstLineSatellite(extender, canvas);
                break;
            case 3:
                drawSecondLineSatellite(extender, canvas);
                break;
            case 4:
                drawThirdLineSatellite(extender, canvas);
                break;
            default:
                NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "callCaseSwich: default case called, no action available.");
                break;
        }
    }

    /**
     * This method draw the ISP layout.
     *
     * @param canvas draw method will be auto called on invalidation of the view.
     */
    private void drawISPTopLayout(Extender extender, Canvas canvas) {
        // The card is rendered afresh on every draw; the local shadows the field, but renderView
        // has already stored the same bitmap there.
        Bitmap bitMap = renderView(extender);
        // Saved for the router's top and for the ISP-to-router line.
        endTopPositionNetworkISPImage = customDimension.bottomPoint;
        canvas.drawBitmap(bitMap, customDimension.startPoint, customDimension.topPoint, paint);
    }

    /**
     * This method draw the Router layout
     *
     * @param canvas draw method will be auto called on invalidation of the view.
     */
    private void drawLineRouterLayout(Extender extender, Canvas canvas) {
        Bitmap bitMap = renderView(extender);
        // Saved so the satellite rows can start from the router's bottom.
        endTopPositionRouterImage = customDimension.bottomPoint;
        // LTE models hand the ISP-to-router link to the activity with all four paints; other
        // models get one solid vertical line at width/2 from the ISP's bottom to the router's top.
        if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
            ((TopologyActivity) context).setLineBetweenISPandRouter(canvas, width, endTopPositionNetworkISPImage, paint, dottedPaint, transparentPaint, transparentDottedPaint);
        } else {
            canvas.drawPath(((TopologyActivity) context).getPathToShow((float) width / 2, endTopPositionNetworkISPImage, (float) width / 2, customDimension.topPoint), paint); // ISP bottom line
        }
        canvas.drawBitmap(bitMap, customDimension.startPoint, customDimension.topPoint, paint);
    }

    /**
     * This method draw the first satellite layout
     *
     * @param canvas draw method will be auto called on invalidation of the view.
     */
    private void drawFirstLineSatellite(Extender extender, Canvas canvas) {
        Bitmap bitMap = renderView(extender);
        // Recorded for placements that hang below the first satellite.
        endTopPositionFirstSatellite = customDimension.bottomPoint;
        // The link is drawn before the icon, so the icon is painted on top where they meet.
        drawLineConnectedToSatellite(canvas, ((TopologyActivity) context).getPathToShow(customDimension.lineStartPoint, customDimension.lineTopPoint, customDimension.lineEndPoint, customDimension.lineBottomPoint));
        canvas.drawBitmap(bitMap, customDimension.startPoint, customDimension.topPoint, paint);
        // Hit box from the icon box truncated to whole pixels; onTouch maps it to detail screen 2.
        firstSatelliteRegion = new Region((int) customDimension.startPoint, (int) customDimension.topPoint, (int) customDimension.endPoint, (int) customDimension.bottomPoint);
    }

    /**
     * This method draw the second satellite layout
     *
     * @param canvas draw method will be auto called on invalidation of the view.
     */
    private void drawSecondLineSatellite(Extender extender, Canvas canvas) {
        Bitmap bitMap = renderView(extender);
        // Recorded for the placement below the right-hand satellite.
        endTopPositionSecondSatellite = customDimension.bottomPoint;
        drawLineConnectedToSatellite(canvas, ((TopologyActivity) context).getPathToShow(customDimension.lineStartPoint, customDimension.lineTopPoint, customDimension.lineEndPoint, customDimension.lineBottomPoint));
        canvas.drawBitmap(bitMap, customDimension.startPoint, customDimension.topPoint, paint);
        // onTouch maps this hit box to detail screen 3.
        secondSatelliteRegion = new Region((int) customDimension.startPoint, (int) customDimension.topPoint, (int) customDimension.endPoint, (int) customDimension.bottomPoint);
    }

    /**
     * This method draw the third satellite layout
     *
     * @param canvas draw method will be auto called on invalidation of the view.
     */
    private void drawThirdLineSatellite(Extender extender, Canvas canvas) {
        Bitmap bitMap = renderView(extender);
        drawLineConnectedToSatellite(canvas, ((TopologyActivity) context).getPathToShow(customDimension.lineStartPoint, customDimension.lineTopPoint, customDimension.lineEndPoint, customDimension.lineBottomPoint));
        canvas.drawBitmap(bitMap, customDimension.startPoint, customDimension.topPoint, paint);
        // onTouch maps this hit box to detail screen 4.
        thirdSatelliteRegion = new Region((int) customDimension.startPoint, (int) customDimension.topPoint, (int) customDimension.endPoint, (int) customDimension.bottomPoint);
    }

    /**
     * This will draw the connected line between devices
     *
     * @param canvas       draw method will be auto called on invalidation of the view.
     * @param pathShowLine will contain the path for normal lines.
     */
    public void drawLineConnectedToSatellite(@NonNull Canvas canvas, @NonNull Path pathShowLine) {
        // Every satellite link uses the dashed white paint.
        canvas.drawPath(pathShowLine, dottedPaint);
    }

    /**
     * Inflates the device card, fills it from the entry, scales its image and rasterises the whole
     * card, storing the result in bitMap as well; if no inflater is available the previous bitMap
     * is returned unchanged.
     */
    @SuppressLint("SetTextI18n")
    private Bitmap renderView(Extender extender) {
        // Inflate the custom layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflated with the root view for layout parameters but not attached, so the card
            // exists only to be drawn into a bitmap.
            @SuppressLint("InflateParams") View customLayout = inflater.inflate(R.layout.list_item_connected_satellite_route, (ViewGroup) getRootView(), false);
            ImageView imageView = customLayout.findViewById(R.id.imageViewRouter);
            TextView tvNetworkName = customLayout.findViewById(R.id.tvNetworkName);
            TextView tvRouter = customLayout.findViewById(R.id.tvRouter);
            TextView tvCountAttachedDevices = customLayout.findViewById(R.id.tvCountAttachedDevices);
            TextView drawCircle = customLayout.findViewById(R.id.drawCircle);
            // The status dot's colour depends on device type, internet state and whether this
            // entry is the device in use.
            drawCircleColor(drawCircle, extender.getDeviceType(), extender.hostAddress, extender.macAddress);
            signalStrengthBarImage = customLayout.findViewById(R.id.iv_signal_strength_bar);
            ethernetImage = customLayout.findViewById(R.id.iv_ethernet_icon);
            // Names over 16 characters are cut to their first 16 and passed to the ellipsis_end
            // string; a 21-character name keeps only 16.
            if (!extender.getDeviceName().isEmpty()) {
                if (extender.getDeviceName().length() > 16) {
                    tvNetworkName.setText(context.getResources().getString(R.string.ellipsis_end, extender.getDeviceName().substring(0, 16)));
                } else {
                    tvNetworkName.setText(extender.getDeviceName());
                }
            } else {
                // Without a device name the model is shown, truncated the same way; a null model
                // is passed straight to setText.
                if(extender.model!=null && extender.model.length() > 16) {
                    tvNetworkName.setText(context.getResources().getString(R.string.ellipsis_end, extender.model.substring(0, 16)));
                }else {
                    tvNetworkName.setText(extender.model);
                }

            }
            // Device type is capped at 12 characters the same way.
            if (extender.getDeviceType().length() > 12) {
                tvRouter.setText(context.getResources().getString(R.string.ellipsis_end, extender.getDeviceType().substring(0, 12)));
            } else {
                tvRouter.setText(extender.getDeviceType());
            }
            // The internet entry overrides the texts set above: type and count cleared, label
            // replaced by the internet string in capitals.
            if (extender.getDeviceType().equalsIgnoreCase("ISP")) {
                tvCountAttachedDevices.setText("");
                tvRouter.setText("");
                imageView.setImageResource(R.drawable.isp_internet_image);
                tvNetworkName.setText(R.string.internet);
                tvNetworkName.setAllCaps(true);
                // For LTE models the signal and Ethernet views stay as inflated and the activity
                // updates the icon while this card's views are the ones held in the fields.
                if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
                    ((TopologyActivity) context).updateLteIcon();
                } else {
                    signalStrengthBarImage.setVisibility(GONE);
                    ethernetImage.setVisibility(GONE);
                }
            } else {
                signalStrengthBarImage.setVisibility(GONE);
                ethernetImage.setVisibility(GONE);
                // The image is looked up from the model through the activity's router status;
                // without a model a generic router image is used.
                if (extender.model !=null && !extender.model.isEmpty()) {
                    imageView.setImageResource(((TopologyActivity) context).routerStatusModel.getRouterHeroImageForNetworkMap(extender.model));
                } else {
                    imageView.setImageResource(R.drawable.non_ntr_router);
                }
            }
            // Needs the chosen drawable to be a BitmapDrawable; the image is capped at one height
            // slot, e.g. 1000 / 5 = 200 px.
            Bitmap imageHero = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            imageView.setImageBitmap(getResizedBitmap(imageHero, height / customDimension.divideHeight));
            // Bitmap of the custom layout
            bitMap = getBitmapFromView(customLayout);
        }
        return bitMap;
    }

    /**
     * Scales keeping the aspect ratio: portrait images get height maxHeight, landscape ones width
     * maxHeight (halved on displays of 6.5 inches or more); 400x200 with maxHeight 200 gives
     * 200x100, or 100x50 on a large display, and 200x400 gives 100x200.
     */
    @NonNull
    public Bitmap getResizedBitmap(@NonNull Bitmap bitMapTem, int maxHeight) {
        try {
            widthBitMap = bitMapTem.getWidth();
            heightBitMap = bitMapTem.getHeight();
            float bitmapRatio = (float) widthBitMap / (float) heightBitMap;
            // A square image, ratio exactly 1, takes the portrait branch.
            if (bitmapRatio > 1) {
                // Landscape
                widthBitMap = maxHeight;
                if (getScreenDimension() >= 6.5) {
                    widthBitMap = widthBitMap / 2;
                }
                heightBitMap = (int) (widthBitMap / bitmapRatio);
            } else {
                // Portrait
                heightBitMap = maxHeight;
                widthBitMap = (int) (heightBitMap * bitmapRatio);
            }
            // filter false scales without bilinear filtering.
            return Bitmap.createScaledBitmap(bitMapTem, widthBitMap, heightBitMap, false);
        } catch (Exception e) {
            // Any failure, such as a zero target size, is logged and the original bitmap is
            // returned unscaled.
            NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "There in getResizedBitmap has Expection :", e);
        }
        return bitMapTem;
    }

    /**
     * Stroke-only paint 8 px wide; the dashed variant repeats 10 px on, 20 px off.
     */
    @NonNull
    public Paint getPaintObject(boolean isDotted, int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        if (isDotted) {
            paint.setPathEffect(new DashPathEffect(new float[]{10, 20, 10, 20}, 0));
        }
        return paint;
    }

    /**
     * Acts only on ACTION_UP; the first region containing the point, router first then satellites
     * in order, picks detail screen 1 to 4, matching list positions.
     */
    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        int touchedX = (int) event.getX();
        int touchedY = (int) event.getY();
        // Touches on the ISP icon open nothing
        if (event.getAction() == MotionEvent.ACTION_UP && !ispRegion.contains(touchedX, touchedY)) {
            // Regions from an earlier draw stay set, since nothing here clears them.
            if (routerRegion != null && routerRegion.contains(touchedX, touchedY)) {
                ((TopologyActivity) context).openDetailScreen(1);
            } else {
                if (firstSatelliteRegion != null && firstSatelliteRegion.contains(touchedX, touchedY)) {
                    ((TopologyActivity) context).openDetailScreen(2);
                } else if (secondSatelliteRegion != null && secondSatelliteRegion.contains(touchedX, touchedY)) {
                    ((TopologyActivity) context).openDetailScreen(3);
                } else if (thirdSatelliteRegion != null && thirdSatelliteRegion.contains(touchedX, touchedY)) {
                    ((TopologyActivity) context).openDetailScreen(4);
                } else {
                    NtgrLogger.ntgrLog(CustomNetworkMapRenderExt.class.getSimpleName(), "No action required");
                }
            }
        }
        // Always consumes the event, so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * This method set the color for the device icon by device type i.e. Router, Satellite, ISP
     *
     * @param drawCircle   This parameter is text view which contain the background of the circle.
     * @param macAddress   MacAddress of the device.
     * @param hostAddress  Host address of the device.
     * @param deviceIsType Device type from the current icon image.
     */
    public void drawCircleColor(@NonNull TextView drawCircle, @NonNull String deviceIsType, @NonNull String hostAddress, @NonNull String macAddress) {
        // Router: green when routerStatusModel reports internet, grey otherwise; ISP: always
        // green.
        if (deviceIsType.equalsIgnoreCase("ROUTER")) {
            drawCircle.setBackground(routerStatusModel.internetAvailable ? ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_green, context.getTheme()) : ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_grey, context.getTheme()));
        } else if (deviceIsType.equalsIgnoreCase("ISP")) {
            drawCircle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_green, context.getTheme()));
        } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
            if (hostAddress.equalsIgnoreCase(RouterBaseSoapService.getAddress()) || UtilityMethods.isMacAddressMatchedForExt(routerStatusModel, macAddress)) {
                drawCircle.setBackground(routerStatusModel.internetAvailable ? ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_green, context.getTheme()) : ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_grey, context.getTheme()));
            } else {
                drawCircle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_grey, context.getTheme()));
            }
        } else {
            drawCircle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_grey, context.getTheme()));
        }
    }

    /**
     * Returns the Ethernet view of the most recently inflated card.
     */
    public @NonNull ImageView getEthernetImage() {
        return ethernetImage;
    }

    public @NonNull ImageView getSignalStrengthBarImage() {
        return signalStrengthBarImage;
    }

    /**
     * this method is used to calculate the screen dimension.
     *
     * @return double value of screen diamention.
     */
    private double getScreenDimension() {
        // Diagonal size in inches from pixel counts over densityDpi, needing a TopologyActivity
        // for the window manager; 1080x2340 at 420 dpi gives sqrt(2.571^2 + 5.571^2) ≈ 6.14, below
        // the 6.5 threshold in getResizedBitmap.
        DisplayMetrics dm = new DisplayMetrics();
        ((TopologyActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / (double) dm.densityDpi, 2);
        double y = Math.pow(dm.heightPixels / (double) dm.densityDpi, 2);
        return Math.sqrt(x + y);
    }
}
