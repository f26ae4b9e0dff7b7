/*
 * Backs the physical-setup help bottom sheet: it reads a header and a list of title/body string
 * pairs from the arguments bundle and turns them into help option models. It can also send an
 * Instabug report, naming the signed-in user first when that is possible. Both properties come
 * only from the bundle, so a missing bundle gives an empty title and a list holding just the
 * trailing default entry.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.help

import android.app.Application
import android.os.Bundle
import com.instabug.library.Instabug
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.netgearup.core.model.vo.HelpOptionsModel
import com.torvilor.netgearup.core.utils.CAMGetterHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.instabug.InstabugWrapper

class PhysicalSetupHelpBottomSheetViewModel(
    private val app: Application?,
    private val arguments: Bundle?
    ): BaseViewModel() {

    /**
     * Read once at construction; a null bundle or a missing "header" key gives an empty string.
     */
    val tvHelpOptionsTitle: String = arguments?.getString("header") ?: ""

    /**
     * Rebuilt on every read, so each call returns a new list from the current bundle contents.
     */
    val helpOptionsList: List<HelpOptionsModel>
        get() {
            // A missing key falls back to an empty list; the stored value is cast to a list of
            // string pairs without checking.
            val data = (arguments?.getSerializable("helpOptionsList") ?: listOf<Pair<String, String>>()) as List<Pair<String, String>>
            val list: MutableList<HelpOptionsModel> = ArrayList()
            for (item in data) {
                list.add(HelpOptionsModel(item.first, item.second, false, ""))
            }
            // Always appended after the supplied pairs, so two pairs give three entries and no
            // pairs give one.
            list.add(HelpOptionsModel())

            return list
        }

    fun sendInstaBugReport() {
        // With no Application the method neither logs nor reports.
        if (app == null)
            return
        NtgrLogger.ntgrLog(TAG, "sendInstaBugReport")

        // The user is identified only when both checks pass; otherwise the report still goes out,
        // just without a name or email.
        if (CAMGetterHelper.isCAMEmailSafe() && CAMGetterHelper.isCAMUserFirstNameSafe()) {
            Instabug.identifyUser(
                CommonAccountManager.getInstance().getUserInfo().firstName,
                CommonAccountManager.getInstance().getUserInfo().email,)
        }
        InstabugWrapper.sendInstaBugReport(app)
    }

    companion object {
        private const val TAG = "PhysicalSetupHelpBottomSheetViewModel"
    }
}
