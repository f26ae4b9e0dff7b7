package com.torvilor.netgearup.core.view.components;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a device locale, given as language code plus script (for example "en", "zhHans"), to the
 * three-letter language code the voice satellite takes.
 */
public class Lang3LookupLang2DigitCode {

    public final Map<String, String> langList = new HashMap<>();

    public Lang3LookupLang2DigitCode() {
        langList.put("en", "ENU");
        langList.put("de", "DEU");
        langList.put("fr", "FRA");
        langList.put("es", "ESP");
        langList.put("it", "ITA");
        langList.put("pt", "PTB");
        langList.put("nl", "NLD");
        langList.put("sv", "SVE");
        langList.put("da", "DAN");
        langList.put("nb", "NOR");
        langList.put("fi", "FIN");
        langList.put("pl", "PLK");
        langList.put("ru", "RUS");
        langList.put("ja", "JPN");
        langList.put("ko", "KOR");
        langList.put("zh", "CHS");
        langList.put("zhHans", "CHS");
        langList.put("zhHant", "CHT");
    }
}
