/*
 * Connects a dashboard screen to ArmorRepository. Each fetch method first registers this view
 * model as the repository callback under KEY and then triggers the repository request. onCleared
 * removes that registration.
 */
package com.torvilor.netgearup.core.armor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.torvilor.netgearup.core.armor.storage.ArmorRepoCallback
import com.torvilor.netgearup.core.armor.storage.ArmorRepository
import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice
import com.torvilor.netgearup.core.armor.storage.entity.Threat
import com.torvilor.netgearup.core.armor.storage.entity.Vulnerability
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList
import com.torvilor.nhora.util.tagName

class SecurityDashboardViewModel(application: Application) : AndroidViewModel(application),
    ArmorRepoCallback {
    /**
     * Obtained from ArmorRepository.getInstance with the application rather than an activity
     * context.
     */
    private var armorRepository: ArmorRepository = ArmorRepository.getInstance(getApplication())

    /**
     * Registration is repeated in both fetch methods, so either one can be called first without a
     * separate setup step.
     */
    fun initAPICall() {
        armorRepository.registerCallback(KEY, this)
        armorRepository.initAPICall()
    }

    fun getThreatsVulnerability() {
        armorRepository.registerCallback(KEY, this)
        armorRepository.getThreatsVulnerability()
    }

    override fun threatsList(list: List<Threat>) {
    }

    override fun vulnerabilityList(list: List<Vulnerability>) {
    }

    override fun onError(method: String) {
    }

    override fun armorDevices(list: List<DeviceList>) {
    }

    override fun attachDevices(list: List<ConnectedDevice>) {
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the KEY registration keeps the repository from calling back into a cleared view
        // model.
        armorRepository.unRegisterCallBack(KEY)
    }

    companion object {
        /**
         * A constant, so every instance of this class registers under the same key.
         */
        const val KEY = "com.torvilor.netgearup.core.armor.SecurityDashboardViewModel"
        val CLASS_NAME: String = tagName()
    }
}
