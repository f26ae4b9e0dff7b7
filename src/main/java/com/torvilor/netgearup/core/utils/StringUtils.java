package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Regex;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * This class having all string utility methods
 */
public final class StringUtils {
    /**
     * En dash plus space. The space gives the TextView a break point after the dash. The dash
     * makes getSeparatedLongWord skip a word that was already split, on later layout passes.
     */
    public static final String TRAILING_EN_DASH_BASED_DELIMITER = "\u2013 ";

    private StringUtils() {
        //Not to be instance created
        throw new UnsupportedOperationException();
    }


    @NonNull
    public static String parseFirmwareVersion(@NonNull String firmwareVersion) {
        String regex = "[0-9]+[.][0-9]+[.]?[0-9]*[.]?[0-9]*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(firmwareVersion);
        if (!m.find()) {
            NtgrLogger.ntgrLog("parseFirmwareVersion found invalid firmware version " + firmwareVersion);
            return "";
        } else {
            NtgrLogger.ntgrLog(m.group(0));
            String[] versionArr = m.group(0).split("\\.");
            // The pattern has at most three dots, so the split gives no more than four parts and
            // the copy loop stays inside this array.
            String[] targetVersion = new String[]{"0", "0", "0", "0"};
            for (int i = 0; i < versionArr.length; i++) {
                targetVersion[i] = versionArr[i];
            }
            return "V" + String.join(".", targetVersion);
        }
    }


    /**
     * Function for indexing string with ignored cases.
     *
     * @param firstString  is the main string which surely passes to this method.
     * @param secondString is the slicer of <i>{@code firstString }</i>.
     * @return if pattern found, return the subset of first string else return empty string.
     */
    @NonNull
    public static String IgnoreCaseIndex(@NonNull String firstString, @NonNull String secondString) {
        String result = "";
        // Both sides are lowered with Locale.US, so matching does not depend on the device
        // language, such as the Turkish dotted and dotless i.
        int getIndex = firstString.toLowerCase(Locale.US).indexOf(secondString.toLowerCase(Locale.US));
        if (getIndex != -1) {
            // The value runs from after the first "=" to the first "\r", else the first "\n", else
            // the end. All whitespace is removed, inside the value too, so "Name = My Router\r\n"
            // gives "MyRouter". With no "=", the text starts at the key itself.
            String getIndexStr = firstString.substring(getIndex);
            int haveEqual = getIndexStr.indexOf("=");
            int endIndex = getIndexStr.indexOf("\r");

            if (endIndex == -1) {
                endIndex = getIndexStr.indexOf("\n");
            }
            if (endIndex == -1) {
                endIndex = getIndexStr.length();
            }
            result = getIndexStr.substring((haveEqual + 1), endIndex).replaceAll("\\s*", "");
        }
        return result.trim();
    }


    /**
     * Works like IgnoreCaseIndex, but the value ends at the first ";" and falls back to "\n". The
     * text from the key on must hold one of these. Otherwise substring gets -1 and throws
     * StringIndexOutOfBoundsException. Returns "" when the key is absent.
     */
    @NonNull
    public static String ignoreCaseIndex2(@NonNull String text, @NonNull String key) {
        String value = "";
        int keyIndex = text.toLowerCase(Locale.US).indexOf(key.toLowerCase(Locale.US));

        if (keyIndex != -1) {
            String fromKey = text.substring(keyIndex);
            int separatorIndex = fromKey.indexOf("=");
            int endIndex = fromKey.indexOf(";");
            if (endIndex == -1) {
                endIndex = fromKey.indexOf("\n");
            }
            value = fromKey.substring((separatorIndex + 1), endIndex).replaceAll("\\s*", "");
        }
        return value.trim();
    }


    /**
     * Same bounds as the two-argument form, but returns def, trimmed, when the key is absent.
     */
    @NonNull
    public static String ignoreCaseIndex2(@NonNull String text, @NonNull String key, @NonNull String def) {
        int keyIndex = text.toLowerCase(Locale.US).indexOf(key.toLowerCase(Locale.US));

        if (keyIndex != -1) {
            String fromKey = text.substring(keyIndex);
            int separatorIndex = fromKey.indexOf("=");
            int endIndex = fromKey.indexOf(";");
            if (endIndex == -1) {
                endIndex = fromKey.indexOf("\n");
            }
            def = fromKey.substring((separatorIndex + 1), endIndex).replaceAll("\\s*", "");
        }
        return def.trim();
    }


    /**
     * Uses ":" as the separator. The value ends at the first ";" or runs to the end of the text,
     * so this form always has an end index. All whitespace is removed: "Mode: 5 GHz;" gives
     * "5GHz".
     */
    @NonNull
    public static String ignoreCaseIndex3(@NonNull String text, @NonNull String key) {
        String value = "";
        int keyIndex = text.toLowerCase(Locale.US).indexOf(key.toLowerCase(Locale.US));

        if (keyIndex != -1) {
            String fromKey = text.substring(keyIndex);
            int separatorIndex = fromKey.indexOf(":");
            int endIndex = fromKey.indexOf(";");
            if (endIndex == -1) {
                value = fromKey.substring((separatorIndex + 1)).replaceAll("\\s*", "");
            } else {
                value = fromKey.substring((separatorIndex + 1), endIndex).replaceAll("\\s*", "");
            }
        }
        return value.trim();
    }


    /**
     * Function for indexing string with ignored cases.
     *
     * @param firstString  is the main string which surely passes to this method.
     * @param secondString is the slicer of <i>{@code firstString }</i>.
     * @return if pattern found, return the subset of first string else return empty string.
     */
    @NonNull
    public static String ignoreCaseIndex4(@NonNull String firstString, @NonNull String secondString) {
        // Same bounds as ignoreCaseIndex2, but inner whitespace is kept and only the ends are
        // trimmed: "SSID = My Net;" gives "My Net". Throws when neither ";" nor "\n" follows the
        // key.
        String result = "";
        int getIndex = firstString.toLowerCase(Locale.US).indexOf(secondString.toLowerCase(Locale.US));
        if (getIndex != -1) {
            String getIndexStr = firstString.substring(getIndex);
            int haveEqual = getIndexStr.indexOf("=");
            int endIndex = getIndexStr.indexOf(";");

            if (endIndex == -1) {
                endIndex = getIndexStr.indexOf("\n");
            }
            result = getIndexStr.substring((haveEqual + 1), endIndex);
        }
        return result.trim();
    }


    /**
     * Function for indexing Wi-Fi info string with ignored cases.
     *
     * @param firstString  is the main string which surely passes to this method.
     * @param secondString is the slicer of <i>{@code firstString }</i>.
     * @return if pattern found, return the subset of first string else return empty string.
     */
    @NonNull
    public static String getWifiInfoWithIgnoreCaseIndex(@NonNull String firstString, @NonNull String secondString) {
        // Returns everything after the first ":" up to the end of the whole text, later lines
        // included and untrimmed. It then removes the escapes added by escapeSpecialCharacters.
        String result = "";
        int getIndex = firstString.toLowerCase(Locale.US).indexOf(secondString.toLowerCase(Locale.US));
        if (getIndex != -1) {
            String getIndexStr = firstString.substring(getIndex);
            int haveEqual = getIndexStr.indexOf(":");
            result = getIndexStr.substring((haveEqual + 1));
        }
        return decodeEscapedSpecialCharacters(result);
    }

    /**
     * Function for indexing Device name string with ignored cases.
     *
     * @param firstString  is the main string which surely passes to this method.
     * @param secondString is the slicer of <i>{@code firstString }</i>.
     * @return if pattern found, return the subset of first string else return empty string.
     */
    @NonNull
    public static String getDeviceNameWithIgnoreCaseIndex(@NonNull String firstString, @NonNull String secondString) {
        // The value ends at "; NameUserSet=" if present, else at the first "\n", else at the first
        // "; ". Matching the full marker first keeps a ";" inside the name. If none is found,
        // substring throws.
        String result = "";
        int getIndex = firstString.toLowerCase(Locale.US).indexOf(secondString.toLowerCase(Locale.US));
        if (getIndex != -1) {
            String getIndexStr = firstString.substring(getIndex);
            int haveEqual = getIndexStr.indexOf("=");
            int endIndex = getIndexStr.contains("; NameUserSet=") ? getIndexStr.indexOf("; NameUserSet=") : -1;
            if (endIndex == -1) {
                endIndex = getIndexStr.indexOf("\n");
            }
            if (endIndex == -1) {
                endIndex = getIndexStr.indexOf("; ");
            }
            result = getIndexStr.substring((haveEqual + 1), endIndex);
        }
        return result.trim();
    }


    @NonNull
    public static String getSSIDWithIgnoreCaseIndex(@NonNull String str1, @NonNull String str2) {
        String result = "";
        // Unlike the other lookups, this one lowers with the default locale. Ending at ";
        // SecurityMode=" keeps semicolons inside the SSID. With neither that marker nor "\n" after
        // the key, "" is returned instead of throwing.
        int index = str1.toLowerCase(Locale.getDefault()).indexOf(str2.toLowerCase(Locale.getDefault()));
        if (index != -1) {
            String indexStr = str1.substring(index);
            int equalsSign = indexStr.indexOf("=");
            int endIndex = indexStr.contains("; SecurityMode=") ? indexStr.indexOf("; SecurityMode=") : -1;
            if (endIndex == -1) {
                endIndex = indexStr.indexOf("\n");
            }
            if (endIndex != -1) result = indexStr.substring((equalsSign + 1), endIndex);
        }
        return result.trim();
    }


    /**
     * We have need to use this safe method instead of {@link Double#parseDouble(String)}.
     * This method will provide us default way to handle the exception
     * raised while parsing it.
     *
     * @param value provides us the parsable string
     * @return we return the double value of supplied string otherwise default failure value
     */
    public static double parseDouble(@Nullable String value) {
        // Returns -1 for null or unparsable text, so a parsed "-1" cannot be told apart from
        // failure. Use the overload with a default where -1 is a valid value. Double.parseDouble
        // ignores leading and trailing whitespace.
        if (value == null) {
            NtgrLogger.ntgrLog("StringUtils", "parseDouble : Received null while trying to parseDouble");
            return -1;
        }

        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("StringUtils", "parseDouble : Exception while trying to parseDouble :: " + e.getMessage(), e);
        }

        return -1;
    }


    /**
     * We have need to use this safe method instead of {@link Double#parseDouble(String)}.
     * This method will provide us default way to handle the exception
     * raised while parsing it.
     *
     * @param value        provides us the parsable string
     * @param defaultValue failure default vale after exception raised
     * @return we return the double value of supplied string otherwise default failure value
     */
    public static double parseDouble(@Nullable String value, double defaultValue) {
        // Null and unparsable input both return defaultValue; only the log message tells them
        // apart.
        if (value == null) {
            NtgrLogger.ntgrLog("StringUtils", "parseDouble : Received null while trying to parseDouble with defaultValue");
            return defaultValue;
        }

        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("StringUtils", "parseDouble : Exception while trying to parseDouble with defaultValue:: " + e.getMessage(), e);
        }

        return defaultValue;
    }


    /**
     * We have need to use this safe method instead of {@link Integer#parseInt(String)}.
     * This method will provide us default way to handle the exception
     * raised while parsing it.
     *
     * @param value provides us the parsable string
     * @return we return the integer value of supplied string otherwise default failure value
     */
    @SuppressWarnings("WeakerAccess")
    public static int parseInt(@Nullable String value) {
        // Returns -1 on null or failure, the same ambiguity as parseDouble. Integer.parseInt
        // rejects surrounding whitespace and values outside the int range, so " 7" and
        // "3000000000" both give -1.
        if (value == null) {
            NtgrLogger.ntgrLog("StringUtils", "parseInt : Received null while trying to parseInt");
            return -1;
        }

        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("StringUtils", "parseInt : Exception while trying to parseInt :: " + e.getMessage(), e);
        }

        return -1;
    }

    /**
     * Null, empty or unparsable text gives 0.
     */
    public static int parseIntWithDefaultZero(@Nullable String value) {
        return parseInt(value, 0);
    }

    /**
     * We have need to use this safe method instead of {@link Integer#parseInt(String)}.
     * This method will provide us default way to handle the exception
     * raised while parsing it.
     *
     * @param value        provides us the parsable string
     * @param defaultValue failure default vale after exception raised
     * @return we return the integer value of supplied string otherwise default failure value
     */
    public static int parseInt(@Nullable String value, int defaultValue) {
        // Returns defaultValue for null, whitespace-padded, decimal or out-of-range text; for
        // example, "1.5" gives defaultValue.
        if (value == null) {
            NtgrLogger.ntgrLog("StringUtils", "parseInt : Received null while trying to parseInt with defaultValue");
            return defaultValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("StringUtils", "parseInt : Exception while trying to parseInt with defaultValue :: " + e.getMessage(), e);
        }

        return defaultValue;
    }


    /**
     * We have need to use this safe method instead of {@link Long#parseLong(String)}.
     * This method will provide us default way to handle the exception
     * raised while parsing it.
     *
     * @param value provides us the parseable string
     * @return we return the long value of supplied string otherwise default failure value
     */
    @SuppressWarnings("WeakerAccess")
    public static long parseLong(@Nullable String value) {
        // Returns -1 on null or failure, including values outside the long range.
        if (value == null) {
            NtgrLogger.ntgrLog("StringUtils", "parseLong : Received null while trying to parseLong");
            return -1;
        }

        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("StringUtils", "parseLong : Exception while trying to parseLong :: " + e.getMessage(), e);
        }

        return -1;
    }


    /**
     * We have need to use this safe method instead of {@link Long#parseLong(String)}.
     * This method will provide us default way to handle the exception
     * raised while parsing it.
     *
     * @param value        provides us the parseable string
     * @param defaultValue failure default vale after exception raised
     * @return we return the long value of supplied string otherwise default failure value
     */
    public static long parseLong(@Nullable String value, long defaultValue) {
        if (value == null) {
            NtgrLogger.ntgrLog("StringUtils", "parseLong : Received null while trying to parseLong with defaultValue");
            return defaultValue;
        }

        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("StringUtils", "parseLong : Exception while trying to parseLong with defaultValue :: " + e.getMessage(), e);
        }

        return defaultValue;
    }


    /**
     * We have need to use this safe method instead of {@link Float#parseFloat(String)}.
     * This method will provide us default way to handle the exception
     * raised while parsing it.
     *
     * @param value      provides us the parseable string
     * @param defaultVal failure default vale after exception raised
     * @return we return the float value of supplied string otherwise default failure value
     */
    public static float parseFloat(@Nullable String value, float defaultVal) {
        // Float.parseFloat accepts forms such as "1e3" and "NaN". Only null or unparsable text
        // yields defaultVal.
        if (value == null) {
            NtgrLogger.ntgrLog("StringUtils", "parseFloat : Received null while trying to parseFloat with defaultValue");
            return defaultVal;
        }

        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("StringUtils", "parseFloat : Exception while trying to parseFloat with defaultValue :: " + e.getMessage(), e);
        }

        return defaultVal;
    }


    /**
     * This method takes the passed String, removes all characters except digits and dots from it
     * and then returns the int value of the rest
     * If any exception occurs, returns 0 instead
     *
     * @param value the string containing alphabets and digits
     * @return the int value parsed from the String param
     */
    @SuppressWarnings("WeakerAccess")
    public static int string2IntSafe(@Nullable String value) {
        // Keeps digits and dots only. So "abc12de3" gives 123, and "-5" gives 5 because the minus
        // is stripped. "1.5" and text without digits give 0, because the remaining dot or the
        // empty string fails to parse.
        if (value == null) {
            NtgrLogger.ntgrLog("StringUtils", "string2IntSafe : Received null while trying to parseInt");
            return 0;
        }

        String tempStr = value;
        try {
            tempStr = tempStr.replaceAll("[^\\d.]", "");
            return Integer.parseInt(tempStr);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("StringUtils", "string2IntSafe : Exception while trying to parseInt :: " + e.getMessage(), e);
        }

        return 0;
    }


    /*
     * This method takes String responseEvents as param and return values for the tag passed as param
     */
    @NonNull
    public static String parseXML(@Nullable String responseEvents, @NonNull String tag) {

        String value;

        // Returns the text of the first element whose name equals tag, ignoring case. Null input,
        // no match and parse errors all give "". nextText needs a text-only element; one with
        // child elements raises XmlPullParserException, which is caught and gives "".
        if (responseEvents != null) {

            try {

                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlParser = factory.newPullParser();
                xmlParser.setInput(new StringReader(responseEvents));
                int eventType = xmlParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        // nothing to do at the start of the document
                    } else if (eventType == XmlPullParser.START_TAG) {

                        String name = xmlParser.getName();
                        if (name.equalsIgnoreCase(tag)) {
                            value = xmlParser.nextText();
                            return value;
                        }

                    } else {
                        // Runs for every end tag and text event, so long documents log many lines.
                        NtgrLogger.ntgrLog("StringUtils", "parseXML: default case called, no action available.");
                    }
                    eventType = xmlParser.next();
                }
            } catch (XmlPullParserException | IOException e) {
                NtgrLogger.ntgrLog("StringUtils", "parseXML -> Exception" + e.getMessage(), e);
            }
        }
        return "";
    }


    @NonNull
    public static String roundOffTo2DecPlaces(float val) {
        // Uses the default locale, so the decimal separator may be a comma: 3.14159f gives "3.14"
        // or "3,14". parseDouble returns -1 for "3,14".
        return String.format(Locale.getDefault(), "%.2f", val);
    }


    /**
     * Function to make a text bold in a string.
     *
     * @param strFinal used to make the text bold.
     * @return bold text
     */
    @NonNull
    public static CharSequence simpleTxtToBold(@NonNull String strFinal) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strFinal);
        spannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, strFinal.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }


    /**
     * This method replaces every run of whitespace characters with the given replacement.
     *
     * @param stringName    is the text in String
     * @param replaceString replacement text
     * @return the string with whitespace runs replaced, or empty string if input is empty
     */
    @NonNull
    public static String removeExtraSpace(@NonNull final String stringName, @NonNull final String replaceString) {
        // Every run of whitespace, tabs and newlines included, becomes one copy of replaceString,
        // leading and trailing runs too. For example, "a  \tb " with " " gives "a b ".
        // replaceString goes through Matcher.replaceAll, so "$" and "\" in it act as group
        // references and escapes.
        if (!TextUtils.isEmpty(stringName)) {
            final Pattern p1 = Pattern.compile("\\s+");
            final Matcher mSpacer2 = p1.matcher(stringName);
            return mSpacer2.replaceAll(replaceString);
        } else {
            return "";
        }
    }

    /**
     * Method to clean up the data received from the device
     * Round off the value to the nearest multiple of ten
     * Round of calculation : value is rounded up if the last digit is 5 and above else rounded down
     *
     * @param str the string data to be processed
     * @return a new clean String
     */
    @NonNull
    public static String roundOffData(@NonNull final String str) {
        if (!TextUtils.isEmpty(str)) {
            // Non-numeric text counts as 0. Math.round rounds halves toward positive infinity:
            // "45" gives "50", "44" gives "40" and "-45" gives "-40".
            return String.valueOf(Math.round((StringUtils.parseInt(str, 0) / 10d)) * 10L);
        } else {
            return "";
        }
    }

    /**
     * Escape the special characters of string (like ;, \, ,, :, "")
     *
     * @param originalStr string which will be have characters replaced
     * @return newStr string which will have original characters replaced with special characters
     */
    @NonNull
    public static String escapeSpecialCharacters(@NonNull final String originalStr) {
        // Empty input returns "". Example: a;b\c becomes a\;b\\c.
        @NonNull String newStr = "";
        if (originalStr.length() > 0) {
            // backslash must be escaped first, do not change order
            newStr = originalStr.replace("\\", "\\\\");
            newStr = newStr.replace(";", "\\;");
            newStr = newStr.replace(":", "\\:");
            newStr = newStr.replace(",", "\\,");
            newStr = newStr.replace("\"", "\\\"");
        }
        return newStr;
    }


    /**
     * Decode the escape of special characters of string (like ;, \, ,, :, "")
     *
     * @param originalStr string which will be have characters replaced
     * @return newStr string which will have special characters replaced with original characters
     */
    @NonNull
    public static String decodeEscapedSpecialCharacters(@NonNull String originalStr) {
        // Reverses escapeSpecialCharacters; for example, a\;b\\c becomes a;b\c. Empty input
        // returns "".
        @NonNull String newStr = "";
        if (originalStr.length() > 0) {
            // do not change order
            newStr = originalStr.replace("\\\\", "\\");
            newStr = newStr.replace("\\;", ";");
            newStr = newStr.replace("\\:", ":");
            newStr = newStr.replace("\\,", ",");
            newStr = newStr.replace("\\\"", "\"");
        }
        return newStr;
    }



    @NonNull
    public static String[] getStringArrayByLocale(@NonNull Context context, int id, @NonNull Locale locale) {
        // Works on a copy, so the context's own configuration is left unchanged. The array comes
        // from the resources for the given locale, whatever the current app language.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);
        return localizedContext.getResources().getStringArray(id);
    }

    @NonNull
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(@NonNull String source) {
        // FROM_HTML_MODE_LEGACY gives the same result as the one-argument call used below API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }


    @NonNull
    public static String getHashKey(@NonNull String profileId, @NonNull String day, @NonNull String nDay, @NonNull String screen) {
        // The three hash codes are added as ints, wrapping on overflow, before screen is appended.
        // So swapping day and nDay gives the same key. Example: hashes 1, 2 and 3 with screen
        // "home" give "6home".
        return profileId.hashCode() + day.hashCode() + nDay.hashCode() + screen;
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density
     *
     * @param appContext is the object of Context.class for getting getResources().
     * @param dp         to convert the dp to pixel.
     * @return {@link Float } pixel.
     */
    public static float convertDpToPixel(@NonNull Context appContext, float dp) {
        // densityDpi / 160 is the scale factor, so 10 dp at 480 dpi gives 30 px.
        return dp * (appContext.getResources().getDisplayMetrics().densityDpi /
                160.0F);
    }

    @NonNull
    public static String getSOAPApiMethodName(@NonNull String soapAction) {
        NtgrLogger.ntgrLog("StringUtils", "getSOAPApiMethodName : soapAction = " + soapAction);

        try {
            if (!TextUtils.isEmpty(soapAction) && soapAction.contains(":")) {
                // For "urn:x:service:DeviceInfo:1#GetInfo", noHostName is
                // "urn:x:service:DeviceInfo" and the result is "DeviceInfo_GetInfo". Only ":1#" is
                // replaced. With a single colon, noHostName has none, so the whole soapAction is
                // returned.
                String noHostName = soapAction.substring(0, soapAction.lastIndexOf(":"));
                String soapSubMethodName = soapAction.substring(noHostName.lastIndexOf(":") + 1).replace(":1#", "_");
                NtgrLogger.ntgrLog("StringUtils", "getSOAPApiMethodName : soapSubMethodName = " + soapSubMethodName);
                return soapSubMethodName;
            }
        } catch (Exception exception) {
            NtgrLogger.ntgrLog("StringUtils", "getSOAPApiMethodName : Exception while trying to get soap api method name. Exception message :: " + exception.getMessage(), exception);
        }

        NtgrLogger.ntgrLog("StringUtils", "getSOAPApiMethodName : soapAction is null or empty or not having colon(:)");

        return "";
    }


    public static int pixelToDp(@NonNull Context context, int dps) {
        // Treats dps as density-independent pixels and returns pixels, cut toward zero by the
        // cast: 10 at density 2.625 gives 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.getResources()
                .getDisplayMetrics());
    }


    @NonNull
    public static Typeface getIcomoonTtfTypeface(@NonNull Context context) {
        // A new Typeface is created from the asset on each call.
        return Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
    }

    /**
     * Capitalizes the first letter that follows any leading digits or dots.
     * <p>
     * The rest of the string is left unchanged.
     * example:
     * 1. george -> George
     * 2. GeORgE -> GeORgE
     * 3. 919ajjh007 -> 919Ajjh007
     * 4. 919.12 -> 919.12
     *
     * @param str the string to capitalize, may be {@code null}.
     * @return a new capitalized string as above mentioned requirements, {@code null} if null string
     * input
     */
    @Nullable
    public static String capitalize(@Nullable String str) {
        // Null returns null and "" returns "".
        if (str == null || str.length() < 1) {
            return org.apache.commons.lang3.StringUtils.capitalize(str);
        }
        int pos = 0;
        StringBuilder sb = new StringBuilder();
        while (true) {
            // A single character matches only if it is a digit or ".". Leading digits and dots are
            // copied unchanged, and text made only of them is returned as is.
            if (Character.toString(str.charAt(pos)).matches("[0-9]*|[.]")) {
                sb.append(str.charAt(pos));
                pos++;
                if (pos == str.length()) {
                    break;
                }
            } else {
                break;
            }
        }
        if (pos == str.length()) {
            return sb.toString();
        }
        // Commons capitalize title-cases only the first remaining character. So "12 abc" stays
        // unchanged, because that character is a space.
        sb.append(org.apache.commons.lang3.StringUtils.capitalize(str.substring(pos)));

        return sb.toString();
    }

    /**
     * In certain languages except for Chinese and Japanese, line breaking takes place in space
     * characters. Very long words are hence displayed as cut. This method fixes that issue
     *
     * @param wordBreakingDelimiter the delimiter to be used to separate word
     * @param textView              View which will have word separation
     */
    public static void wrapLongWord(@NonNull final String wordBreakingDelimiter, @Nullable final TextView textView) {
        final String localeLang = Locale.getDefault().getLanguage();
        // Skipped for Chinese and Japanese, judged by language code only. Each call adds another
        // listener, so call it once per view.
        if (textView != null && !TextUtils.equals(localeLang, "zh") && !TextUtils.equals(localeLang, "ja")) {
            textView.addOnLayoutChangeListener((textViewView, left, top, right, bottom, oldLeft, oldTop, oldRight,
                                                oldBottom) -> {
                // Only text that already spans two or more lines is rewritten. setText can trigger
                // another layout pass. Words split earlier contain the delimiter, and with
                // TRAILING_EN_DASH_BASED_DELIMITER a dash, so they are not split again.
                if (textView.getLayout() != null && textView.getPaint() != null && textView.getText() !=
                        null && textView.getLayout().getLineCount() >= 2) {
                    String wrappedLongWord = getSeparatedLongWord(wordBreakingDelimiter, textView);
                    textView.setText(wrappedLongWord);
                    textView.invalidate();
                }
            });
        }
    }

    /**
     * Split the string at character where line breaking will take place
     *
     * @param wordBreakingDelimiter the delimiter to be used to separate word
     * @param textView              View which is being separated
     * @return generated separated string
     */

    @NonNull
    public static String getSeparatedLongWord(@NonNull final String wordBreakingDelimiter,
                                              @NonNull final TextView textView) {
        @NonNull String editedText = textView.getText().toString();
        // The word limit is the view's ellipsized width.
        final int allowedWidth = textView.getLayout().getEllipsizedWidth();
        final ArrayList<Pair<String, String>> editedWord = new ArrayList<>();
        for (@NonNull String word : editedText.split("\\s+")) {
            if (!TextUtils.isEmpty(word)) {
                final float wordWidth = textView.getPaint().measureText(word) * textView.getPaint().getTextScaleX();
                if (wordWidth > allowedWidth) {
                    final float charWidth = wordWidth / word.length();
                    // words already containing a hyphen or dash can break there
                    final Regex regex = new Regex("[\\-\\\u2013\\\u2014]");
                    if (regex.containsMatchIn(word)) {
                        continue;
                    }
                    // Example: a 20-character word measuring 400 px, with 300 px allowed, gives 20
                    // px per character. With a two-character delimiter, trimLength is 15 - 2 = 13:
                    // 13 characters, the delimiter, then the last 7. Each word is split once, so
                    // the tail can still be wider than the view.
                    final int trimLength = (int) (allowedWidth / charWidth) - wordBreakingDelimiter.length();
                    // A delimiter longer than the room available makes trimLength negative, and
                    // the word is left alone.
                    if (trimLength >= 0 && trimLength < word.length()) {
                        final String newWord = String.format("%s%s%s", word.substring(0, trimLength),
                                wordBreakingDelimiter, word.subSequence(trimLength, word.length()));
                        editedWord.add(new Pair<>(word, newWord));
                    }
                }
            }
        }
        if (!editedWord.isEmpty()) {
            for (@NonNull final Pair<String, String> pair : editedWord) {
                // Replacement runs on the original text, so its whitespace is kept. String.replace
                // changes every occurrence, including the same characters inside longer words.
                editedText = editedText.replace(pair.first, pair.second);
            }
        }
        return editedText;
    }

    /**
     * update the value after
     * checking for deal specific string value resource id exist or not. If not exist then will use
     * API value
     *
     * @param key     string resource key
     * @param def     value replacing for this key
     * @param context context used to obtain string resource values
     * @return value specific string value found
     */
    @NonNull
    public static String updateValue(@Nullable final String key, @NonNull final String def, @NonNull final Context context) {
        String value = "";
        if (TextUtils.isEmpty(key)) {
            return def;
        }
        // getIdentifier returns 0 when no string resource named key exists. getString(0) then
        // throws, the exception is caught, and def is returned. An empty resource value also falls
        // back to def.
        final int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        try {
            value = context.getString(id);
        } catch (Exception exception) {
            NtgrLogger.ntgrLog("StringUtils", "updateValue: Exception = " + exception.getMessage(), exception);
        }
        NtgrLogger.ntgrLog("StringUtils", "updateValue: key = " + key + " value = " + value + " def = " + def);
        return (TextUtils.isEmpty(value) ? def : value);
    }


    /**
     * Provides a safe string value, returning an empty string for null.
     *
     * @param string String from backend api or from somewhere else
     * @return non destructive value of the string
     */
    @NonNull
    public static String getStringSafe(@Nullable final String string) {
        return (string == null) ? "" : string;
    }

}
