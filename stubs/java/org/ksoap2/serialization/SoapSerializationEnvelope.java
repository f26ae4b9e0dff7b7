// Stand-in for ksoap2-android (not served on Maven Central):
// org.ksoap2.serialization.SoapSerializationEnvelope. Own code written from the app's callers;
// carries a SoapObject request out and the parsed response back (see SoapEnvelope).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The response element parsed from the Body, or null when none was read. */
    public Object getResponse() {
        return bodyIn;
    }
}
