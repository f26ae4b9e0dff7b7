package com.torvilor.netgearup.core.model.vo.educationalslider;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an educational slider: header, picture and the lines of text below it. The picture
 * is a drawable resource id for IMAGE, or an icon font string for TTF_ICON.
 */
public class SliderFragmentContentModel implements Serializable {

    public enum ImageType {
        IMAGE,
        TTF_ICON
    }

    private String headerText;
    private ImageType imageType;
    private Object imageResource;
    private List<String> textContentList;

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public Object getImageResource() {
        return imageResource;
    }

    public void setImageResource(Object imageResource) {
        this.imageResource = imageResource;
    }

    public List<String> getTextContentList() {
        return textContentList;
    }

    public void setTextContentList(List<String> textContentList) {
        this.textContentList = textContentList;
    }
}
