package netgear.support.com.support_sdk.activities;

/**
 * The guided assistance web page of the support screens.
 */
public class Sp_GuidedAssistanceWebpageActivity extends Sp_BaseActivity {
}
