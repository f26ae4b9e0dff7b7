/*
 * Parses a router label with QRCodeParser. Parsed normally, the label's Wi-Fi name, passphrase,
 * serial and MAC must come out; parsed with the second argument true, the same label must be
 * refused.
 */
package com.torvilor.nhora.onboarding.cob.qr;

import com.torvilor.nhora.util.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The scan screen's reading of a router label's QR code (QRCodeParser, as ScanQRCodeActivity calls it). */
@RunWith(RobolectricTestRunner.class)
public class QRCodeParserTest {

    /**
     * Comma-separated fields; the assertions take the first four as serial, MAC, SSID and
     * passphrase.
     */
    private static final String LABEL = "6LA00000A0001,A0B1C2D3E4F5,HOME-WIFI,secretpass1,RBK752-100NAS";

    @Test
    public void aLabelGivesItsWifiAndSerial() {
        Result<QRCodeParser.QrCodeParseError, QRCodeInfo> parsed = new QRCodeParser().parseQRCode(LABEL);
        QRCodeInfo info = (QRCodeInfo) ((Result.Success<?>) parsed).getValue();
        assertEquals("HOME-WIFI", info.getSsid());
        assertEquals("secretpass1", info.getPassphrase());
        assertEquals("6LA00000A0001", info.getSerialNumber());
        assertEquals("A0B1C2D3E4F5", info.getMacAddress());
    }

    @Test
    public void aRouterLabelScannedForAMobileHotspotIsRefused() {
        // With true as the second argument, the same label fails with INVALID_PRODUCT_TYPE.
        Result<QRCodeParser.QrCodeParseError, QRCodeInfo> parsed = new QRCodeParser().parseQRCode(LABEL, true);
        assertEquals(QRCodeParser.QrCodeParseError.INVALID_PRODUCT_TYPE, ((Result.Failure<?>) parsed).getValue());
    }
}
