/*
 * Masks values that follow sensitive keywords in log messages, splits long messages into chunks
 * and writes them to NtgrLog at a chosen level, or to Log.e when a throwable is given. Each
 * logging overload sends text through sanitizeLog, which runs returnMaskedLog for every keyword
 * found, and returnMaskedLog tries the regex pairs through maskBlackListedKeyword. The level-based
 * path then cuts the masked text into chunks of at most 5000 characters and passes each one to
 * emitLog. Separate helpers dump recent logcat into a cache file and map a score to a colour
 * resource.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;

import java.io.File;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ranges.IntRange;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Logging helper that masks sensitive values, splits long messages
 * and forwards them to NtgrLog.
 */
public class NtgrLogger {

    /**
     * Used as a child of the cache directory; the leading slash still places the file inside it.
     */
    public static final String NTGR_LOG_FILE = "/netgearup_log.txt";
    /**
     * Keywords are lower-case because sanitizeLog compares them against a lower-cased copy of the
     * message; the check is by substring, so "key" also matches inside "newkey" or "serialnumber".
     */
    public static final String[] BLACK_LISTED_KEYWORDS = {"passphrase", "password", "serialnumber", "key", "newkey", "email", "newwpapassphrase", "newpassword"};

    /**
     * LEFT_REGEXS and RIGHT_REGEXS are parallel arrays: each index forms one pattern around the
     * keyword, covering key=value, key = value, <key>value and "key": "value".
     * maskBlackListedKeyword tells the forms apart by comparing its right regex against
     * RIGHT_REGEXS entries, so the entries must stay distinct and in this order.
     */
    private static final String[] LEFT_REGEXS = {"\\.*", "\\.*", "\\.*<", "\"\\.*"};
    /**
     * In the first two forms the value stops at ';', ',', '|' or a space, and in the second also
     * at a newline.
     */
    private static final String[] RIGHT_REGEXS = {"=[^;|,| ]+", " = [^\n|;|,| ]+", ">[^</]*", "\": *\"[^\"]*\""};

    public enum LogType {D, I, V, E, W}

    /**
     * The class is used only through static members; the constructor throws so it cannot be
     * instantiated.
     */
    protected NtgrLogger() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static String sanitizeLog(@NonNull String pMsg) {
        String pSanitizedMsg = pMsg;
        // DO NOT SANITIZE INFO IF PRODUCT TYPE IS SET AT ALPHA
        if (ProductTypeUtils.isAlpha()) {
            return pSanitizedMsg;
        }

        for (String blacklistedKeyword : BLACK_LISTED_KEYWORDS) {
            // A cheap containment check is made before compiling any regex; the later patterns are
            // also case-insensitive.
            if (pSanitizedMsg.toLowerCase(Locale.US).contains(blacklistedKeyword)) {
                pSanitizedMsg = returnMaskedLog(pSanitizedMsg, blacklistedKeyword);
            }
        }

        return pSanitizedMsg;
    }

    // Tries each regex pair in turn and returns the first result that changed the message.
    @NonNull
    public static String returnMaskedLog(@NonNull String pMaskedMsg, @NonNull String pBlackListKeyword) {
        String string = pMaskedMsg;
        // Because the loop returns as soon as a pattern changes the message, each pattern actually
        // runs on the unmodified text, and at most one form is masked for each keyword.
        for (int i = 0; i < LEFT_REGEXS.length; i++) {
            string = maskBlackListedKeyword(string, LEFT_REGEXS[i], RIGHT_REGEXS[i], pBlackListKeyword);
            if (!string.equalsIgnoreCase(pMaskedMsg)) {
                return string;
            }
        }
        return string;
    }

    // Replaces the value that follows each match of the keyword with "***".
    @NonNull
    public static String maskBlackListedKeyword(@NonNull String pMsg, @NonNull String pLeftRegex, @NonNull String pRightRegex, @NonNull String pBlackListKeyword) {
        Pattern pattern = Pattern.compile(pLeftRegex + pBlackListKeyword + pRightRegex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(pMsg);
        StringBuilder stringBuilder = new StringBuilder();
        // startStrIndex marks where the next unmasked copy begins, and startMaskIndex and
        // endMaskIndex bound the value to replace.
        int startStrIndex = 0;
        int startMaskIndex = 0;
        int endMaskIndex = 0;
        while (matcher.find()) {
            // The offsets skip the keyword and its separator so only the value is replaced. For
            // example, "email": "a@b" matches at 0, and masking starts just after the value's
            // opening quote, whatever spacing follows the colon. End minus 1 keeps the closing
            // quote, giving "email": "***".
            if (pRightRegex.equalsIgnoreCase(RIGHT_REGEXS[3])) {
                startMaskIndex = pMsg.lastIndexOf('"', matcher.end() - 2) + 1;
                endMaskIndex = matcher.end() - 1;
            } else if (pRightRegex.equalsIgnoreCase(RIGHT_REGEXS[2])) {
                // For <email>a@b</email> the match covers <email>a@b, masking starts after the
                // first '>' and ends before '<', giving <email>***</email>.
                startMaskIndex = pMsg.indexOf('>', matcher.start()) + 1;
                endMaskIndex = matcher.end();
            } else if (pRightRegex.equalsIgnoreCase(RIGHT_REGEXS[1])) {
                // The 3 skips " = ", so "key = abc" becomes "key = ***".
                startMaskIndex = matcher.start() + pBlackListKeyword.length() + 3;
                endMaskIndex = matcher.end();
            } else if (pMsg.length() >= matcher.start() + pBlackListKeyword.length() && pMsg.length() >= matcher.end()) {
                // Skips the "=". For example, password=secret; becomes password=***; because the
                // value stops at ';', ',', '|' or a space.
                startMaskIndex = matcher.start() + pBlackListKeyword.length() + 1;
                endMaskIndex = matcher.end();
            }
            stringBuilder.append(pMsg.substring(startStrIndex, startMaskIndex));
            stringBuilder.append("***");
            startStrIndex = endMaskIndex;
        }
        // Appends the text after the last match; when nothing matched, this returns the message
        // unchanged.
        stringBuilder.append(pMsg.substring(startStrIndex));
        return stringBuilder.toString();
    }

    public static void ntgrLog(@Nullable String pMsg) {
        // Logs at debug level with an empty prefix.
        ntgrLog("", pMsg, LogType.D);
    }

    public static void ntgrLog(@Nullable String prefix, @Nullable String pMsg) {
        ntgrLog(prefix, pMsg, LogType.D);
    }

    public static void ntgrLogLongStr(@Nullable String prefix, @Nullable String pMsg) {
        if (pMsg == null) {
            return;
        }
        // Messages of 3000 characters or more are cut into 3000-character pieces, for example 7000
        // characters become 0–3000, 3000–6000 and 6000–7000. Each piece is masked separately by
        // the ntgrLog call.
        if (pMsg.length() < 3000) {
            ntgrLog(prefix, pMsg, LogType.D);
        } else {
            int iteration = pMsg.length() / 3000;
            for (int i = 0; i <= iteration; i++) {
                int index = i * 3000;
                int nextIndex = (i + 1) * 3000;
                if (nextIndex >= pMsg.length()) {
                    ntgrLog(prefix, pMsg.substring(index), LogType.D);
                } else {
                    ntgrLog(prefix, pMsg.substring(index, nextIndex), LogType.D);
                }

            }
        }
    }

    public static void ntgrLog(@Nullable String prefix, @Nullable String pMsg, @Nullable Throwable t) {
        // A null message is dropped; masking happens before unescaping.
        if (pMsg == null) {
            return;
        } else {
            pMsg = sanitizeLog(pMsg);
        }
        // Bypasses NtgrLog and always logs at error level. Escapes are undone after masking;
        // the raw text is kept if they cannot be undone.
        String message;
        try {
            message = StringEscapeUtils.unescapeJava(pMsg);
        } catch (Exception e) {
            message = pMsg;
        }
        Log.e("ntgr", prefix + ":: " + message, t);
    }

    public static void ntgrLog(@Nullable String prefix, @Nullable String msg, @NonNull LogType l) {
        if (msg == null) {
            return;
        }
        // Masking runs on the whole message before it is split, so a value is not cut between
        // chunks before it is matched.
        msg = sanitizeLog(msg);

        for (IntRange range : StringUtilsKt.splitStringRanges(msg, 5000)) {
            // IntRange bounds are inclusive, so one is added to the last index to get substring's
            // exclusive end.
            String substring = msg.substring(range.getFirst(), range.getLast() + 1);
            emitLog(prefix, substring, l);
        }
    }

    private static void emitLog(String prefix, @NonNull String substring, @NonNull LogType l) {
        // Each LogType maps to the matching android.util.Log priority; D and any other value log
        // at debug.
        switch (l) {
            case I: {
                NtgrLog.log("ntgr", prefix + ":: " + substring, Log.INFO);
            }
            break;
            case V: {

                NtgrLog.log("ntgr", prefix + ":: " + substring, Log.VERBOSE);
            }
            break;
            case E: {

                NtgrLog.log("ntgr", prefix + ":: " + substring, Log.ERROR);
            }
            break;
            case W: {

                NtgrLog.log("ntgr", prefix + ":: " + substring, Log.WARN);
            }
            break;
            case D:
            default:
                NtgrLog.log("ntgr", prefix + ":: " + substring, Log.DEBUG);
                break;
        }
    }


    public static void sendLogs(@NonNull Context appContext) {
        try {
            File logFile = new File(appContext.getCacheDir(), NTGR_LOG_FILE);
            // createNewFile returns false when the file already exists, and that file is emptied
            // so earlier contents are cleared before writing.
            if (!logFile.createNewFile()) {
                clearFile(logFile);
            }
            // *:D keeps debug and higher priorities, and -t 10000 takes only the most recent 10000
            // lines and then exits, so waitFor returns.
            String cmd = "logcat *:D -t 10000 -v time -f " + logFile.getAbsolutePath();
            Runtime.getRuntime().exec(cmd).waitFor();
            clearLogcat();
        } catch (Exception ex) {
            NtgrLogger.ntgrLog("NtgrLogger", "sendLogs -> Exception" + ex.getMessage(), ex);
        }
    }

    private static void clearLogcat() {
        try {
            // The clear process is started but not awaited.
            Runtime.getRuntime().exec("logcat -c");
        } catch (Exception ex) {
            NtgrLogger.ntgrLog("NtgrLogger", "clearLogcat -> Exception" + ex.getMessage(), ex);
        }
    }

    private static void clearFile(@NonNull File pLogFile) {
        // Opening a PrintWriter on the file truncates it; try-with-resources closes it afterwards.
        try (PrintWriter printWriter = new PrintWriter(pLogFile)) {
            printWriter.print("");
        } catch (Exception ex) {
            NtgrLogger.ntgrLog("NtgrLogger", "clearFile -> Exception" + ex.getMessage(), ex);
        }
    }

    //**************** Print API Logs
    public static void printLogs(@Nullable String pUrl, @Nullable BaseResponseModel baseResponseModel) {
        if (baseResponseModel != null) {
            // Relies on the response model's toString, and the text passes through ntgrLog so
            // keyword masking applies.
            NtgrLogger.ntgrLog(" api :" + pUrl + " : " + baseResponseModel);
        } else {
            NtgrLogger.ntgrLog(" api :" + pUrl + " : response is null");
        }
    }

    public static int getScoreLogColor(int score) {
        int scoreLevelColorRes;
        // Scores 0–59 give red, 60–69 orange, 70–79 yellow and 80 or more green, for example 65
        // gives orange.
        if (score >= 0 && score < 60) {
            scoreLevelColorRes = R.color.pro_gaming_red;
        } else if (score < 70) {
            scoreLevelColorRes = R.color.accent_orange;
        } else if (score < 80) {
            scoreLevelColorRes = R.color.yellow;
        } else {
            scoreLevelColorRes = R.color.accent_green;
        }
        return scoreLevelColorRes;
    }
}
