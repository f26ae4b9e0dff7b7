/*
 * Decides whether a band's wireless encryption passes for the score table. Any encryption mode
 * other than "none", compared ignoring case, marks the entry true with INCLUDE. When the band or
 * guest status is missing, the entry is reported false with NOT_INCLUDE, so it is kept out of the
 * score rather than counted as a failure.
 */
package com.torvilor.netgearup.core.utils.armormodule.updatescore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

public class ScoreEncryptionhelper {

    /**
     * Also read by ScorePasswordHelper to tell whether a guest network is open.
     */
    protected static final String NONE = "none";

    void calculateWifiEncryption(final SecurityScoreInit.ScoreType scoreType,
                                         @NonNull UpdateTableInterface updateTableInterface,
                                         @Nullable final BandStatus bandStatus){
        // Both the status and its mode string must be present; "NONE" and "None" count as no
        // encryption just like "none".
        if(bandStatus != null && bandStatus.getPaEncryptionModes() != null) {
            updateTableInterface.updateTable(scoreType,
                            !bandStatus.getPaEncryptionModes().equalsIgnoreCase(NONE),
                                    SecurityScoreInitialize.StateType.INCLUDE);
        }else{
            updateTableInterface.updateTable(scoreType,
                    false,
                    SecurityScoreInitialize.StateType.NOT_INCLUDE);
        }
    }

    void calculateGuestEncryption(SecurityScoreInit.ScoreType scoreType,
                                                 @NonNull UpdateTableInterface updateTableInterface,
                                                 @Nullable final GuestStatus guestStatus){
        // Only the guest status is null-checked here; its encryption value is compared directly.
        if(guestStatus != null)
            updateTableInterface.updateTable(scoreType,
                            !guestStatus.getEncryption().equalsIgnoreCase(NONE),
                                    SecurityScoreInitialize.StateType.INCLUDE);
        else
            updateTableInterface.updateTable(scoreType,
                        false,
                        SecurityScoreInitialize.StateType.NOT_INCLUDE);
    }

}
