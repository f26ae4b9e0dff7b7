package com.torvilor.nhora.onboarding.cob.troubleshooting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.nhora.troubleshooting.TroubleshootingManagerImpl;

import java.util.List;

/**
 * Takes the errors the onboarding screens meet (as symptoms) and queues the steps to get past
 * them; screens take the steps one by one with getNextStep.
 */
public interface TroubleshootingManager {

    TroubleshootingManager instance = new TroubleshootingManagerImpl();

    /**
     * Records the event and returns the recorded events of the same name, this one included.
     */
    @NonNull
    List<TroubleshootingEvent> addAndGetEvents(@NonNull TroubleshootingEvent event);

    void handle(@NonNull String screenName, @NonNull Symptom... symptoms);

    /**
     * The next queued step, removed from the queue, or null when none is left.
     */
    @Nullable
    TroubleshootingStep getNextStep();

    abstract class Symptom {

        private Symptom() {
        }

        /**
         * An API error: the API name, its message, error code, error type and HTTP status.
         */
        public static final class Error extends Symptom {
            private final String name;
            private final String message;
            private final Integer code;
            private final int type;
            private final Integer status;

            public Error(@NonNull String name, @Nullable String message, @Nullable Integer code, int type, @Nullable Integer status) {
                this.name = name;
                this.message = message;
                this.code = code;
                this.type = type;
                this.status = status;
            }

            @NonNull
            public String getName() {
                return name;
            }

            @Nullable
            public String getMessage() {
                return message;
            }

            @Nullable
            public Integer getCode() {
                return code;
            }

            public int getType() {
                return type;
            }

            @Nullable
            public Integer getStatus() {
                return status;
            }

            @NonNull
            @Override
            public String toString() {
                return "Error(name=" + name + ", message=" + message + ", code=" + code + ", type=" + type + ", status=" + status + ")";
            }
        }

        /**
         * How many times the same error was met so far.
         */
        public static final class Attempt extends Symptom {
            private final int count;

            public Attempt(int count) {
                this.count = count;
            }

            public int getCount() {
                return count;
            }

            @NonNull
            @Override
            public String toString() {
                return "Attempt(count=" + count + ")";
            }
        }

        /**
         * Extra data of the error, handed on to the troubleshooting screen.
         */
        public static final class Extras extends Symptom {
            private final Bundle data;

            public Extras(@NonNull Bundle data) {
                this.data = data;
            }

            @NonNull
            public Bundle getData() {
                return data;
            }

            @NonNull
            @Override
            public String toString() {
                return "Extras(data=" + data + ")";
            }
        }
    }
}
