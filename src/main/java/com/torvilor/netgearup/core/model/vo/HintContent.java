/*
 * Holds one hint as an immutable value: the constructor sets all three fields once, and with no
 * setters they are only read afterwards.
 */
package com.torvilor.netgearup.core.model.vo;

/**
 * One troubleshooting hint: title, instruction text and the picture shown with it.
 */
public class HintContent {

    private String title;
    private String instructionText;
    /**
     * Stored and returned exactly as passed to the constructor.
     */
    private int imageResource;

    public HintContent(String title, String instructionText, int imageResource) {
        this.title = title;
        this.instructionText = instructionText;
        this.imageResource = imageResource;
    }

    public String getTitle() {
        return title;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public int getImageResource() {
        return imageResource;
    }
}
