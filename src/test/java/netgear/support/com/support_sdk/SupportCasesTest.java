/*
 * Drives the support SDK's case pages under Robolectric against a signed-in cloud session. The
 * test publishes one article and opens it to reach Sp_SupportPageActivity. From the page's menu it
 * goes to all cases, creates a case for the listed product and sends the form. It then waits for
 * the case to appear in the list and opens its detail. Each dialog step waits for the next dialog
 * through latestDialogAfter, which skips the page's own progress dialog stored in pageProgress.
 * That field must be set once the page opens and before the first wait.
 */
package netgear.support.com.support_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.fragments.Sp_AllCasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_CaseDetailFragment;

/**
 * Cases on the support page (opened from an article of the first support screen) against the cloud
 * stand-in: a case created for the signed-in user's registered router is in the list of cases and
 * its detail opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class SupportCasesTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    /** The dialog shown after the given one (null: the first one shown since the page opened). */
    private static Dialog latestDialogAfter(Dialog previous) throws InterruptedException {
        // Waits for a showing dialog other than both `previous` and the page's progress dialog.
        // With null, any such dialog counts.
        AccountSessionTest.until(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != pageProgress
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog that is latest right after the page opens. latestDialogAfter never returns it.
     */
    private static Dialog pageProgress;

    /**
     * Measures at exactly 1080 by 1920 and lays the view out at that size, because a RecyclerView
     * creates its child rows only when it is laid out.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Checks only the direct children, returning the first TextView whose text contains `text`, or
     * null if none does.
     */
    private static TextView rowWithText(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().contains(text)) {
                return (TextView) row;
            }
        }
        return null;
    }

    @Test
    public void aCaseCreatedForARegisteredProductIsListedAndItsDetailOpens() throws Exception {
        SupportLandingTest.signInWithRouter();
        SupportLandingTest.publish("/account/kbArticles", "[{\"product\":\"RBR750\",\"answerId\":\"1001\",\"title\":\"Set up the satellite\"}]");
        SupportLandingTest.rowsFilled(SupportLandingTest.openSupport(), R.id.sp_landing_articles).getChildAt(0).performClick();
        Sp_SupportPageActivity page = Robolectric.buildActivity(Sp_SupportPageActivity.class,
                SupportLandingTest.started(Sp_SupportPageActivity.class)).setup().get();
        // Recorded before the menu is opened, so the progress dialog is never mistaken for the
        // menu.
        pageProgress = ShadowDialog.getLatestDialog();

        // Menu -> all cases (none yet) -> menu -> create a case -> the registered product.
        page.getIbTasks().performClick();
        Dialog menu = latestDialogAfter(null);
        menu.findViewById(R.id.see_all_cases_btn).performClick();
        // The menu's see-all-cases button swaps Sp_AllCasesFragment into the container. The wait
        // ends once it is there.
        AccountSessionTest.until(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_AllCasesFragment);
        page.getIbTasks().performClick();
        Dialog menuOnCases = latestDialogAfter(menu);
        menuOnCases.findViewById(R.id.create_case_btn).performClick();
        Dialog products = latestDialogAfter(menuOnCases);
        RecyclerView productRows = products.findViewById(R.id.product_list_for_cases);
        layOut(productRows);
        // The product dialog lists the registered router's model first.
        assertEquals("RBR750", ((TextView) productRows.getChildAt(0)).getText().toString());
        productRows.getChildAt(0).performClick();

        Dialog form = latestDialogAfter(products);
        ((EditText) form.findViewById(R.id.et_subject)).setText("No internet on the satellite");
        ((EditText) form.findViewById(R.id.et_message)).setText("The satellite's light stays magenta.");
        form.findViewById(R.id.bt_send).performClick();
        Dialog thanks = latestDialogAfter(form);
        // The thanks dialog's message must repeat the subject that was sent.
        assertTrue(((TextView) thanks.findViewById(R.id.tv_message)).getText().toString().contains("No internet on the satellite"));
        thanks.findViewById(R.id.bt_done).performClick();

        Fragment cases = page.getSupportFragmentManager().findFragmentById(R.id.container);
        // The rows sit in the first child of the cases fragment's root view. The wait ends when a
        // row shows the new case's subject.
        AccountSessionTest.until(() -> rowWithText((ViewGroup) ((ViewGroup) cases.getView()).getChildAt(0), "No internet on the satellite") != null);
        rowWithText((ViewGroup) ((ViewGroup) cases.getView()).getChildAt(0), "No internet on the satellite").performClick();
        AccountSessionTest.until(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_CaseDetailFragment);
        ViewGroup detail = (ViewGroup) page.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertNotNull(rowWithText(detail, "The satellite's light stays magenta."));
        // The detail shows the message that was sent and a row containing "Open".
        assertNotNull(rowWithText(detail, "Open"));
    }
}
