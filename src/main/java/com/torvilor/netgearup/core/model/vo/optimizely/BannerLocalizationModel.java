/*
 * Holds one banner text per language code as a plain field, with getters and no setters, so the
 * values come only from deserialization. A language missing from the JSON leaves its field null.
 */
package com.torvilor.netgearup.core.model.vo.optimizely;

import androidx.annotation.NonNull;

/**
 * Texts of an experiment banner in each app language, read from the experiment's JSON variable.
 */
public class BannerLocalizationModel {

    private String en;
    private String de;
    private String fr;
    private String es;
    private String it;
    private String ja;
    private String ko;
    private String cn;
    private String tw;

    public String getEn() {
        return en;
    }

    public String getDe() {
        return de;
    }

    public String getFr() {
        return fr;
    }

    public String getEs() {
        return es;
    }

    public String getIt() {
        return it;
    }

    public String getJa() {
        return ja;
    }

    public String getKo() {
        return ko;
    }

    public String getCn() {
        return cn;
    }

    public String getTw() {
        return tw;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every language field, and a missing text shows as the word null.
        return "BannerLocalizationModel{en=" + en + ", de=" + de + ", fr=" + fr + ", es=" + es + ", it=" + it
                + ", ja=" + ja + ", ko=" + ko + ", cn=" + cn + ", tw=" + tw + "}";
    }
}
