package com.torvilor.nhora.datastore.onboarding

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class OnboardingProtoModelSerializer : Serializer<OnboardingProtoModel> {
    /**
     * Served before the onboarding state is first written.
     */
    override val defaultValue: OnboardingProtoModel = OnboardingProtoModel.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): OnboardingProtoModel =
        try {
            OnboardingProtoModel.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Unreadable bytes are reported as corruption, the one failure DataStore hands to a
            // corruption handler.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: OnboardingProtoModel, output: OutputStream) = t.writeTo(output)
}
