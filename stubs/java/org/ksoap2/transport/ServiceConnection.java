// Stand-in for ksoap2-android (not served on Maven Central): org.ksoap2.transport.ServiceConnection.
// Own code written from the app's implementations (NtgServiceConnectionSE, NtgTLSServiceConnectionSE):
// one HTTP exchange that HttpTransportSE drives.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface ServiceConnection {
    void connect() throws IOException;

    void disconnect() throws IOException;

    /** The response headers as org.ksoap2.HeaderProperty items. */
    List getResponseProperties() throws IOException;

    int getResponseCode() throws IOException;

    void setRequestProperty(String key, String value) throws IOException;

    void setRequestMethod(String requestMethod) throws IOException;

    void setFixedLengthStreamingMode(int contentLength);

    void setChunkedStreamingMode();

    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    InputStream getErrorStream();

    String getHost();

    int getPort();

    String getPath();
}
