/*
 * Serializes ScreenRoutingProtoModel for Jetpack DataStore by protobuf-decoding the input stream
 * and writing the message's binary form back out.
 */
package com.torvilor.nhora.datastore.screen_routing

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class ScreenRoutingSerializer : Serializer<ScreenRoutingProtoModel> {
    /**
     * The proto default instance, with every field unset, serves as the value before anything is
     * written.
     */
    override val defaultValue: ScreenRoutingProtoModel = ScreenRoutingProtoModel.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ScreenRoutingProtoModel =
        try {
            ScreenRoutingProtoModel.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // A malformed payload surfaces as DataStore's CorruptionException, keeping the
            // protobuf error as its cause.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: ScreenRoutingProtoModel, output: OutputStream) = t.writeTo(output)
}
