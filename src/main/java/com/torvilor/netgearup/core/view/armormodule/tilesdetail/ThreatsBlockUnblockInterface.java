package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

/**
 * Answers of the block / unblock threat dialogs to the screen or page that opened them.
 */
public interface ThreatsBlockUnblockInterface {

    void onThreatOkClicked(boolean isOk);

    void onThreatBlockedUnblockedOkClicked();
}
