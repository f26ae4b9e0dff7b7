/*
 * Converts UserDataProtoModel to and from protobuf bytes so Jetpack DataStore can store it,
 * mapping unparsable input to DataStore's corruption error.
 */
package com.torvilor.nhora.datastore.user

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class UserDataSerializer : Serializer<UserDataProtoModel> {
    /**
     * The empty proto instance is what readers get until data is first saved.
     */
    override val defaultValue: UserDataProtoModel = UserDataProtoModel.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserDataProtoModel =
        try {
            UserDataProtoModel.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets DataStore distinguish bad file contents from
            // other failures.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: UserDataProtoModel, output: OutputStream) = t.writeTo(output)
}
