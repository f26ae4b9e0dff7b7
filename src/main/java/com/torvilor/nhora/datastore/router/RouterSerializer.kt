/*
 * Lets Jetpack DataStore persist RouterStorageProtoModel as protobuf bytes: reads parse the stream
 * into the message, and writes emit the message's own encoding.
 */
package com.torvilor.nhora.datastore.router

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class RouterSerializer : Serializer<RouterStorageProtoModel> {
    /**
     * DataStore hands out this empty message when no stored data exists yet.
     */
    override val defaultValue: RouterStorageProtoModel = RouterStorageProtoModel.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): RouterStorageProtoModel =
        try {
            RouterStorageProtoModel.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Wrapping the parse error in CorruptionException tells DataStore the stored bytes are
            // corrupt.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: RouterStorageProtoModel, output: OutputStream) = t.writeTo(output)
}
