// Stand-in for the Glassbox session-recording SDK (not served on Maven Central): only the members this app calls. It records events in memory and sends nothing.
package com.clarisite.mobile.exceptions;

public class GlassboxRecordingException extends Exception {

    public GlassboxRecordingException(String message) {
        super(message);
    }
}
