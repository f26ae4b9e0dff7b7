package com.torvilor.nhora.datastore.onboarding;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class Terms extends
        GeneratedMessageLite<Terms, Terms.Builder> implements
        TermsOrBuilder {
    private Terms() {
    }
    public static final int ACCEPTED_FIELD_NUMBER = 1;
    private boolean accepted_;
    /**
     * <code>bool accepted = 1;</code>
     * @return The accepted.
     */
    @Override
    public boolean getAccepted() {
        return accepted_;
    }
    /**
     * <code>bool accepted = 1;</code>
     * @param value The accepted to set.
     */
    private void setAccepted(boolean value) {

        accepted_ = value;
    }
    /**
     * <code>bool accepted = 1;</code>
     */
    private void clearAccepted() {

        accepted_ = false;
    }

    public static final int SENT_FIELD_NUMBER = 2;
    private boolean sent_;
    /**
     * <code>bool sent = 2;</code>
     * @return The sent.
     */
    @Override
    public boolean getSent() {
        return sent_;
    }
    /**
     * <code>bool sent = 2;</code>
     * @param value The sent to set.
     */
    private void setSent(boolean value) {

        sent_ = value;
    }
    /**
     * <code>bool sent = 2;</code>
     */
    private void clearSent() {

        sent_ = false;
    }

    public static Terms parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Terms parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Terms parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Terms parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Terms parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Terms parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Terms parseFrom(java.io.InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Terms parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Terms parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Terms parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Terms parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Terms parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Terms prototype) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Terms}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Terms, Builder> implements
            TermsOrBuilder {
        // Construct using Terms.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>bool accepted = 1;</code>
         * @return The accepted.
         */
        @Override
        public boolean getAccepted() {
            return instance.getAccepted();
        }
        /**
         * <code>bool accepted = 1;</code>
         * @param value The accepted to set.
         * @return This builder for chaining.
         */
        public Builder setAccepted(boolean value) {
            copyOnWrite();
            instance.setAccepted(value);
            return this;
        }
        /**
         * <code>bool accepted = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearAccepted() {
            copyOnWrite();
            instance.clearAccepted();
            return this;
        }

        /**
         * <code>bool sent = 2;</code>
         * @return The sent.
         */
        @Override
        public boolean getSent() {
            return instance.getSent();
        }
        /**
         * <code>bool sent = 2;</code>
         * @param value The sent to set.
         * @return This builder for chaining.
         */
        public Builder setSent(boolean value) {
            copyOnWrite();
            instance.setSent(value);
            return this;
        }
        /**
         * <code>bool sent = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearSent() {
            copyOnWrite();
            instance.clearSent();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Terms();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "accepted_",
                        "sent_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002" +
                                "\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Terms> parser = PARSER;
                if (parser == null) {
                    synchronized (Terms.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Terms DEFAULT_INSTANCE;
    static {
        Terms defaultInstance = new Terms();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Terms.class, defaultInstance);
    }

    public static Terms getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Terms> PARSER;

    public static com.google.protobuf.Parser<Terms> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
