package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.nhora.terms.TermsAndConditionsActivity;
import com.torvilor.nhora.terms.TermsModalBottomSheet;
import com.torvilor.nhora.terms.TermsValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * The newer start's terms screen: its links open the document in their sheet over the screen, online its page on the
 * cloud, offline the copy bundled in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsLinksTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** The terms screen the start shows. */
    static TermsAndConditionsActivity termsScreen() throws Exception {
        return (TermsAndConditionsActivity) AppStart.followUntil(AppStart.launch(), TermsAndConditionsActivity.class);
    }

    /** Taps the screen's link with this index (0 the terms, 1 the privacy policy); the sheet it opened. */
    static TermsModalBottomSheet tapLink(TermsAndConditionsActivity shown, int index) throws Exception {
        TextView links = (TextView) AppStart.viewOnceShown(shown, R.id.tv_terms_conditions);
        ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class)[index].onClick(links);
        return AppStart.fragmentOnceShown(shown, TermsModalBottomSheet.class);
    }

    /** Waits until the sheet's page is the given address. */
    static void assertLoads(TermsModalBottomSheet sheet, String url) throws Exception {
        WebView page = sheet.requireView().findViewById(R.id.wv_terms_conditions_body);
        AccountSessionTest.until(() -> url.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void termsLinkOpensTheTermsAndOfflineThePrivacyLinkItsBundledPage() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        TermsAndConditionsActivity shown = termsScreen();
        TermsModalBottomSheet sheet = tapLink(shown, 0);
        assertNotNull(sheet);
        assertEquals(shown.getString(R.string.terms_and_conditions),
                ((TextView) sheet.requireView().findViewById(R.id.tv_terms_conditions_title)).getText().toString());
        assertLoads(sheet, TermsValues.Type.TERMS.getDefaultUrl());
        sheet.dismissNow();

        shadowOf(shown.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertLoads(tapLink(shown, 1), "file:///android_asset/legal_docs/privacy_en.html");
    }

    @Test
    public void openTermsSheetStillShowsTheTermsAfterThePhoneIsTurned() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        TermsAndConditionsActivity shown = termsScreen();
        assertNotNull(tapLink(shown, 0));

        RuntimeEnvironment.setQualifiers("+land"); // the phone turned: the system rebuilds the screen and its sheet
        shown.recreate();
        ShadowLooper.idleMainLooper();
        TermsAndConditionsActivity turned = (TermsAndConditionsActivity) AppStart.task().get(AppStart.task().size() - 1);
        TermsModalBottomSheet sheet = AppStart.fragmentOnceShown(turned, TermsModalBottomSheet.class);
        assertNotNull(sheet);
        assertEquals(turned.getString(R.string.terms_and_conditions),
                ((TextView) sheet.requireView().findViewById(R.id.tv_terms_conditions_title)).getText().toString());
    }
}
