package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvilor.nhora.terms.TermsAndConditionsActivity;
import com.torvilor.nhora.terms.TermsModalBottomSheet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The newer start's terms screen: its terms link opens the terms in their sheet over the screen. */
@RunWith(RobolectricTestRunner.class)
public class TermsLinksTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void termsLinkOpensTheTerms() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        TermsAndConditionsActivity shown = (TermsAndConditionsActivity) AppStart.followUntil(AppStart.launch(), TermsAndConditionsActivity.class);
        TextView links = (TextView) AppStart.viewOnceShown(shown, R.id.tv_terms_conditions);
        // the first link of the text: the terms
        ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class)[0].onClick(links);

        TermsModalBottomSheet sheet = AppStart.fragmentOnceShown(shown, TermsModalBottomSheet.class);
        assertNotNull(sheet);
        assertEquals(shown.getString(R.string.terms_and_conditions),
                ((TextView) sheet.requireView().findViewById(R.id.tv_terms_conditions_title)).getText().toString());
        String page = shadowOf((WebView) sheet.requireView().findViewById(R.id.wv_terms_conditions_body)).getLastLoadedUrl();
        assertTrue(page, page.contains("legal/terms"));
    }
}
