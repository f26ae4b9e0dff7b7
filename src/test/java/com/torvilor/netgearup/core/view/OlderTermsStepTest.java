/*
 * Checks the older flow's terms step after launch: the clickable spans in its two texts and the
 * pages they open. spans collects a TextView's ClickableSpans, and the tests pick them by index.
 * drawnColour reads the colour a span paints by letting it update a fresh TextPaint. assertShows
 * clicks a link, idles the main looper, and then checks three things: the sheet's title, the
 * WebView's last loaded asset URL, and that the bundled asset holds the title as its h1.
 */
package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvilor.netgearup.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The older flow's terms step (the first screen with the shipped flag): its sentences, links and their pages. */
@RunWith(RobolectricTestRunner.class)
public class OlderTermsStepTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    private static ClickableSpan[] spans(Activity wizard, int id) {
        TextView text = wizard.findViewById(id);
        // getSpans over 0 to the text's length returns every ClickableSpan in the text; callers
        // index into the result.
        return ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
    }

    private static int drawnColour(ClickableSpan span) {
        TextPaint paint = new TextPaint();
        // updateDrawState writes the span's colour into the paint; a new TextPaint carries no
        // colour over from other text.
        span.updateDrawState(paint);
        return paint.getColor();
    }

    /** The theme gives the sentences and the links a colour each: both visible, and told apart. */
    @Test
    public void termsStepDrawsItsSentencesAndLinksInVisibleColours() throws Exception {
        Activity wizard = OlderStartFlowTest.launchWizard();
        ClickableSpan[] terms = spans(wizard, R.id.tv_terms_conditions); // sentence, terms link, sentence, privacy link

        int sentence = drawnColour(terms[0]);
        int link = drawnColour(terms[1]);
        // Alpha 255 means fully opaque, so neither colour is invisible, and the two must still
        // differ.
        assertEquals(255, Color.alpha(sentence));
        assertEquals(255, Color.alpha(link));
        assertNotEquals(sentence, link);
        // Spans 0 and 2 share the sentence colour, while 1 and 3, like the analytics text's span
        // 1, share the link colour.
        assertEquals(sentence, drawnColour(terms[2]));
        assertEquals(link, drawnColour(terms[3]));
        assertEquals(link, drawnColour(spans(wizard, R.id.tv_analytics_privacy)[1]));
    }

    /** Offline, each link opens the sheet on the page bundled in the app, which the app's assets hold. */
    @Test
    public void offlineEachTermsLinkShowsItsBundledPage() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        assertFalse(wizard.routerStatusModel.internetAvailable); // no internet check is served here
        WebView page = wizard.findViewById(R.id.wv_terms_conditions_body);

        ClickableSpan[] terms = spans(wizard, R.id.tv_terms_conditions);
        // Span 1 is the terms link and span 3 the privacy link; the analytics text's link is its
        // span 1.
        assertShows(wizard, page, terms[1], "tnc_en.html", R.string.terms_and_conditions);
        assertShows(wizard, page, terms[3], "privacy_en.html", R.string.privacy_policy);
        assertShows(wizard, page, spans(wizard, R.id.tv_analytics_privacy)[1], "analytics_en.html", R.string.analytics_privacy_notice);
    }

    private static void assertShows(BaseActivity wizard, WebView page, ClickableSpan link, String doc, int title) throws Exception {
        link.onClick(wizard.findViewById(R.id.tv_terms_conditions));
        // Idling lets the work posted by the click update the sheet's title and page before they
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals(wizard.getString(title), ((TextView) wizard.findViewById(R.id.tv_terms_conditions_title)).getText().toString());
        assertEquals("file:///android_asset/legal_docs/" + doc, shadowOf(page).getLastLoadedUrl());
        // try-with-resources closes the asset stream; the file is decoded as UTF-8, and the
        // document name is the failure message.
        try (InputStream bundled = wizard.getAssets().open("legal_docs/" + doc)) {
            assertTrue(doc, new String(bundled.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + wizard.getString(title) + "</h1>"));
        }
    }
}
