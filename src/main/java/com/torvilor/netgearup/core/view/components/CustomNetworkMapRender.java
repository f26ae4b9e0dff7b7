/*
 * Draws a network topology map on a custom view: list entry 0 is the internet source, entry 1 the
 * router and entries 2 to 4 satellites, each shown as an inflated card captured to a bitmap and
 * joined by solid or dashed lines. onMeasure builds the paints, picks a layout case from the list
 * size and the parent MAC links, reorders the list to fit that case and renders the router card
 * once so its size is known. onDraw then walks the list in index order: a setDimesion method
 * writes each entry's coordinates into the shared customDimension, and the matching draw method
 * reads them, draws, and saves the card's bottom edge for the entries placed below it. A tap
 * released inside a card's stored region asks the hosting TopologyActivity, which the context must
 * be, to open the detail screen for that list index.
 */
package com.torvilor.netgearup.core.view.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.orbi.view.TopologyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomNetworkMapRender extends View implements View.OnTouchListener {
    /**
     * Side effects of getResizedBitmap: the width and height of the last scaled card image.
     */
    int widthBitMap = 0, heightBitMap = 0;
    /**
     * After divideHeightWidth both fields hold the same router card bitmap, because renderView
     * returns the bitMap it just stored; later renders replace only bitMap, whose width the
     * placement methods read as the card width.
     */
    private Bitmap bitMap, bitMapShow; // Bitmap used for store view and Bitmap used for resize and show
    /**
     * Solid and dashed strokes in white and in the transparent_white_60 colour, built in
     * initValues; the transparent pair is only passed to the activity for the LTE connector.
     */
    private Paint paint, dottedPaint, transparentPaint, transparentDottedPaint;
    /**
     * Entries in draw order: index 0 internet source, 1 router, 2 to 4 satellites;
     * divideHeightWidth may reorder it in place.
     */
    private ArrayList<Satellite> satelliteArrayList;
    /**
     * Each instance owns its object, created in the constructor. All placement methods write into
     * it and the draw methods read it straight after.
     */
    private CustomDimension customDimension;
    private int width, height;
    /**
     * Bottom edges of cards already drawn, saved by the draw methods and read when the next row is
     * placed, so they hold the right values only when entries are drawn in index order.
     */
    private float endTopPositionNetworkISPImage = 0.0F, endTopPositionRouterImage = 0.0F, endTopPositionFirstSatellite = 0.0F, endTopPositionSecondSatellite = 0.0F;
    /**
     * Layout case set in divideHeightWidth: 1 router only, 2 one satellite, 3 a chain of two, 4
     * two side by side, 5 three side by side, 6 and 7 two side by side with a third under the left
     * or right one, 8 one satellite with two below it; 0 means no case has been chosen.
     */
    private int drawCase = 0;
    private Context context;
    /**
     * Touch areas of the drawn cards in view coordinates, replaced on each draw pass and tested in
     * order by onTouch.
     */
    private Region routerRegion,
            firstSatelliteRegion, secondSatelliteRegion, thirdSatelliteRegion, ispRegion;
    /**
     * Views from the most recently inflated card, replaced by every renderView call and exposed by
     * the getters at the end.
     */
    private ImageView signalStrengthBarImage, ethernetImage;
    /**
     * When true, each onDraw ends by requesting another draw.
     */
    boolean isRefresh;
    private RouterStatusModel routerStatusModel;
    /**
     * Set by setPoints before setDimesionSatelliteMiddle runs; LONG moves the middle card and its
     * line down by 60 px.
     */
    private CustomDimension.MiddleLineLength middleLineLength;

    /**
     * The list must be an ArrayList because it is cast and kept as the same object, so the
     * reordering done while measuring also changes the caller's list. Only this constructor sets
     * the list, the model and the dimension object that measuring and drawing read.
     */
    public CustomNetworkMapRender(@NonNull final Context context, @NonNull List<Satellite> satelliteArrayList,
                                  boolean isRefresh, @NonNull RouterStatusModel routerStatusModel) {
        super(context);
        this.context = context;
        // Keeps onDraw enabled for this view.
        setWillNotDraw(false);
        this.satelliteArrayList = (ArrayList<Satellite>) satelliteArrayList;
        customDimension = new CustomDimension();
        this.isRefresh = isRefresh;
        this.routerStatusModel = routerStatusModel;
    }

    /**
     * Layout-inflation constructor; it sets none of the fields that onMeasure and onDraw read.
     */
    public CustomNetworkMapRender(@NonNull final Context context, @NonNull AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Measuring with UNSPECIFIED lets the card take its natural size, and layout has to run before
     * draw so the children have positions; the result is an ARGB_8888 snapshot of exactly that
     * measured size.
     */
    @NonNull
    public Bitmap getBitmapFromView(@NonNull View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Placement and drawing alternate per entry because setPoints writes into the single
     * customDimension object and the draw call has to read it before the next entry overwrites it;
     * index order matters too, since lower rows read bottom edges saved by the rows above.
     */
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        for (int index = 0; index < satelliteArrayList.size(); index++) {
            setPoints(index);
            callCaseSwich(satelliteArrayList.get(index), index, canvas);
        }
        // Registers this view as its own touch listener; the same listener is set again on every
        // draw.
        setOnTouchListener(this);
        // With isRefresh set this schedules the next frame, so the map keeps redrawing and
        // re-inflating every card while the flag stays true.
        if (isRefresh) {
            invalidate();
        }
    }

    /**
     * Frees both card bitmaps; they can be the same object, and the isRecycled check in
     * releaseBitMap skips the second recycle in that case.
     */
    public void releaseBitmapMemory() {
        releaseBitMap(bitMap);
        releaseBitMap(bitMapShow);
    }

    private void releaseBitMap(Bitmap bitMap) {
        try {
            if (bitMap != null) {
                if (!bitMap.isRecycled()) {
                    bitMap.recycle();
                }
            }
        } catch (Exception exception) {
            NtgrLogger.ntgrLog("CustomNetworkMapRender", "Exception in releaseBitMap recycle() ", exception);
        }
    }

    /**
     * Stores the three layout ratios: divideHeight splits the height into bands whose size also
     * caps each card image, numberDeviceColumn counts the bands taken by cards, and numberOfLines
     * counts the connector gaps that share the rest.
     */
    private void divideLayout(int divideHeight, int numberDeviceColumn, int numberOfLines) {
        customDimension.divideHeight = divideHeight;
        customDimension.numberDeviceColumn = numberDeviceColumn;
        customDimension.numberOfLines = numberOfLines;
    }

    private void initValues(final int width, final int height) {
        this.width = width;
        // Ten pixels are kept back from the measured height for every later calculation; calling
        // this again with the stored height lowers it by another 10.
        this.height = height - 10;
        // All four paints share the stroke style and width and differ only in colour and dash.
        paint = getPaintObject(false, context.getResources().getColor(R.color.white));
        dottedPaint = getPaintObject(true, context.getResources().getColor(R.color.white));
        transparentPaint = getPaintObject(false, context.getResources().getColor(R.color.transparent_white_60));
        transparentDottedPaint = getPaintObject(true, context.getResources().getColor(R.color.transparent_white_60));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthForISP = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMax = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMax = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full size offered by the parent, whatever the measure mode.
        setMeasuredDimension(widthMax, heightMax);
        // Paints and height have to exist before divideHeightWidth, which uses the height to size
        // cards and connector gaps.
        initValues(widthMax, heightMax);
        divideHeightWidth();
        invalidate();
    }

    /**
     * Chooses drawCase from the list size and from which satellites have the router at index 1 as
     * parent, reorders entries so each index fits its placement, then sets the layout ratios and
     * the connector gap height. The swaps leave a list that none of the checks would swap again,
     * so repeated measure passes keep the same order.
     */
    private void divideHeightWidth() {
        // With fewer than 2 or more than 5 entries none of the branches runs, and drawCase and the
        // ratios keep their earlier values.
        if (satelliteArrayList.size() >= 2) {
            if (satelliteArrayList.size() == 2) {
                drawCase = 1;
                divideLayout(4, 0, 4);
            } else if (satelliteArrayList.size() == 3) {
                drawCase = 2;
                divideLayout(5, 3, 2);
            } else if (satelliteArrayList.size() == 4) {
                // Counts satellites at indexes 2 and 3 whose parent MAC equals the router's MAC,
                // ignoring case.
                int count = 0;
                for (int index = 2; index < satelliteArrayList.size(); index++) {
                    final Satellite choild = satelliteArrayList.get(index);
                    if (satelliteArrayList.get(1).getMacAddress().equalsIgnoreCase(choild.getParentMac())) {
                        count++;
                    }
                }
                // Both under the router gives case 4, side by side. Otherwise case 3 stacks them,
                // and when index 2 is not the router's child the pair swaps, so index 2 draws
                // directly under the router and index 3 below it.
                if (count == 2) { //both satellite connected to router
                    drawCase = 4;
                    divideLayout(5, 3, 2);
                } else {
                    drawCase = 3;
                    divideLayout(6, 4, 4);
                    //swap when the device at index 2 is not a child of the router
                    if (!satelliteArrayList.get(1).getMacAddress().equalsIgnoreCase(satelliteArrayList.get(2).getParentMac())) {
                        Collections.swap(satelliteArrayList, 2, 3);
                    }
                }
            } else if (satelliteArrayList.size() == 5) {
                // Same count over indexes 2 to 4.
                int count = 0;
                for (int index = 2; index < satelliteArrayList.size(); index++) {
                    final Satellite choild = satelliteArrayList.get(index);
                    if (satelliteArrayList.get(1).getMacAddress().equalsIgnoreCase(choild.getParentMac())) {
                        count++;
                    }
                }
                // All three under the router gives case 5, one row of three.
                if (count == 3) { //all three satellite connected to router
                    drawCase = 5;
                    divideLayout(5, 3, 2);
                } else {
                    divideLayout(5, 4, 3);
                    // two satellite connected to router
                    if (count == 2) {
                        // swap when first satellite not connected to router
                        if (!satelliteArrayList.get(1).getMacAddress().equalsIgnoreCase(satelliteArrayList.get(2).getParentMac())) {
                            // With two router children the satellite whose parent is not the
                            // router moves to index 4, so indexes 2 and 3 fill the left and right
                            // slots; for example parents at indexes 2 to 4 of other, router,
                            // router swap 2 and 4, and router, other, router swap 3 and 4, both
                            // ending as router, router, other.
                            Collections.swap(satelliteArrayList, 2, 4);
                            // swap when second satellite not connected to router
                        } else if (!satelliteArrayList.get(1).getMacAddress().equalsIgnoreCase(satelliteArrayList.get(3).getParentMac())) {
                            Collections.swap(satelliteArrayList, 3, 4);
                        } else {
                            NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
                        }
                        //check last satellite is child of first satellite
                        if (satelliteArrayList.get(2).getMacAddress().equalsIgnoreCase(satelliteArrayList.get(4).getParentMac())) {
                            // Index 4 hanging under the satellite at index 2 gives case 6, placed
                            // below the left card; otherwise case 7 places it below the right
                            // card.
                            drawCase = 6;
                        } else {
                            drawCase = 7;
                        }
                    } else {
                        // With one router child or none, case 8 draws index 2 in the middle with
                        // two cards below it, so the router's child, if there is one, is swapped
                        // into index 2.
                        drawCase = 8;
                        if (satelliteArrayList.get(1).getMacAddress().equalsIgnoreCase(satelliteArrayList.get(3).getParentMac())) {
                            Collections.swap(satelliteArrayList, 2, 3);
                        } else if (satelliteArrayList.get(1).getMacAddress().equalsIgnoreCase(satelliteArrayList.get(4).getParentMac())) {
                            Collections.swap(satelliteArrayList, 2, 4);
                        } else {
                            NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
                        }
                    }
                }

            } else {
                NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
            }
        }
        int lineSpace;
        // Cases 2, 4 and 5 keep all satellites in one row and use whole bands with integer
        // division; the other cases take half a band less for cards. With height 1000: case 2 (5,
        // 3, 2) gives 1000 - 200 * 3 = 400 and a line height of 200; case 3 (6, 4, 4) gives
        // (int)(1000 - 166.67 * 3.5) = 416 and 104 per line; case 1 (4, 0, 4) gives 1000 + 125 =
        // 1125 and 281.25.
        if (drawCase != 2 && drawCase != 4 && drawCase != 5) {
            lineSpace = (int) (height - (float) height / customDimension.divideHeight * (customDimension.numberDeviceColumn - 0.5));
        } else {
            lineSpace = height - height / customDimension.divideHeight * customDimension.numberDeviceColumn;
        }
        customDimension.lineHeight = (float) lineSpace / customDimension.numberOfLines;
        // Renders the router card now so placement can use its width and height before the first
        // draw; this also leaves bitMap pointing at the same bitmap.
        bitMapShow = renderView(satelliteArrayList.get(1));
    }

    /**
     * Indexes 0 and 1 always get the internet and router placements; for satellites drawCase picks
     * each index's placement, and an index a case has no slot for sets nothing, leaving
     * customDimension as the previous entry left it.
     */
    private void setPoints(int index) {
        if (index == 0) {
            setISPDimesion();
        } else if (index == 1) {
            setRouterDimesion();
        } else {
            switch (drawCase) {
                case 2:
                    if (index == 2) {
                        middleLineLength = CustomDimension.MiddleLineLength.NORMAL;
                        setDimesionSatelliteMiddle();
                    }
                    break;
                case 3:
                    if (index == 2) {
                        middleLineLength = CustomDimension.MiddleLineLength.NORMAL;
                        setDimesionSatelliteMiddle();
                    }
                    if (index == 3) {
                        setDimesionSatelliteBelowMiddle();
                    }
                    break;
                case 4:
                    if (index == 2) {
                        setDimesionSatelliteLeft();
                    } else if (index == 3) {
                        setDimesionSatelliteRight();
                    } else {
                        NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
                    }
                    break;
                case 5:
                    if (index == 2) {
                        setDimesionSatelliteLeft();
                    } else if (index == 3) {
                        // The middle card of three gets the long line so it sits 60 px lower than
                        // the two side cards.
                        middleLineLength = CustomDimension.MiddleLineLength.LONG;
                        setDimesionSatelliteMiddle();
                    } else if (index == 4) {
                        setDimesionSatelliteRight();
                    } else {
                        NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
                    }
                    break;
                case 6:
                    if (index == 2) {
                        setDimesionSatelliteLeft();
                    } else if (index == 3) {
                        setDimesionSatelliteRight();
                    } else if (index == 4) {
                        setDimesionSatelliteBelowLeft();
                    } else {
                        NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
                    }
                    break;
                case 7:
                    if (index == 2) {
                        setDimesionSatelliteLeft();
                    } else if (index == 3) {
                        setDimesionSatelliteRight();
                    } else if (index == 4) {
                        setDimesionSatelliteBelowRight();
                    } else {
                        NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
                    }
                    break;
                case 8:
                    if (index == 2) {
                        setDimesionSatelliteMiddle();
                    } else if (index == 3) {
                        setDimesionSecondLevelSatelliteLeft();
                    } else if (index == 4) {
                        setDimesionSecondLevelSatelliteRight();
                    } else {
                        NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
                    }
                    break;
                default:
                    NtgrLogger.ntgrLog("CustomNetworkMapRender", "setPoints: default case called, no action available.");
                    break;
            }
        }
    }

    /**
     * Centres the internet card using the router card's width and places it 30 px from the top;
     * its right edge and touch region use the width of the most recently rendered card instead,
     * which right after a measure pass is the router card.
     */
    private void setISPDimesion() {
        int bitMapWidth = 0, bitMapShowWidth = 0, bitMapShowHeight = 0;
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        if (bitMapShow != null) {
            bitMapShowWidth = bitMapShow.getWidth();
            bitMapShowHeight = bitMapShow.getHeight();
        }
        // With width 1080 and a 300 px router card the card starts at 540 - 150 = 390.
        customDimension.startPoint = (width / 2.0F) - ((float) bitMapShowWidth / 2);
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;
        customDimension.topPoint = 30.0F;
        customDimension.bottomPoint = customDimension.topPoint + bitMapShowHeight;

        ispRegion = new Region((int) customDimension.startPoint,
                (int) customDimension.topPoint, (int) customDimension.endPoint,
                (int) customDimension.bottomPoint);
    }

    /**
     * Centres the router card one line height below the internet card's bottom edge, saved by
     * drawISPTopLayout for the entry before, and records its touch region.
     */
    private void setRouterDimesion() {
        int bitMapWidth = 0, bitMapHeight = 0;
        if (bitMapShow != null) {
            bitMapWidth = bitMapShow.getWidth();
            bitMapHeight = bitMapShow.getHeight();
        }
        customDimension.startPoint = (width / 2.0F) - ((float) bitMapWidth / 2);
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;
        // With the internet card ending at 230 and a line height of 200, the router card's top is
        // 430.
        customDimension.topPoint = endTopPositionNetworkISPImage + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        routerRegion = new Region((int) customDimension.startPoint,
                (int) customDimension.topPoint, (int) customDimension.endPoint,
                (int) customDimension.bottomPoint);
    }

    /**
     * Second satellite of case 3: centred one line height below the first satellite's bottom edge
     * and joined to it by a vertical line at the view's centre.
     */
    private void setDimesionSatelliteBelowMiddle() {
        int bitMapWidth = 0, bitMapHeight = 0;
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        if (bitMapShow != null) {
            bitMapHeight = bitMapShow.getHeight();
        }
        customDimension.startPoint = (width / 2.0F) - ((float) bitMapWidth / 2);
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;

        customDimension.topPoint = endTopPositionFirstSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        customDimension.lineStartPoint = width / 2.0F;
        customDimension.lineEndPoint = width / 2.0F;
        customDimension.lineTopPoint = endTopPositionFirstSatellite;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Centres a satellite one line height under the router with a vertical connector from the
     * router's bottom edge to the card top; LONG adds 60 px to the line end and to both card
     * edges.
     */
    private void setDimesionSatelliteMiddle() {
        int bitMapWidth = 0, bitMapHeight = 0;
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        if (bitMapShow != null) {
            bitMapHeight = bitMapShow.getHeight();
        }
        customDimension.startPoint = (width / 2.0F) - ((float) bitMapWidth / 2);
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;

        customDimension.topPoint = endTopPositionRouterImage + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        customDimension.lineStartPoint = width / 2.0F;
        customDimension.lineEndPoint = width / 2.0F;
        customDimension.lineTopPoint = endTopPositionRouterImage;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
        if (middleLineLength != null) {
            if (middleLineLength == CustomDimension.MiddleLineLength.LONG) {
                customDimension.lineBottomPoint = customDimension.lineBottomPoint + 60;
                customDimension.topPoint = customDimension.topPoint + 60;
                customDimension.bottomPoint = customDimension.bottomPoint + 60;
            }
        }
    }

    /**
     * Puts the card flush with the left edge one line height under the router; the connector runs
     * diagonally from 30 px left of centre at the router's bottom to the horizontal centre of the
     * card. With width 1080 and a 300 px card the line runs from x 510 to x 150.
     */
    private void setDimesionSatelliteLeft() {
        int bitMapWidth = 0, bitMapHeight = 0;
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        if (bitMapShow != null) {
            bitMapHeight = bitMapShow.getHeight();
        }
        customDimension.startPoint = 0.0F;
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;

        customDimension.topPoint = endTopPositionRouterImage + (customDimension.lineHeight);
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        customDimension.lineStartPoint = (width / 2.0F) - 30.0F;
        customDimension.lineEndPoint = (float) bitMapWidth / 2;
        customDimension.lineTopPoint = endTopPositionRouterImage;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Mirror of the left placement: card flush with the right edge and a line from 30 px right of
     * centre to the card's horizontal centre, for example x 570 to x 930 with width 1080 and a 300
     * px card.
     */
    private void setDimesionSatelliteRight() {
        int bitMapWidth = 0, bitMapHeight = 0;
        if (bitMapShow != null) {
            bitMapHeight = bitMapShow.getHeight();
        }
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        customDimension.startPoint = width - bitMapWidth;
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;

        customDimension.topPoint = endTopPositionRouterImage + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        customDimension.lineStartPoint = (width / 2.0F) + 30.0F;
        customDimension.lineEndPoint = width - (float) bitMapWidth / 2;
        customDimension.lineTopPoint = endTopPositionRouterImage;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Case 6: under the left satellite, using the first satellite's bottom edge, joined by a
     * vertical line at half the card width.
     */
    private void setDimesionSatelliteBelowLeft() {
        int bitMapWidth = 0, bitMapHeight = 0;
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        if (bitMapShow != null) {
            bitMapHeight = bitMapShow.getHeight();
        }
        customDimension.startPoint = 0.0F;
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;

        customDimension.topPoint = endTopPositionFirstSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        customDimension.lineStartPoint = (float) bitMapWidth / 2;
        customDimension.lineEndPoint = (float) bitMapWidth / 2;
        customDimension.lineTopPoint = endTopPositionFirstSatellite;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Case 7: under the right satellite, reading the second satellite's bottom edge; the card
     * starts one router-card width in from the right edge and the vertical line runs at the width
     * minus half the last card's width.
     */
    private void setDimesionSatelliteBelowRight() {
        int bitMapWidth = 0, bitMapHeight = 0, bitMapShowWidth = 0;
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        if (bitMapShow != null) {
            bitMapHeight = bitMapShow.getHeight();
        }
        if (bitMapShow != null) {
            bitMapShowWidth = bitMapShow.getWidth();
        }
        customDimension.startPoint = width - bitMapShowWidth;
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;

        customDimension.topPoint = endTopPositionSecondSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        customDimension.lineStartPoint = width - ((float) bitMapWidth / 2);
        customDimension.lineEndPoint = width - ((float) bitMapWidth / 2);
        customDimension.lineTopPoint = endTopPositionSecondSatellite;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Case 8: below and left of the middle satellite; the line runs from 30 px left of centre at
     * the middle card's bottom edge to this card's top, which equals the line top plus one line
     * height.
     */
    private void setDimesionSecondLevelSatelliteLeft() {
        int bitMapWidth = 0, bitMapHeight = 0;
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        if (bitMapShow != null) {
            bitMapHeight = bitMapShow.getHeight();
        }
        customDimension.startPoint = 0.0F;
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;

        customDimension.topPoint = endTopPositionFirstSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        customDimension.lineStartPoint = (width / 2.0F) - 30.0F;
        customDimension.lineEndPoint = (float) bitMapWidth / 2;
        customDimension.lineTopPoint = endTopPositionFirstSatellite;
        customDimension.lineBottomPoint = customDimension.topPoint;
    }

    /**
     * Right-hand twin of the second-level left placement, with the card starting one router-card
     * width in from the right edge.
     */
    private void setDimesionSecondLevelSatelliteRight() {
        int bitMapWidth = 0, bitMapHeight = 0, bitMapShowWidth = 0;
        if (bitMapShow != null) {
            bitMapShowWidth = bitMapShow.getWidth();
        }
        if (bitMapShow != null) {
            bitMapHeight = bitMapShow.getHeight();
        }
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth();
        }
        customDimension.startPoint = width - bitMapShowWidth;
        customDimension.endPoint = customDimension.startPoint + bitMapWidth;

        customDimension.topPoint = endTopPositionFirstSatellite + customDimension.lineHeight;
        customDimension.bottomPoint = customDimension.topPoint + bitMapHeight;

        customDimension.lineStartPoint = (width / 2.0F) + 30.0F;
        customDimension.lineEndPoint = width - (float) bitMapWidth / 2;
        customDimension.lineTopPoint = endTopPositionFirstSatellite;
        customDimension.lineBottomPoint = customDimension.lineTopPoint + customDimension.lineHeight;
    }

    /**
     * Dispatches by list index to the draw method for that row; the index has to match the one
     * setPoints just used, since both read and write the same customDimension.
     */
    private void callCaseSwich(Satellite device, int position, Canvas canvas) {
        if (paint == null || dottedPaint == null || transparentPaint == null || transparentDottedPaint == null) {
            // Rebuilds missing paints; initValues is handed the stored height, so this path lowers
            // the height by another 10.
            initValues(width, height);
        }
        switch (position) {
            case 0:
                drawISPTopLayout(device, canvas);
                break;
            case 1:
                drawLineRouterLayout(device, canvas);
                break;
            case 2:
                drawFirstLineSatellite(device, canvas);
                break;
            case 3:
                drawSecondLineSatellite(device, canvas);
                break;
            case 4:
                drawThirdLineSatellite(device, canvas);
                break;
            default:
                NtgrLogger.ntgrLog("CustomNetworkMapRender", "callCaseSwich: default case called, no action available.");
        }
    }

    /**
     * Renders the internet card and saves its bottom edge for the router placement that runs next.
     */
    private void drawISPTopLayout(Satellite satellite, Canvas canvas) {
        Bitmap bitMapObj;
        bitMapObj = renderView(satellite);
        endTopPositionNetworkISPImage = customDimension.bottomPoint;
        canvas.drawBitmap(bitMapObj, customDimension.startPoint, customDimension.topPoint, paint);
    }

    /**
     * For LTE models the activity draws the connector between the internet card and the router
     * using all four paints; for others a solid path runs down the centre from the internet card's
     * bottom to the router's top. The connector is drawn before the card so the card covers the
     * end of the line.
     */
    private void drawLineRouterLayout(Satellite satellite, Canvas canvas) {
        Bitmap bitMapObj;
        bitMapObj = renderView(satellite);
        endTopPositionRouterImage = customDimension.bottomPoint;
        if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
            final TopologyActivity topologyActivity = (TopologyActivity) context;
            topologyActivity.setLineBetweenISPandRouter(canvas, width, endTopPositionNetworkISPImage, paint, dottedPaint, transparentPaint,
                    transparentDottedPaint);
        } else {
            canvas.drawPath(((TopologyActivity) context).getPathToShow(width / 2.0F, endTopPositionNetworkISPImage, width / 2.0F, customDimension.topPoint), paint);
        }

        canvas.drawBitmap(bitMapObj, customDimension.startPoint, customDimension.topPoint, paint);
    }

    /**
     * Draws index 2 and saves its bottom edge, which cases 3, 6 and 8 read to place the next row.
     */
    private void drawFirstLineSatellite(Satellite satellite, Canvas canvas) {
        Bitmap bitMapObj;
        bitMapObj = renderView(satellite);
        endTopPositionFirstSatellite = customDimension.bottomPoint;

        Path pathShowLine = ((TopologyActivity) context).getPathToShow(customDimension.lineStartPoint, customDimension.lineTopPoint,
                customDimension.lineEndPoint, customDimension.lineBottomPoint);
        drawLineConnectedToSatellite(canvas, pathShowLine, satellite);
        canvas.drawBitmap(bitMapObj, customDimension.startPoint, customDimension.topPoint, paint);
        firstSatelliteRegion = new Region((int) customDimension.startPoint,
                (int) customDimension.topPoint, (int) customDimension.endPoint,
                (int) customDimension.bottomPoint);
    }

    /**
     * Draws index 3 and saves its bottom edge, which only the below-right placement of case 7
     * reads.
     */
    private void drawSecondLineSatellite(Satellite satellite, Canvas canvas) {
        Bitmap bitMapObj;
        bitMapObj = renderView(satellite);
        endTopPositionSecondSatellite = customDimension.bottomPoint;
        Path pathShowLine = ((TopologyActivity) context).getPathToShow(customDimension.lineStartPoint, customDimension.lineTopPoint,
                customDimension.lineEndPoint, customDimension.lineBottomPoint);
        drawLineConnectedToSatellite(canvas, pathShowLine, satellite);
        canvas.drawBitmap(bitMapObj, customDimension.startPoint, customDimension.topPoint, paint);
        secondSatelliteRegion = new Region((int) customDimension.startPoint,
                (int) customDimension.topPoint, (int) customDimension.endPoint,
                (int) customDimension.bottomPoint);
    }

    /**
     * Draws index 4; nothing is placed under it, so no bottom edge is saved.
     */
    private void drawThirdLineSatellite(Satellite satellite, Canvas canvas) {
        Bitmap bitMapObj;
        bitMapObj = renderView(satellite);
        Path pathShowLine = ((TopologyActivity) context).getPathToShow(customDimension.lineStartPoint, customDimension.lineTopPoint,
                customDimension.lineEndPoint, customDimension.lineBottomPoint);
        drawLineConnectedToSatellite(canvas, pathShowLine, satellite);
        canvas.drawBitmap(bitMapObj, customDimension.startPoint, customDimension.topPoint, paint);
        thirdSatelliteRegion = new Region((int) customDimension.startPoint,
                (int) customDimension.topPoint, (int) customDimension.endPoint,
                (int) customDimension.bottomPoint);
    }

    /**
     * Solid line when the satellite's backhaul type equals the wired_connection_type string,
     * ignoring case; a null or any other type draws a dashed line.
     */
    public void drawLineConnectedToSatellite(@NonNull final Canvas canvas, @NonNull final Path pathShowLine,
                                             @NonNull final Satellite satellite) {
        if (satellite.getBHConnType() != null && satellite.getBHConnType().equalsIgnoreCase(context.getString(R.string.wired_connection_type))) {
            canvas.drawPath(pathShowLine, paint);
        } else {
            canvas.drawPath(pathShowLine, dottedPaint);
        }
    }

    /**
     * Inflates one card layout, fills it from the entry, scales its image to height /
     * divideHeight, captures it as a bitmap and stores that in bitMap. Without an inflater it
     * returns the previous bitMap, which can be null.
     */
    private Bitmap renderView(Satellite satellite) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The root view is passed only so layout parameters resolve; attachToRoot false keeps
            // the card out of the view hierarchy.
            View view = inflater.inflate(R.layout.list_item_connected_satellite_route,
                    (ViewGroup) getRootView(), false);
            ImageView newRouterImage = (ImageView) view.findViewById(R.id.imageViewRouter);
            TextView newNetworkName = (TextView) view.findViewById(R.id.tvNetworkName);
            TextView newRouter = (TextView) view.findViewById(R.id.tvRouter);
            TextView attachedDevice = (TextView) view.findViewById(R.id.tvCountAttachedDevices);
            TextView circleColorTextView = view.findViewById(R.id.drawCircle);
            // The status dot is only set when the device type is known.
            if (satellite.getDeviceType() != null) {
                drawCircleColor(circleColorTextView, satellite.getBHConnStatus(), satellite.getDeviceType());
            }
            LinearLayout linearLayoutView = view.findViewById(R.id.outerLinerLayout);
            signalStrengthBarImage = view.findViewById(R.id.iv_signal_strength_bar);
            ethernetImage = view.findViewById(R.id.iv_ethernet_icon);
            newNetworkName.setAllCaps(false);
            // A product-type check gives the outer layout a different background colour.
            if (ProductTypeUtils.isNighthawk()) {
                linearLayoutView.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            }
            // Names longer than 16 characters are cut to 16 and passed to the ellipsis_end string,
            // so a 20-character name shows its first 16. Without a device name the model name is
            // used under the same rule, and a null model name sets null text.
            if (satellite.getDeviceName() != null && !satellite.getDeviceName().isEmpty()) {
                if (satellite.getDeviceName().length() > 16) {
                    newNetworkName.setText(context.getResources().getString(R.string.ellipsis_end, satellite.getDeviceName().substring(0, 16)));
                } else {
                    newNetworkName.setText(satellite.getDeviceName());
                }
            } else {
                if (satellite.getModelName() != null && satellite.getModelName().length() > 16) {
                    newNetworkName.setText(context.getResources().getString(R.string.ellipsis_end, satellite.getModelName().substring(0, 16)));
                } else {
                    newNetworkName.setText(satellite.getModelName());
                }
            }

            // A positive attached-device count is logged, but the label is cleared in both
            // branches.
            if (StringUtils.parseInt(satellite.getCountAttachedDevice()) > 0) {
                NtgrLogger.ntgrLog("CustomNetworkMapRender", satellite.getCountAttachedDevice());
                attachedDevice.setText("");
            } else {
                attachedDevice.setText("");
            }

            // The device type shown under the name is cut at 12 characters the same way.
            if (satellite.getDeviceType() != null && satellite.getDeviceType().length() > 12) {
                newRouter.setText(context.getResources().getString(R.string.ellipsis_end, satellite.getDeviceType().substring(0, 12)));
            } else {
                newRouter.setText(satellite.getDeviceType());
            }
            final String ispString = "ISP";
            // Entries typed ISP, in any case, get the internet image and an upper-case label with
            // the type and count blanked; for LTE models the activity updates the icons, otherwise
            // both icons are hidden.
            if (ispString.equalsIgnoreCase(satellite.getDeviceType())) {
                attachedDevice.setText("");
                newRouter.setText("");
                newRouterImage.setImageResource(R.drawable.isp_internet_image);
                newNetworkName.setText(R.string.internet);
                newNetworkName.setAllCaps(true);
                if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
                    final TopologyActivity topologyActivity = (TopologyActivity) context;
                    topologyActivity.updateLteIcon();
                } else {
                    signalStrengthBarImage.setVisibility(GONE);
                    ethernetImage.setVisibility(GONE);
                }
            } else {
                // Other devices hide both icons and take their image from the activity's model by
                // model name, passing an empty name when none is set.
                signalStrengthBarImage.setVisibility(GONE);
                ethernetImage.setVisibility(GONE);
                if (satellite.getModelName() != null) {
                    newRouterImage.setImageResource(((TopologyActivity) context).routerStatusModel.getRouterHeroImageForNetworkMap(satellite.getModelName()));
                } else {
                    newRouterImage.setImageResource(((TopologyActivity) context).routerStatusModel.getRouterHeroImageForNetworkMap(""));
                }
            }
            // The image must be a BitmapDrawable for this cast; its longer side is scaled to
            // height / divideHeight, for example 1000 / 5 = 200 px.
            Bitmap srcBitmap = ((BitmapDrawable) newRouterImage.getDrawable()).getBitmap();
            Bitmap requiredBitmap = getResizedBitmap(srcBitmap, height / customDimension.divideHeight);
            newRouterImage.setImageBitmap(requiredBitmap);
            // The snapshot replaces bitMap, which the next placement reads as the card width.
            bitMap = getBitmapFromView(view);
            return bitMap;
        }
        return bitMap;
    }

    /**
     * Scales so the longer side equals maxSize, keeps the aspect ratio and truncates the other
     * side: 400 x 200 with maxSize 200 has ratio 2 and becomes 200 x 100, while 200 x 400 becomes
     * 100 x 200, and a square takes the else branch. Any exception, such as one from a zero target
     * size, returns the original image.
     */
    @NonNull
    public Bitmap getResizedBitmap(@NonNull Bitmap image, int maxSize) {
        try {
            widthBitMap = image.getWidth();
            heightBitMap = image.getHeight();

            float bitmapRatio = (float) widthBitMap / (float) heightBitMap;
            if (bitmapRatio > 1) {
                widthBitMap = maxSize;
                heightBitMap = (int) (widthBitMap / bitmapRatio);
            } else {
                heightBitMap = maxSize;
                widthBitMap = (int) (heightBitMap * bitmapRatio);
            }
            return Bitmap.createScaledBitmap(image, widthBitMap, heightBitMap, false);
        } catch (Exception exception) {
            NtgrLogger.ntgrLog("CustomNetworkMapRender", "There in getResizedBitmap has Expection :", exception);
        }
        return image;
    }

    /**
     * Builds an 8 px stroke paint; the dashed version repeats 10 px on and 20 px off starting at
     * phase 0.
     */
    @NonNull
    public Paint getPaintObject(boolean isdoted, int colorCode) {
        Paint paintObj = new Paint();
        paintObj.setColor(colorCode);
        paintObj.setStyle(Paint.Style.STROKE);
        paintObj.setStrokeWidth(8);
        final float dashWidth = 10;
        final float dashGap = 20;
        if (isdoted) {
            paintObj.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap, dashWidth, dashGap}, 0));
        }
        return paintObj;
    }

    /**
     * Acts only on ACTION_UP but returns true for every event, so the view keeps receiving the
     * gesture up to the release. Regions are tested in order: the internet card does nothing, and
     * the others open the detail screen with their list index, which refers to the list as
     * reordered.
     */
    @Override
    public boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
        int xCoordinate = (int) motionEvent.getX();
        int yCoordinate = (int) motionEvent.getY();
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (ispRegion.contains(xCoordinate, yCoordinate)) {
                // no action thrown for ISP
            } else if (routerRegion != null && routerRegion.contains(xCoordinate, yCoordinate)) {
                final TopologyActivity topologyActivity = (TopologyActivity) context;
                topologyActivity.openDetailScreen(1);
            } else if (firstSatelliteRegion != null && firstSatelliteRegion.contains(xCoordinate, yCoordinate)) {
                final TopologyActivity topologyActivity = (TopologyActivity) context;
                topologyActivity.openDetailScreen(2);
            } else if (secondSatelliteRegion != null && secondSatelliteRegion.contains(xCoordinate, yCoordinate)) {
                final TopologyActivity topologyActivity = (TopologyActivity) context;
                topologyActivity.openDetailScreen(3);
            } else if (thirdSatelliteRegion != null && thirdSatelliteRegion.contains(xCoordinate, yCoordinate)) {
                final TopologyActivity topologyActivity = (TopologyActivity) context;
                topologyActivity.openDetailScreen(4);
            } else {
                NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
            }
        }
        return true;
    }

    /**
     * Type checks ignore case. A router dot is green when the model reports internet available and
     * grey otherwise; ISP hides the dot; a satellite with status 0 is grey, 3 amber and any other
     * value green; other types keep the layout's default.
     */
    public void drawCircleColor(@NonNull TextView circleColor, int connStatus, @NonNull String devicetype) {
        if (devicetype.equalsIgnoreCase(context.getString(R.string.router))) {
            circleColor.setBackground(routerStatusModel.internetAvailable ? ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.circle_shape_green, context.getTheme()) : ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.circle_shape_grey, context.getTheme()));
        } else if (devicetype.equalsIgnoreCase("ISP")) {
            circleColor.setVisibility(GONE);
        } else if (devicetype.equalsIgnoreCase(context.getString(R.string.satellite))) {
            if (connStatus == 0) {
                circleColor.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.circle_shape_grey, context.getTheme()));
            } else if (connStatus == 3) {
                circleColor.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.circle_shape_amber, context.getTheme()));
            } else {
                circleColor.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.circle_shape_green, context.getTheme()));
            }
        } else {
            NtgrLogger.ntgrLog("CustomNetworkMapRender", "No action required");
        }
    }

    /**
     * Returns the ethernet icon of the most recently rendered card; the field is only set once
     * renderView has inflated a card.
     */
    @NonNull
    public ImageView getEthernetImage() {
        return ethernetImage;
    }

    /**
     * Returns the signal-strength icon of the most recently rendered card, set the same way as the
     * ethernet icon.
     */
    @NonNull
    public ImageView getSignalStrengthBarImage() {
        return signalStrengthBarImage;
    }
}
