package com.torvilor.netgearup.core.view.airship;

import com.urbanairship.actions.Action;

/**
 * The action the app registers for in-app pushes that carry a landing page ("^p",
 * "landing_page_action"), in place of the SDK's own, so the page opens full screen. The SDK's
 * stand-in delivers no pushes, so nothing runs it here.
 */
public class CustomLandingPageAction extends Action {
}
