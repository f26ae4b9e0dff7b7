package com.torvilor.netgearup.core.view.components;

/**
 * Positions and sizes the network map renderers compute for the entry being drawn. topPoint is
 * static because the topology screen reads it to draw the ISP link.
 */
public class CustomDimension {

    public enum MiddleLineLength {
        NORMAL,
        LONG
    }

    public static float topPoint;

    public int divideHeight;
    public int numberDeviceColumn;
    public int numberOfLines;
    public float lineHeight;
    public float startPoint;
    public float endPoint;
    public float bottomPoint;
    public float lineStartPoint;
    public float lineEndPoint;
    public float lineTopPoint;
    public float lineBottomPoint;
}
