/*
 * Persists onboarding state in a proto DataStore and exposes it as a flow of OnboardingModel. On
 * the read path, modelFlow turns read IOExceptions into an empty model and maps the proto to the
 * data model. It then lets values in LocalStorageModel override terms acceptance and the setup
 * IDs. Every write goes through update, an atomic DataStore.updateData rebuild, and updateTerms
 * and updateGlassboxInfo edit the nested messages through it. Several writers then mirror the
 * value into LocalStorageModel so that later reads agree.
 */
package com.torvilor.nhora.onboarding

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonObject
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.utils.first
import com.torvilor.nhora.datastore.onboarding.GlassboxInfoProto
import com.torvilor.nhora.datastore.onboarding.OnboardingProtoModel
import com.torvilor.nhora.datastore.onboarding.OnboardingProtoModelSerializer
import com.torvilor.nhora.datastore.onboarding.QrCodeProto
import com.torvilor.nhora.datastore.onboarding.Terms
import com.torvilor.nhora.glassbox.model.GlassboxInfo
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo
import com.torvilor.nhora.router.storage.toDataModel
import com.torvilor.nhora.router.storage.toProto
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Optional sub-messages become null when unset, so callers can tell missing from empty. Terms is
 * read directly, and an unset proto message reads as its default instance, which gives false for
 * both flags.
 */
private fun OnboardingProtoModel.toDataModel(): OnboardingModel {
    val isTermsAccepted = this.terms.accepted
    val isTermsSent = this.terms.sent
    val qr = if (this.hasQrCodeInfo()) {
        this.qrCodeInfo.toDataModel()
    } else {
        null
    }

    val customize = if (this.hasRouterCustomizationInfo()) {
        this.routerCustomizationInfo.toDataModel()
    } else {
        null
    }

    val glassboxInfo = if (this.hasGlassboxInfo()) {
        this.glassboxInfo.toDataModel()
    } else {
        null
    }

    return OnboardingModel(
        termsAccepted = isTermsAccepted, termsSent = isTermsSent, qrCodeInfo = qr,
        customizationInfo = customize, glassboxInfo = glassboxInfo
    )
}

private fun QrCodeProto.toDataModel(): QRCodeInfo = QRCodeInfo(ssid, pin, passphrase, serialNumber, macAddress, sku, noOfSatellites, isProductTypeValid, model = model)

private fun GlassboxInfoProto.toDataModel(): GlassboxInfo = GlassboxInfo(setupId, completedSetupId)

/**
 * A null pin is stored as an empty string because protobuf setters reject null, so it reads back
 * as an empty string rather than null.
 */
internal fun QRCodeInfo.toProto(): QrCodeProto {
    return QrCodeProto.newBuilder().setSsid(ssid)
        .setPin(pin ?: "")
        .setPassphrase(passphrase)
        .setSerialNumber(serialNumber)
        .setMacAddress(macAddress)
        .setModel(model)
        .setNoOfSatellites(noOfSatellites)
        .setIsProductTypeValid(isProductTypeValid)
        .setSku(sku)
        .build()
}

/**
 * Repository holding status data of the onboarding flow and Terms of Service.
 *
 * Uses a protocol buffer to store data.
 */
@Singleton
class OnboardingStoreRepositoryImpl @Inject constructor(
    private val datastore: DataStore<OnboardingProtoModel>,
    internal val localStorageModel: LocalStorageModel
) : OnboardingStoreRepository, com.torvilor.nhora.onboarding.OnboardingStoreRepository {

    /**
     * Last model seen, set both by each flow emission and by every update.
     */
    private var memoryCache: OnboardingModel? = null
    override val modelFlow: Flow<OnboardingModel> = datastore.data
        .catch { exception ->
            if (exception is IOException) {
                // An unreadable file yields the default proto, so collectors see empty onboarding
                // state instead of an error; any other exception still ends the flow.
                emit(OnboardingProtoModel.getDefaultInstance())
            } else {
                throw exception
            }
        }
        .map {
            it.toDataModel()
        }.map { it ->
             // Terms accepted in local storage override the stored first flag
             if (localStorageModel.termsAccepted) {
                 // Only overrides toward true; a false local flag leaves the stored value as it
                 // is.
                 it.copy(true)
             } else it
        }.map {
            var newData = it
            // A non-empty local ID wins over the stored one: stored setupID "a" with local "b"
            // reads as "b". With no stored glassbox info, a new one holding only that ID is made.
            if(localStorageModel.setupID.isNotEmpty()) {
                newData = newData.copy(glassboxInfo = newData.glassboxInfo?.copy(setupID = localStorageModel.setupID) ?: GlassboxInfo(setupID = localStorageModel.setupID))
            }
            if (localStorageModel.completedSetupID.isNotEmpty()) {
                newData =
                    newData.copy(glassboxInfo = newData.glassboxInfo?.copy(completedSetupID = localStorageModel.completedSetupID) ?: GlassboxInfo(completedSetupID = localStorageModel.completedSetupID))
            }
            newData
        }
        .onEach {
            memoryCache = it
        }

    override fun firstAsLiveData(): LiveData<OnboardingModel> {
        return modelFlow.asLiveData().first()
    }

    /**
     * Resets all onboarding flow fields and Terms of Service agreement.
     */
    override suspend fun resetOnboarding() {
        // The local flag is cleared too, since modelFlow would otherwise still report acceptance
        // from it. Customization and glassbox info are left untouched.
        localStorageModel.saveTermsAccepted(false)
        update {
            clearTermsAccepted()
            clearTermsSent()
            clearTermsCopy()
            clearQrCodeInfo()
        }
    }

    /**
     * Resets all onboarding flow fields and Terms of Service agreement. (Java support)
     */
    override fun resetOnboardingJava() {
        (NetgearUpApp.getContext() as NetgearUpApp).applicationScope.launch {
            // Launched on the application scope, so Java callers, which cannot call suspend
            // functions, return at once and the reset outlives the caller.
            resetOnboarding()
        }
    }

    /**
     * Update terms of service accepted.
     *
     * @param accepted `true` if the user accepted terms of service.
     */
    override suspend fun updateTermsAccepted(accepted: Boolean) {
        // Sent is cleared on every change of acceptance, so a new status reads as not yet sent.
        // Local storage is only written after the proto update returns.
        updateTerms {
            clearAccepted()
            clearSent()
            setAccepted(accepted)
        }

        localStorageModel.saveTermsAccepted(accepted)
        localStorageModel.saveAWSKinesisTnCEvent(accepted)
    }

    /**
     * Updates whether the terms acceptance status was sent.
     *
     * @param sent `true` if the terms acceptance status was sent.
     */
    override suspend fun updateTermsSent(sent: Boolean) {
        updateTerms {
            clearSent()
            setSent(sent)
        }

        // Stores the inverse: marking the status sent saves false.
        localStorageModel.saveAWSKinesisTnCEvent(!sent)
    }

    override suspend fun updateQrCode(qrCodeInfo: QRCodeInfo?) {
        update {
            val qrCodeInfoProto = qrCodeInfo?.toProto()

            // A null QR info clears the field, so the next read maps it to null.
            qrCodeInfoProto
                ?.let { setQrCodeInfo(qrCodeInfoProto) }
                ?: clearQrCodeInfo()
        }
    }

    override suspend fun updateCustomizeInfo(customizeInfo: RouterCustomizationInfo) {
        update {
            setRouterCustomizationInfo(customizeInfo.toProto())
        }
    }

    override suspend fun updateSetupID() {
        val data = modelFlow.first()
        // Keeps the current ID while a setup is in progress: it returns when setupID is set and
        // either no completed ID exists or the completed ID differs. So setupID "x" with completed
        // "x" gets a new UUID, while "x" with an empty completed ID keeps "x".
        if(!data.glassboxInfo?.setupID.isNullOrEmpty() && (data.glassboxInfo?.completedSetupID.isNullOrEmpty() || data.glassboxInfo?.setupID != data.glassboxInfo?.completedSetupID))
            return
        val uuid = UUID.randomUUID()
        updateGlassboxInfo {
            setSetupId(uuid.toString())
        }
        // The same UUID goes to local storage, whose value modelFlow layers over the stored one.
        localStorageModel.setSetupID(uuid.toString())

    }

    override suspend fun updateCompletedSetupID() {
        updateGlassboxInfo {
            // Marks the current setup as completed by copying setupId. The local copy is written
            // inside the transform, before DataStore commits the change.
            this.setCompletedSetupId(this.setupId)
            localStorageModel.setCompletedSetupID(this.completedSetupId)
        }
    }

    /**
     * Applies [change] to the stored proto model and refreshes the memory cache.
     */
    private suspend fun update(change: suspend OnboardingProtoModel.Builder.() -> Unit) {
        // updateData runs the read-modify-write atomically and returns the stored result, which is
        // mapped to refresh memoryCache.
        datastore.updateData {
            it.toBuilder()
                .apply { change() }
                .build()
        }.also {
            memoryCache = it.toDataModel()
        }
    }

    /**
     * Update Terms into the proto storage.
     *
     * Update functions use DataStore.updateData which is atomic.
     */
    private suspend fun updateTerms(change: suspend Terms.Builder.() -> Unit) {
        update {
            // Proto messages are immutable, so the nested terms are copied into a builder, changed
            // and set back on the outer builder.
            val termsBuilder = terms.toBuilder()
            change(termsBuilder)
            setTerms(termsBuilder.build())
        }
    }

    private suspend fun updateGlassboxInfo(change: suspend GlassboxInfoProto.Builder.() -> Unit){
        update {
            val setting = glassboxInfo.toBuilder()
            change(setting)
            setGlassboxInfo(setting.build())
        }
    }

    /**
     * The dataStore delegate lazily creates a single DataStore for this file and reuses it on
     * later accesses; getInstance in the interface reads it from the app context.
     */
    companion object {
        private const val ONBOARDING_FILE_NAME = "onboarding_model.pb"

        /**
         * Use for test injection only.
         */
        @VisibleForTesting
        val Context.onboardingStore: DataStore<OnboardingProtoModel> by dataStore(
            ONBOARDING_FILE_NAME,
            OnboardingProtoModelSerializer()
        )
    }
}
