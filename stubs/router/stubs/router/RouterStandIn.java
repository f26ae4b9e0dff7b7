/*
 * Stand-in for the home router the app manages on the LAN: its SOAP service
 * (POST /soap/server_sa/, SOAPAction "urn:...:service:<Service>:1#<Action>") and its
 * /currentsetting.htm page, the app's internet-check files (served while the router's
 * InternetConnectionStatus is "Up"), and the add-on services' web apps a test sets
 * (GET /api/v1/services/<name>/webapp, a zip). Plain JDK (com.sun.net.httpserver), no dependencies.
 *
 * It keeps the router's settings in memory: a Set action stores the values it is given and the
 * matching Get action returns them; the attached devices and satellites are kept as lists.
 * SOAPLogin checks the admin password (default "password") and refuses a wrong one with
 * ResponseCode 401; with requireLogin on, other calls get 401 until a login succeeds. Actions it
 * does not know answer 501. Router SSO: registered to an account (set("sso", "Owner", email), as
 * at its set-up), SOAPQueryAccessToken gives a token for that account, and a SOAPLogin whose
 * jwt_local cookie holds a token of its present account is taken whatever the password.
 *
 * /cgi-bin/genie.cgi is the remote-access claim: with the admin login the router registers itself
 * with the cloud relay (system property cloud.base.url) for the user whose token it is given.
 * While its internet is up, it asks that cloud each second for a configuration set for its serial number
 * and takes it (the newer onboarding's): admin password, recovery questions, Wi-Fi name and passphrase.
 *
 * Start: java -cp <classes> stubs.router.RouterStandIn <port>, or RouterStandIn.start(port) from a
 * test in the same JVM. Point the app's router address setting at 127.0.0.1:<port>.
 */
package stubs.router;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public final class RouterStandIn {

    public static final String ADMIN_USER = "admin";
    public static final String DEFAULT_ADMIN_PASSWORD = "password";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Pattern SOAP_ACTION = Pattern.compile("service:(\\w+):\\d+#(\\w+)");
    private static final Pattern BAND = Pattern.compile("(5G1|60G|6G|5G)");

    /**
     * Get actions and the values they return, "Name=default" joined by '|'. The values live in
     * the action's scope (see scope()), where Set actions write them.
     */
    private static final String[][] GETS = {
        {"DeviceInfo#GetInfo", "ModelName=RBR750|Description=Router|SerialNumber=6LA00000A0001|Firmwareversion=V7.2.6.21"
            + "|SmartAgentversion=3.0|FirewallVersion=2.0|VPNVersion=N/A|OthersoftwareVersion=N/A"
            + "|Hardwareversion=V1.0|Otherhardwareversion=N/A|FirstUseDate=Saturday, 01 Jan 2022 00:00:00"
            + "|DeviceName=Router|DeviceMode=0|DeviceModeCapability=0;1"},
        {"DeviceInfo#GetSupportFeatureList", "newFeatureList=1"},
        {"DeviceInfo#GetSupportFeatureListXML", "DynamicQoS=1.0|OpenDNSParentalControl=0|CircleParentalControl=1.0|AccessControl=1.0"
            + "|SpeedTest=2.0|GuestNetworkSchedule=1.0|TCAcceptance=1.0|DeviceTypeIdentification=2.0|SmartConnect=2.0|AttachedDevice=2.0"
            + "|NameNTGRDevice=1.0|LantaViaSecurity=0|Arlo=0|AvsSupport=0|MaxMonthlyTrafficLimitation=0"},
        {"DeviceInfo#GetCableStatus", "CMStatus=0"},
        {"DeviceInfo#GetExtendedFWVersionXML", "ExtFWVersions=V7.2.6.21"},
        {"DeviceInfo#GetCableCMMACAddress", "CMMACAddress=00:00:5E:00:53:10"},
        {"DeviceInfo#GetCableFwDownloadStatus", "CMFWDownloadStatus=0"},
        {"DeviceConfig#GetInfo", "BlankState=1|NewTimeZone=GMT-8|NewDaylightSaving=0"},
        {"DeviceConfig#GetBlockDeviceEnableStatus", "NewBlockDeviceEnable=0"},
        {"DeviceConfig#GetTrafficMeterEnabled", "NewTrafficMeterEnable=0"},
        {"DeviceConfig#GetTrafficMeterOptions", "NewControlOption=No limit|NewMonthlyLimit=0|RestartHour=0|RestartMinute=0|RestartDay=1"},
        {"DeviceConfig#GetTrafficMeterStatistics", "NewTodayConnectionTime=00:00|NewTodayUpload=0|NewTodayDownload=0"
            + "|NewYesterdayConnectionTime=00:00|NewYesterdayUpload=0|NewYesterdayDownload=0|NewWeekConnectionTime=00:00"
            + "|NewWeekUpload=0/0|NewWeekDownload=0/0|NewMonthConnectionTime=00:00|NewMonthUpload=0/0|NewMonthDownload=0/0"
            + "|NewLastMonthConnectionTime=00:00|NewLastMonthUpload=0/0|NewLastMonthDownload=0/0"},
        {"DeviceConfig#GetDeviceIPAddress", "NewAddressMode=DHCP|NewStaticAddress=|NewStaticSubnet=|NewStaticGateway=|NewStaticDNS="},
        {"DeviceConfig#IsLightingLEDSupported", "LightingLEDSupported=1"},
        {"DeviceConfig#GetCurrentLightingLEDStatus", "CurrentLightingLEDOnOffStatus=1|LightingLEDBrightnessStatus=100"},
        {"DeviceConfig#GetCurrentLightingLEDScheduleAllSatellites", "GetCurrentLightingLEDScheduleAllSatellites="},
        {"DeviceConfig#CheckAppNewFirmware", "CurrentVersion=V7.2.6.21|NewVersion=|ReleaseNote="},
        {"DeviceConfig#UpdateNewFirmware", "RebootTime=180"},
        {"DeviceConfig#UpdateNewFirmware2", "RebootTime=180"},
        {"DeviceConfig#Reboot", "RebootTime=120"},
        {"LANConfigSecurity#GetInfo", "NewLANMACAddress=00:00:5E:00:53:01|NewLANIP=192.0.2.1|NewLANSubnet=255.255.255.0|NewDHCPEnabled=true"},
        {"WANIPConnection#GetInfo", "NewEnable=1|NewConnectionType=DHCP|NewExternalIPAddress=198.51.100.20|NewSubnetMask=255.255.255.0"
            + "|NewAddressingType=DHCP|NewDefaultGateway=198.51.100.1|NewMACAddress=00:00:5E:00:53:02|NewMaxMTUSize=1500"
            + "|NewDNSEnabled=true|NewDNSServers=198.51.100.1"},
        {"WANIPConnection#CheckInternetStatus", "InternetLinkStatus=Up|WANType=DHCP"},
        {"WANIPConnection#DetectWANType", "WANType=DHCP"},
        {"WANEthernetLinkConfig#GetEthernetLinkStatus", "NewEthernetLinkStatus=Up"},
        {"WANEthernetLinkConfig#VLANDetectAndApplyByID", "NewEthernetLinkStatus=Up"},
        {"ParentalControl#GetEnableStatus", "ParentalControl=0"},
        {"ParentalControl#GetCircleEnableStatus", "CircleParentalControl=0|ParentalControl=0"},
        {"UserOptionsTC#GetRaEnableStatus", "RaEnableStatus=0"},
        {"AdvancedQoS#GetQoSEnableStatus", "NewQoSEnableStatus=0"},
        {"AdvancedQoS#GetOOKLASpeedTestResult", "NewOOKLAUplinkBandwidth=20.00|NewOOKLADownlinkBandwidth=100.00"
            + "|NewOOKLALocation=Local|AveragePing=10|NewOOKLAIsp=Local ISP|NewErrorCode=0"},
        {"AdvancedQoS#GetCurrentDeviceBandwidth", "NewCurrentDeviceUpBandwidth=0|NewCurrentDeviceDownBandwidth=0"},
        {"AdvancedQoS#GetCurrentBandwidthByMAC", "NewCurrentDeviceUpBandwidth=0|NewCurrentDeviceDownBandwidth=0|NewCurrentDeviceBandwidth=0"},
        {"WLANConfiguration#GetInfo", "NewEnable=1|NewSSIDBroadcast=true|NewStatus=Up|NewSSID=HOME-WIFI|NewRegion=USA|NewChannel=Auto"
            + "|NewWirelessMode=600Mbps|NewBasicEncryptionModes=None|NewWEPAuthType=Auto|NewWPAEncryptionModes=WPA2-PSK"
            + "|NewWLANMACAddress=00:00:5E:00:53:03"},
        {"WLANConfiguration#GetWPASecurityKeys", "NewWPAPassphrase=wifi-passphrase"},
        {"WLANConfiguration#Get5GInfo", "NewEnable=1|NewSSIDBroadcast=true|NewStatus=Up|NewSSID=HOME-WIFI|NewRegion=USA|NewChannel=Auto"
            + "|NewWirelessMode=1733Mbps|NewBasicEncryptionModes=None|NewWEPAuthType=Auto|NewWPAEncryptionModes=WPA2-PSK"
            + "|NewWLANMACAddress=00:00:5E:00:53:04"},
        {"WLANConfiguration#Get5GWPASecurityKeys", "NewWPAPassphrase=wifi-passphrase"},
        {"WLANConfiguration#Get5G1Info", "NewEnable=1|NewSSIDBroadcast=true|NewStatus=Up|NewSSID=HOME-WIFI|NewRegion=USA|NewChannel=Auto"
            + "|NewWirelessMode=1733Mbps|NewBasicEncryptionModes=None|NewWEPAuthType=Auto|NewWPAEncryptionModes=WPA2-PSK"
            + "|NewWLANMACAddress=00:00:5E:00:53:05"},
        {"WLANConfiguration#Get5G1WPASecurityKeys", "NewWPAPassphrase=wifi-passphrase"},
        {"WLANConfiguration#Get60GInfo", "NewEnable=0|NewStatus=Down|NewSSID=HOME-WIFI|NewRegion=USA|NewChannel=Auto"
            + "|NewWirelessMode=4600Mbps|NewBasicEncryptionModes=None|NewWPAEncryptionModes=WPA2-PSK|NewWLANMACAddress=00:00:5E:00:53:06"},
        {"WLANConfiguration#Get60GWPASecurityKeys", "NewWPAPassphrase=wifi-passphrase"},
        {"WLANConfiguration#Get6GWPASecurityKeys", "NewWPAPassphrase=wifi-passphrase"},
        {"WLANConfiguration#GetGuestAccessEnabled", "NewGuestAccessEnabled=0"},
        {"WLANConfiguration#GetGuestAccessNetworkInfo", "NewSSID=HOME-WIFI-Guest|NewSecurityMode=None|NewKey=|Schedule=|UserSetSchedule=0"},
        {"WLANConfiguration#Get5GGuestAccessEnabled", "NewGuestAccessEnabled=0"},
        {"WLANConfiguration#Get5GGuestAccessNetworkInfo", "NewSSID=HOME-WIFI-Guest|NewSecurityMode=None|NewKey=|Schedule=|UserSetSchedule=0"},
        {"WLANConfiguration#Get5G1GuestAccessEnabled", "NewGuestAccessEnabled=0"},
        {"WLANConfiguration#Get5G1GuestAccessNetworkInfo", "NewSSID=HOME-WIFI-Guest|NewSecurityMode=None|NewKey=|Schedule=|UserSetSchedule=0"},
        {"WLANConfiguration#Get6GGuestAccessEnabled", "NewGuestAccessEnabled=0"},
        {"WLANConfiguration#Get6GGuestAccessNetworkInfo", "NewSSID=HOME-WIFI-Guest|NewSecurityMode=None|NewKey=|Schedule=|UserSetSchedule=0"},
        {"WLANConfiguration#Is5GSupported", "New5GSupported=1"},
        {"WLANConfiguration#Is60GSupported", "New60GSupported=0"},
        {"WLANConfiguration#IsSmartConnectEnabled", "NewSmartConnectEnable=1"},
        {"WLANConfiguration#GetAvailableChannel", "NewAvailableChannel=Auto,1,2,3,4,5,6,7,8,9,10,11"},
        {"WLANConfiguration#GetArloInfo", "NewEnable=0"},
        {"WLANConfiguration#GetRegion", "NewRegion=USA"},
        {"WLANConfiguration#GetWirelessRegion", "WirelessRegion=USA"},
        {"WLANConfiguration#GetWirelessRegionList", "WirelessRegionList=USA,Canada,Europe"},
        {"WLANConfiguration#GetExtenderMode", "New2GRadioMode=0|New5GRadioMode=0|New5G1RadioMode=0|NewBondEthernet=0"},
        {"WLANConfiguration#GetAPInfoByRadiosStart", "ScanningTime=5"},
        {"WLANConfiguration#GetAPInfoByRadiosResult", "APListXML="},
        {"WLANConfiguration#GetRouterWLANInfo", "NewSSID=HOME-WIFI|NewLinkRate=0|NewStatus=Up|NewChannel=Auto|NewWirelessMode=600Mbps"
            + "|NewEncryptionModes=WPA2-PSK|NewWLANMACAddress=00:00:5E:00:53:03|NewEnable=1"},
        {"WAN3GinterfaceConfig#GetSIMStatus", "NewSIMStatus=Ready|NewModemIdentity=|NewModemSWversion=|NewIMSI=|NewIMEI="},
        {"WAN3GinterfaceConfig#GetWirelessBroadbandInfo", "NewOperatorName=|NewNetworkMode=Auto|NewRSSI=0|NewModemCurrentStatus=|NewModemType=|NewPhoneNumber="},
        {"WAN3GinterfaceConfig#GetAPNSetting", "ApnName=|Username=|Password=|Authtype=|Type=|Pdproamingtype="},
        {"WAN3GinterfaceConfig#GetConnectionType", "NewWANAccessType=Failover"},
        {"WAN3GinterfaceConfig#GetCurrentInternetType", "NewCurrentInternetType=Ethernet"},
        {"WAN3GinterfaceConfig#GetSignalStrengthBars", "NewSignalStrengthBar=0"},
        {"WAN3GinterfaceConfig#GetSIMPINMode", "NewPINMode=0"},
        {"WAN3GinterfaceConfig#GetBandRegion", "NewBandRegion=0"},
        {"WAN3GinterfaceConfig#GetNetworkMode", "NewMode=Auto"},
        {"WAN3GinterfaceConfig#GetNetworkProviderList", "NewNetworkList="},
        {"WAN3GinterfaceConfig#GetPSService", "NewPSServiceType=0"},
        {"WAN3GinterfaceConfig#GetAdvanceInfo", "NewMCC=|NewMNC="},
        {"WAN3GinterfaceConfig#CheckAndDownloadNewLTEFirmware", "CurrentVersion=|NewVersion="},
        {"WAN3GinterfaceConfig#UpdateNewLTEFirmware", "RebootTime=180"},
        {"WAN3GinterfaceConfig#EnterSIMPIN", "RemainingRetry=3"},
        {"WAN3GinterfaceConfig#EnterSIMPUK", "RemainingRetry=10"},
    };

    /** Set actions: their values are stored in the action's scope. */
    private static final String[] SETS = {
        "DeviceInfo#SetNetgearDeviceName", "DeviceInfo#SetDeviceNameIconByMAC", "DeviceInfo#DeleteCurrentSatellites",
        "DeviceConfig#ConfigurationStarted", "DeviceConfig#ConfigurationFinished", "DeviceConfig#SetEnable",
        "DeviceConfig#SetTimeZone", "DeviceConfig#SetBlockDeviceEnable", "DeviceConfig#SetBlockDeviceByMAC",
        "DeviceConfig#EnableTrafficMeter", "DeviceConfig#SetTrafficMeterOptions", "DeviceConfig#SetDeviceLocation",
        "DeviceConfig#SetLightingLEDSettings", "DeviceConfig#SetLightingLEDsOnBySchedule", "DeviceConfig#SetLightingLEDOnPeriodByIndex",
        "DeviceConfig#DeleteLightingLEDOnPeriodByIndex", "DeviceConfig#DeleteLightingLEDOnAllPeriod", "DeviceConfig#CreateAdmin",
        "DeviceConfig#SOAPSecurityQAVerifyAns", "LANConfigSecurity#SetConfigLANIP",
        "WANIPConnection#SetConnectionType", "WANIPConnection#SetIPInterfaceInfo", "WANIPConnection#SetPPPoENamePassword",
        "ParentalControl#EnableParentalControl", "ParentalControl#EnableCircleParentalControl",
        "UserOptionsTC#SetUserOptionsTC", "UserOptionsTC#SetRaEnableStatus",
        "AdvancedQoS#SetQoSEnableStatus", "AdvancedQoS#SetOOKLASpeedTestStart",
        "WLANConfiguration#SetEnable", "WLANConfiguration#SetWLANNoSecurity", "WLANConfiguration#SetWLANWPAPSKByPassphrase",
        "WLANConfiguration#Set5GEnable", "WLANConfiguration#Set5GWLANNoSecurity", "WLANConfiguration#Set5GWLANWPAPSKByPassphrase",
        "WLANConfiguration#Set5G1Enable", "WLANConfiguration#Set5G1WLANNoSecurity", "WLANConfiguration#Set5G1WLANWPAPSKByPassphrase",
        "WLANConfiguration#Set60GEnable", "WLANConfiguration#Set60GWLANNoSecurity", "WLANConfiguration#Set60GWLANWPAPSKByPassphrase",
        "WLANConfiguration#Set6GEnable", "WLANConfiguration#Set6GWLANNoSecurity", "WLANConfiguration#Set6GWLANWPAPSKByPassphrase",
        "WLANConfiguration#SetGuestAccessEnabled", "WLANConfiguration#SetGuestAccessEnabled2", "WLANConfiguration#SetGuestAccessNetwork",
        "WLANConfiguration#Set5GGuestAccessEnabled", "WLANConfiguration#Set5GGuestAccessEnabled2", "WLANConfiguration#Set5GGuestAccessNetwork",
        "WLANConfiguration#Set5G1GuestAccessEnabled", "WLANConfiguration#Set5G1GuestAccessEnabled2", "WLANConfiguration#Set5G1GuestAccessNetwork",
        "WLANConfiguration#Set6GGuestAccessEnabled2", "WLANConfiguration#SetSmartConnectEnable", "WLANConfiguration#SetArloEnable",
        "WLANConfiguration#PressWPSPBC", "WLANConfiguration#SetWirelessRegion", "WLANConfiguration#SetRouterWLANNoSecurity",
        "WLANConfiguration#SetRouterWLANWPAPSKByPassphrase",
        "VoiceControl#SetVoiceControlVolume", "VoiceControl#SetVoiceControlMuteMic", "VoiceControl#SetVoiceControlMuteSpeaker",
        "VoiceControl#SetVoiceControlOOBLanguage", "VoiceControl#SetVoiceControlTriggerLanguage", "VoiceControl#SetVoiceControlEQ",
        "VoiceControl#SetVoiceControlLogoff", "VoiceControl#SetVoiceControlRequestSoundStart", "VoiceControl#SetVoiceControlRequestSoundEnd",
        "VoiceControl#SetAvsAuthData",
        "WAN3GinterfaceConfig#SetAPNSetting", "WAN3GinterfaceConfig#SetBandRegion", "WAN3GinterfaceConfig#SetConnectionType",
        "WAN3GinterfaceConfig#SetNetworkMode", "WAN3GinterfaceConfig#SetNetworkProvider", "WAN3GinterfaceConfig#SetSIMPINMode",
        "WAN3GinterfaceConfig#ChangePINCode", "WAN3GinterfaceConfig#EnterSIMPUK",
    };

    /** A request value that is also kept under another name, "Service#Action:Sent=Kept" (band left out of the action). */
    private static final String[] ALIASES = {
        "DeviceConfig#SetEnable:NewEnable=BlankState", "WLANConfiguration#SetGuestAccessNetwork:NewKey1=NewKey",
        "WLANConfiguration#SetGuestAccessEnabled2:Schedule=UserSetSchedule", "WLANConfiguration#SetGuestAccessEnabled2:NewKey1=NewKey", "WLANConfiguration#SetWirelessRegion:NewRegion=WirelessRegion",
        "WLANConfiguration#SetRouterWLANWPAPSKByPassphrase:NewWPAEncryptionModes=NewEncryptionModes",
        "ParentalControl#EnableParentalControl:NewEnable=ParentalControl", "ParentalControl#EnableCircleParentalControl:NewEnable=CircleParentalControl",
        "UserOptionsTC#SetRaEnableStatus:NewRaEnable=RaEnableStatus", "AdvancedQoS#SetQoSEnableStatus:NewQoSEnable=NewQoSEnableStatus",
        "WANIPConnection#SetConnectionType:NewConnectionType=WANType",
    };

    private static final Map<String, Map<String, String>> state = new TreeMap<>();
    private static final List<Map<String, String>> devices = new ArrayList<>();
    private static final List<Map<String, String>> satellites = new ArrayList<>();
    /** Add-on service web apps the router serves at /api/v1/services/<name>/webapp, as a zip: name -> file path -> content. */
    private static final Map<String, Map<String, String>> webApps = new LinkedHashMap<>();
    /** When on, every action but the login and the plain information ones needs a login first. */
    public static volatile boolean requireLogin;
    private static boolean loggedIn;
    /** The jwt_local cookie of the request in hand (router SSO's token), "" without one. */
    private static String token = "";
    private static HttpServer server;
    private static java.util.concurrent.ScheduledExecutorService cloudLink;

    private RouterStandIn() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("router stand-in listening on port " + server.getAddress().getPort());
    }

    /** Starts the server (port 0 picks a free one) with factory settings; returns it. */
    public static synchronized HttpServer start(int port) throws IOException {
        stop();
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/soap/server_sa", RouterStandIn::handleSoap);
        server.createContext("/currentsetting.htm", RouterStandIn::handleCurrentSetting);
        server.createContext("/sw-apps/internet-check/connection-check.ntgr", RouterStandIn::handleInternetCheck);
        server.createContext("/ncsi.txt", RouterStandIn::handleInternetCheck);
        server.createContext("/api/v1/services/", RouterStandIn::handleWebApp);
        server.createContext("/cgi-bin/genie.cgi", RouterStandIn::handleClaim);
        server.start();
        cloudLink = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "router stand-in cloud link");
            thread.setDaemon(true);
            return thread;
        });
        cloudLink.scheduleWithFixedDelay(RouterStandIn::takeCloudConfiguration, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
        return server;
    }

    public static void stop() {
        HttpServer running;
        synchronized (RouterStandIn.class) {
            running = server;
            server = null;
            if (cloudLink != null) {
                cloudLink.shutdownNow();
                cloudLink = null;
            }
        }
        if (running != null) {
            running.stop(0); // outside the lock: it waits for a request in progress, which may be waiting for the lock
        }
    }

    /** Back to factory settings: blank state, default admin password, logged out. */
    public static synchronized void reset() {
        state.clear();
        webApps.clear();
        loggedIn = false;
        for (String[] get : GETS) {
            Map<String, String> scope = scope(get[0]);
            for (String field : get[1].split("\\|")) {
                int eq = field.indexOf('=');
                scope.putIfAbsent(field.substring(0, eq), field.substring(eq + 1));
            }
        }
        Map<String, String> page = scopeMap("currentsetting");
        page.put("Region", "us");
        page.put("RegionTag", "NA");
        page.put("InternetConnectionStatus", "Up");
        page.put("ParentalControlSupported", "1");
        page.put("SOAPVersion", "3.43");
        page.put("ReadyShareSupportedLevel", "0");
        page.put("XCloudSupported", "1");
        page.put("LoginMethod", "2.0");
        page.put("SOAP_HTTPs_Port", "443");
        page.put("Customization", "");
        scopeMap("admin").put("Password", DEFAULT_ADMIN_PASSWORD);
        devices.clear();
        devices.add(record("IP=192.0.2.10|Name=Laptop|NameUserSet=false|MAC=00:00:5E:00:53:A1|ConnectionType=5GHz|SSID=HOME-WIFI"
            + "|Linkspeed=866|SignalStrength=80|AllowOrBlock=Allow|Schedule=false|DeviceType=1|DeviceTypeUserSet=false"
            + "|DeviceTypeV2=Computer|DeviceTypeNameV2=|Upload=0|Download=0|QosPriority=2|Grouping=0|SchedulePeriod=0"
            + "|ConnAPMAC=00:00:5E:00:53:03|DeviceModel=|DeviceBrand="));
        devices.add(record("IP=192.0.2.11|Name=Phone|NameUserSet=false|MAC=00:00:5E:00:53:A2|ConnectionType=2.4GHz|SSID=HOME-WIFI"
            + "|Linkspeed=144|SignalStrength=60|AllowOrBlock=Allow|Schedule=false|DeviceType=2|DeviceTypeUserSet=false"
            + "|DeviceTypeV2=Smartphone|DeviceTypeNameV2=|Upload=0|Download=0|QosPriority=2|Grouping=0|SchedulePeriod=0"
            + "|ConnAPMAC=00:00:5E:00:53:03|DeviceModel=|DeviceBrand="));
        satellites.clear();
        satellites.add(record("IP=192.0.2.2|MAC=00:00:5E:00:53:B1|DeviceName=Satellite|DeviceNameUserSet=false"
            + "|SerialNumber=6LB00000B0001|ModelName=RBS750|SignalStrength=3|Hop=1|ParentMac=00:00:5E:00:53:01"
            + "|FWVersion=V7.2.6.21|IsLightingLEDSupported=0|BHConnStatus=1|BHConnType=5GHz|SatelliteStatus=Connected"
            + "|LightingLEDOnOffStatus=0|LightingLEDBrightnessStatus=0|AvsSupport=0|KkboxSupport=0"));
    }

    public static synchronized String get(String scope, String name) {
        return scopeMap(scope).get(name);
    }

    /** The values of a scope (a copy), e.g. the light schedules each unit keeps ("LightingLEDSchedules", by MAC). */
    public static synchronized Map<String, String> getAll(String scope) {
        return new LinkedHashMap<>(scopeMap(scope));
    }

    /** Changes a setting; scope is "Service" or "WLAN:<band>[:guest]", or "currentsetting". */
    public static synchronized void set(String scope, String name, String value) {
        scopeMap(scope).put(name, value);
    }

    /** One more satellite, a copy of the first one with the given fields changed ("Name=value|..."). */
    public static synchronized void addSatellite(String fields) {
        Map<String, String> satellite = new LinkedHashMap<>(satellites.get(0));
        satellite.putAll(record(fields));
        satellites.add(satellite);
    }

    /**
     * A new satellite's sync button is pressed (fields as addSatellite's): it joins in the router's open WPS session, or
     * in the next one the router opens (PressWPSPBC), and the session reports its MAC.
     */
    public static synchronized void pressSatelliteSync(String fields) {
        scopeMap("WLAN:wps").put("Waiting", fields);
        joinWaitingSatellite();
    }

    private static void joinWaitingSatellite() {
        Map<String, String> wps = scopeMap("WLAN:wps");
        if ("1".equals(wps.get("Session")) && wps.containsKey("Waiting")) {
            addSatellite(wps.remove("Waiting"));
            wps.put("Session", "0");
            wps.put("NewClientMAC", satellites.get(satellites.size() - 1).get("MAC"));
        }
    }

    /** Changes a field of the satellite with the given MAC address. */
    public static synchronized void setSatellite(String mac, String name, String value) {
        for (Map<String, String> satellite : satellites) {
            if (mac.equalsIgnoreCase(satellite.get("MAC"))) {
                satellite.put(name, value);
            }
        }
    }

    /** The web app of an add-on service: its files by path (index.html first). */
    public static synchronized void setWebApp(String name, Map<String, String> files) {
        webApps.put(name, new LinkedHashMap<>(files));
    }

    // ------------------------------------------------------------------ HTTP pages

    private static void handleWebApp(HttpExchange exchange) throws IOException {
        Matcher m = Pattern.compile("/api/v1/services/([^/]+)/webapp").matcher(exchange.getRequestURI().getPath());
        Map<String, String> files;
        synchronized (RouterStandIn.class) {
            files = m.matches() ? webApps.get(m.group(1)) : null;
        }
        if (files == null) {
            send(exchange, 404, "text/plain", "no such web app");
            return;
        }
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                out.putNextEntry(new java.util.zip.ZipEntry(file.getKey()));
                out.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, zip.size());
        try (OutputStream os = exchange.getResponseBody()) {
            zip.writeTo(os);
        }
    }

    private static void handleCurrentSetting(HttpExchange exchange) throws IOException {
        StringBuilder page = new StringBuilder();
        synchronized (RouterStandIn.class) {
            Map<String, String> cs = scopeMap("currentsetting");
            // Region comes before RegionTag: readers look the keys up by their first occurrence.
            line(page, "Firmware", get("DeviceInfo", "Firmwareversion"));
            line(page, "Region", cs.get("Region"));
            line(page, "RegionTag", cs.get("RegionTag"));
            line(page, "Model", get("DeviceInfo", "ModelName"));
            line(page, "InternetConnectionStatus", cs.get("InternetConnectionStatus"));
            line(page, "ParentalControlSupported", cs.get("ParentalControlSupported"));
            line(page, "SOAPVersion", cs.get("SOAPVersion"));
            line(page, "ReadyShareSupportedLevel", cs.get("ReadyShareSupportedLevel"));
            line(page, "XCloudSupported", cs.get("XCloudSupported"));
            line(page, "LoginMethod", cs.get("LoginMethod"));
            line(page, "SOAP_HTTPs_Port", cs.get("SOAP_HTTPs_Port"));
            line(page, "isBlankState", get("DeviceConfig", "BlankState"));
            line(page, "Customization", cs.get("Customization"));
            line(page, "LTESupport", cs.get("LTESupport"));
        }
        send(exchange, 200, "text/html", page.toString());
    }

    /**
     * The app's internet-check files while the router's internet is up (else unreachable: 503): the maker's host's,
     * and the public connectivity-check file (/ncsi.txt).
     */
    private static void handleInternetCheck(HttpExchange exchange) throws IOException {
        if ("Up".equals(get("currentsetting", "InternetConnectionStatus"))) {
            // the newer flow's check reads the file a public connectivity host serves
            send(exchange, 200, "text/plain", exchange.getRequestURI().getPath().equals("/ncsi.txt") ? "Microsoft NCSI" : "NETGEAR");
        } else {
            send(exchange, 503, "text/plain", "no internet");
        }
    }

    /**
     * The remote-access claim page: with the admin login (Basic) and the user's cloud token (t), the
     * router registers itself with the cloud relay (system property cloud.base.url) under its serial
     * number, model and address, and answers what the relay answered.
     */
    private static void handleClaim(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String expected;
        String body;
        synchronized (RouterStandIn.class) {
            expected = "Basic " + java.util.Base64.getEncoder().encodeToString(
                    (ADMIN_USER + ":" + scopeMap("admin").get("Password")).getBytes(StandardCharsets.UTF_8));
            body = "{\"hardwareId\":\"" + get("DeviceInfo", "SerialNumber") + "\",\"model\":\"" + get("DeviceInfo", "ModelName")
                    + "\",\"address\":\"127.0.0.1:" + server.getAddress().getPort() + "\"}";
        }
        if (!expected.equals(auth)) {
            send(exchange, 401, "text/plain", "admin login needed");
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String base = System.getProperty("cloud.base.url", "http://localhost:8090/");
        java.net.HttpURLConnection relay = (java.net.HttpURLConnection) new java.net.URL(
                (base.endsWith("/") ? base : base + "/") + "relay/devices?" + (query == null ? "" : query)).openConnection();
        relay.setRequestMethod("POST");
        relay.setDoOutput(true);
        relay.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = relay.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = relay.getResponseCode();
        send(exchange, code, "text/plain", code == 200 ? "claimed" : "refused by the cloud");
    }

    /**
     * The router's cloud link: while its internet is up it asks the cloud (system property cloud.base.url) for a
     * configuration set for its serial number and takes it, as a router set up from the cloud does: the admin password
     * and its recovery questions, the Wi-Fi name and passphrase of each band; it is then set up (no longer blank).
     */
    private static void takeCloudConfiguration() {
        String base = System.getProperty("cloud.base.url");
        if (base == null || !"Up".equals(get("currentsetting", "InternetConnectionStatus"))) {
            return;
        }
        Map<String, String> taken = new LinkedHashMap<>();
        try {
            java.net.HttpURLConnection cloud = (java.net.HttpURLConnection) new java.net.URL((base.endsWith("/") ? base : base + "/")
                    + "UpBackend/router/configuration?serialNumber=" + get("DeviceInfo", "SerialNumber")).openConnection();
            cloud.setConnectTimeout(1000);
            cloud.setReadTimeout(1000);
            if (cloud.getResponseCode() != 200) {
                return;
            }
            for (String line : new String(cloud.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.indexOf('=') > 0) {
                    taken.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
                }
            }
        } catch (IOException e) {
            return; // no cloud reached: asked again in a second
        }
        synchronized (RouterStandIn.class) {
            for (Map.Entry<String, String> field : taken.entrySet()) {
                if (field.getKey().equals("AdminPassword")) {
                    scopeMap("admin").put("Password", field.getValue());
                } else if (field.getKey().startsWith("SecurityQuestion") || field.getKey().startsWith("Answer")) {
                    scopeMap("admin").put(field.getKey(), field.getValue());
                }
            }
            for (Map.Entry<String, Map<String, String>> scope : state.entrySet()) {
                if (scope.getKey().matches("WLAN:(2G|5G|5G1|60G|6G)") && taken.containsKey("SSID")) {
                    scope.getValue().put("NewSSID", taken.get("SSID"));
                    scope.getValue().put("NewWPAPassphrase", taken.get("Passphrase"));
                }
            }
            scopeMap("DeviceConfig").put("BlankState", "0");
        }
    }

    private static void line(StringBuilder page, String key, String value) {
        page.append(key).append('=').append(value == null ? "" : value).append("\r\n");
    }

    // ------------------------------------------------------------------ SOAP

    private static void handleSoap(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "POST only");
            return;
        }
        String header = exchange.getRequestHeaders().getFirst("SOAPAction");
        Matcher matcher = SOAP_ACTION.matcher(header == null ? "" : header);
        Element request;
        try {
            request = bodyElement(exchange.getRequestBody());
        } catch (Exception e) {
            send(exchange, 400, "text/plain", "bad SOAP request: " + e.getMessage());
            return;
        }
        if (!matcher.find()) {
            send(exchange, 400, "text/plain", "no SOAP action");
            return;
        }
        String service = matcher.group(1);
        String action = matcher.group(2);
        Map<String, String> params = new LinkedHashMap<>();
        // An action without arguments may come with an empty Body (or an element of no namespace): the SOAPAction header names it.
        if (request != null) {
            readParams(request, params);
        }
        Reply reply = new Reply(request == null || request.getNamespaceURI() == null ? "urn:NETGEAR-ROUTER:service:" + service + ":1" : request.getNamespaceURI(), action);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        Matcher jwt = Pattern.compile("jwt_local=([^;]+)").matcher(cookie == null ? "" : cookie);
        synchronized (RouterStandIn.class) {
            token = jwt.find() ? jwt.group(1) : "";
            if (requireLogin && !loggedIn && !isOpen(service + "#" + action)) {
                reply.code = "401";
            } else {
                dispatch(service, action, params, reply);
            }
        }
        if (action.equals("SOAPLogin") && reply.code.equals("000")) {
            // The session the router opens on a login, sent back as its cookie.
            exchange.getResponseHeaders().set("Set-Cookie", "sess_id=" + java.util.UUID.randomUUID() + "; path=/");
        }
        send(exchange, 200, "text/xml; charset=utf-8", reply.toXml());
    }

    private static void dispatch(String service, String action, Map<String, String> params, Reply reply) {
        String key = service + "#" + action;
        switch (key) {
            case "DeviceConfig#SOAPLogin": {
                String password = scopeMap("admin").get("Password");
                String owner = scopeMap("sso").get("Owner");
                loggedIn = ADMIN_USER.equals(params.get("Username")) && password.equals(params.get("Password"))
                    || owner != null && owner.equals(scopeMap("sso:tokens").get(token));
                if (!loggedIn) {
                    reply.code = "401";
                }
                return;
            }
            case "DeviceConfig#SOAPQueryAccessToken": {
                String owner = scopeMap("sso").get("Owner");
                if (owner == null) {
                    reply.code = "401"; // registered to no account: no token to give
                    return;
                }
                String issued = "jwt-" + java.util.UUID.randomUUID();
                scopeMap("sso:tokens").put(issued, owner);
                reply.field("SoapAccessToken", issued);
                return;
            }
            case "DeviceConfig#SOAPLogout":
                loggedIn = false;
                return;
            case "ParentalControl#Authenticate":
                if (!scopeMap("admin").get("Password").equals(params.get("NewPassword"))) {
                    reply.code = "401";
                }
                return;
            case "ParentalControl#GetCircleEnableStatus":
                // this reply names the circle state ParentalControl (what EnableCircleParentalControl set)
                reply.field("ParentalControl", scopeMap("ParentalControl").getOrDefault("CircleParentalControl", "0"));
                return;
            case "DeviceConfig#UpdateAdminPassword":
                // a factory-new (blank) router takes its first admin password without the old one
                boolean first = "1".equals(get("DeviceConfig", "BlankState")) && params.getOrDefault("OldPassword", "").isEmpty();
                if (!first && !scopeMap("admin").get("Password").equals(params.get("OldPassword"))) {
                    reply.code = "401";
                } else {
                    scopeMap("admin").put("Password", params.get("NewPassword"));
                    // the password's recovery: the questions chosen (by number) and their answers
                    if ("1".equals(params.get("NewEnableRecovery"))) {
                        for (String field : new String[] {"SecurityQuestion1", "Answer1", "SecurityQuestion2", "Answer2"}) {
                            scopeMap("admin").put(field, params.get("New" + field));
                        }
                    }
                }
                return;
            case "DeviceConfig#SOAPGetSecurityQuestions":
                if (scopeMap("admin").containsKey("SecurityQuestion1")) {
                    reply.field("SecurityQuestion1", scopeMap("admin").get("SecurityQuestion1"));
                    reply.field("SecurityQuestion2", scopeMap("admin").get("SecurityQuestion2"));
                } else {
                    reply.code = "501"; // no recovery set up
                }
                return;
            case "DeviceConfig#Reboot":
                // a reboot ends the admin session; the count of reboots is kept
                loggedIn = false;
                scopeMap("DeviceConfig").merge("Reboots", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
                break;
            case "DeviceConfig#ResetToFactoryDefault":
                reset();
                return;
            case "DeviceInfo#GetAttachDevice":
                reply.field("NewAttachDevice", attachDeviceString());
                return;
            case "DeviceInfo#GetAttachDevice2":
                reply.list("NewAttachDevice", "Device", devices);
                return;
            case "WAN3GinterfaceConfig#GetNetworkProviderList": {
                // the networks a scan found, NewNetworkList's records ("Name=value|...") between ";"
                List<Map<String, String>> networks = new ArrayList<>();
                for (String network : scope(key).get("NewNetworkList").split(";")) {
                    if (!network.isEmpty()) {
                        networks.add(record(network));
                    }
                }
                reply.list("NewNetworkList", "NetworkInfo", networks);
                return;
            }
            case "DeviceInfo#GetAllSatellites":
            case "DeviceConfig#GetAllSatellites":
            case "DeviceInfo#GetCurrentSatellites":
                reply.list("CurrentSatellites", "satellite", satellites);
                return;
            case "DeviceInfo#GetSupportFeatureListXML": {
                // the features GETS names, at the values DeviceInfo keeps (what a run sets)
                StringBuilder features = new StringBuilder("<features>");
                for (String[] get : GETS) {
                    for (String field : get[0].equals(key) ? get[1].split("\\|") : new String[0]) {
                        String name = field.substring(0, field.indexOf('='));
                        features.append('<').append(name).append('>').append(escape(get("DeviceInfo", name))).append("</").append(name).append('>');
                    }
                }
                reply.xml("newFeatureList", features.append("</features>").toString());
                return;
            }
            case "DeviceConfig#CheckAndDownloadNewFirmwareAll": {
                Map<String, String> firmware = scopeMap("DeviceConfig");
                reply.xml("VersionInfo", "<device><CurrentVersion>" + escape(get("DeviceInfo", "Firmwareversion"))
                    + "</CurrentVersion><NewVersion>" + escape(firmware.get("NewVersion")) + "</NewVersion></device>");
                return;
            }
            case "DeviceConfig#UpdateNewFirmware":
            case "DeviceConfig#UpdateNewFirmware2": {
                Map<String, String> firmware = scopeMap("DeviceConfig");
                if (!firmware.getOrDefault("NewVersion", "").isEmpty()) {
                    scopeMap("DeviceInfo").put("Firmwareversion", firmware.get("NewVersion"));
                    firmware.put("NewVersion", "");
                }
                break;
            }
            case "WAN3GinterfaceConfig#UpdateNewLTEFirmware": {
                // the LTE modem installs the firmware its check offered
                Map<String, String> modem = scopeMap("WAN3GinterfaceConfig");
                if (!modem.getOrDefault("NewVersion", "").isEmpty()) {
                    modem.put("CurrentVersion", modem.get("NewVersion"));
                    modem.put("NewVersion", "");
                }
                break;
            }
            case "DeviceConfig#CheckAppNewFirmware":
                scopeMap("DeviceConfig").put("CurrentVersion", get("DeviceInfo", "Firmwareversion"));
                break;
            case "DeviceInfo#SetNetgearDeviceName":
                updateRecord(params.get("MAC"), "Name", params.get("Name"));
                updateRecord(params.get("MAC"), "DeviceName", params.get("Name"));
                break;
            case "DeviceInfo#SetDeviceNameIconByMAC":
                updateRecord(params.get("NewDeviceNameIconMAC"), "Name", params.get("NewDeviceCustomName"));
                updateRecord(params.get("NewDeviceNameIconMAC"), "DeviceType", params.get("NewDeviceIconChoice"));
                break;
            case "DeviceConfig#SetBlockDeviceByMAC":
                updateRecord(params.get("NewMACAddress"), "AllowOrBlock", params.get("NewAllowOrBlock"));
                break;
            case "DeviceConfig#GetConfigLightingLEDSettingsAllSatellites": {
                // the light settings of the units with lights, as one XML text
                StringBuilder units = new StringBuilder("<Satellites>");
                for (Map<String, String> satellite : satellites) {
                    if ("1".equals(satellite.get("IsLightingLEDSupported"))) {
                        units.append("<Satellite><MACAddress>").append(satellite.get("MAC")).append("</MACAddress><LightingLEDOnOffStatus>")
                            .append(satellite.get("LightingLEDOnOffStatus")).append("</LightingLEDOnOffStatus><LightingLEDBrightnessStatus>")
                            .append(satellite.get("LightingLEDBrightnessStatus")).append("</LightingLEDBrightnessStatus><LightingLEDConfigureOnBySchedule>")
                            .append(satellite.getOrDefault("LightingLEDConfigureOnBySchedule", "0")).append("</LightingLEDConfigureOnBySchedule></Satellite>");
                    }
                }
                reply.field("GetConfigLightingLEDSettingsAllSatellites", units.append("</Satellites>").toString());
                return;
            }
            case "DeviceConfig#GetDeviceLocation": {
                // each unit keeps its own location (1: indoor mode), 0 until one is set
                String location = "0";
                for (Map<String, String> satellite : satellites) {
                    if (satellite.get("MAC").equalsIgnoreCase(params.get("MACAddress"))) {
                        location = satellite.getOrDefault("DeviceLocation", "0");
                    }
                }
                reply.field("DeviceLocation", location);
                return;
            }
            case "DeviceConfig#SetDeviceLocation":
                updateRecord(params.get("MACAddress"), "DeviceLocation", params.get("Location"));
                break;
            case "VoiceControl#GetVoiceControlAll": {
                // the units with voice control (AvsSupport 1 or more), as one XML text
                StringBuilder units = new StringBuilder("<VoiceControlList>");
                for (Map<String, String> satellite : satellites) {
                    if (Double.parseDouble(satellite.getOrDefault("AvsSupport", "0")) >= 1) {
                        units.append("<VoiceControl><MACAddress>").append(satellite.get("MAC")).append("</MACAddress></VoiceControl>");
                    }
                }
                reply.field("CurrentVoiceControlList", units.append("</VoiceControlList>").toString());
                return;
            }
            case "VoiceControl#GetVoiceControlStatus":
            case "VoiceControl#GetAvsCodeChallenge": {
                // a voice unit answers for itself: its model is the product id; its code challenge is the SHA-256 of a
                // verifier it keeps for the Alexa sign-in (PKCE, base64url)
                Map<String, String> unit = null;
                for (Map<String, String> satellite : satellites) {
                    if (satellite.get("MAC").equalsIgnoreCase(params.get("MACAddress")) && Double.parseDouble(satellite.getOrDefault("AvsSupport", "0")) >= 1) {
                        unit = satellite;
                    }
                }
                if (unit == null) {
                    reply.code = "501"; // no voice unit with that address
                    return;
                }
                if (action.equals("GetAvsCodeChallenge")) {
                    byte[] verifier = new byte[32];
                    new java.security.SecureRandom().nextBytes(verifier);
                    String kept = scopeMap("AvsCodeVerifier").computeIfAbsent(unit.get("MAC"), k -> java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(verifier));
                    try {
                        reply.field("AvsCodeChallenge", java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
                            java.security.MessageDigest.getInstance("SHA-256").digest(kept.getBytes(StandardCharsets.US_ASCII))));
                    } catch (java.security.NoSuchAlgorithmException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    reply.field("AvsSupport", unit.get("AvsSupport"));
                    reply.field("AvsRegStatus", unit.getOrDefault("AvsRegStatus", "0"));
                    reply.field("AvsServiceStatus", unit.getOrDefault("AvsServiceStatus", "0"));
                    reply.field("LwaUserId", unit.getOrDefault("LwaUserId", ""));
                }
                reply.field("ProductId", unit.get("ModelName"));
                reply.field("SerialNumber", unit.get("SerialNumber"));
                return;
            }
            case "VoiceControl#SetAvsAuthData":
                // the unit signs in to Alexa with the authorization it is handed; a log-off signs it out
                updateRecord(params.get("MACAddress"), "AvsRegStatus", "1");
                break;
            case "VoiceControl#SetVoiceControlLogoff":
                updateRecord(params.get("MACAddress"), "AvsRegStatus", "0");
                break;
            case "DeviceConfig#GetCurrentLightingLEDScheduleAll": {
                // a unit's own schedules, as one XML text (per schedule its Index, then the fields it was saved with); none: empty
                String kept = scopeMap("LightingLEDSchedules").getOrDefault(String.valueOf(params.get("MACAddress")).toUpperCase(java.util.Locale.ROOT), "");
                reply.field("CurrentLightingLEDOnScheduleAll", kept.isEmpty() ? "" : "<Schedules>" + kept + "</Schedules>");
                return;
            }
            case "DeviceConfig#SetLightingLEDOnPeriodByIndex":
            case "DeviceConfig#DeleteLightingLEDOnPeriodByIndex":
            case "DeviceConfig#DeleteLightingLEDOnAllPeriod": {
                // the unit keeps a saved schedule in place of the one of its index; a delete drops one or all of them
                String unit = String.valueOf(params.get("MACAddress")).toUpperCase(java.util.Locale.ROOT);
                String kept = action.endsWith("AllPeriod") ? "" : scopeMap("LightingLEDSchedules").getOrDefault(unit, "")
                    .replaceAll("<Schedule><Index>" + Pattern.quote(String.valueOf(params.get("Index"))) + "</Index>.*?</Schedule>", "");
                if (action.startsWith("Set")) {
                    StringBuilder schedule = new StringBuilder("<Schedule><Index>" + escape(params.get("Index")) + "</Index>");
                    params.forEach((name, value) -> schedule.append(name.equals("MACAddress") || name.equals("Index") ? ""
                        : "<" + name + ">" + escape(value) + "</" + name + ">"));
                    kept += schedule.append("</Schedule>");
                }
                scopeMap("LightingLEDSchedules").put(unit, kept);
                break;
            }
            case "WLANConfiguration#PressWPSPBC":
                // the router's WPS session opens; a satellite whose sync button was pressed joins in it
                scopeMap("WLAN:wps").put("Session", "1");
                joinWaitingSatellite();
                break;
            case "WLANConfiguration#GetWPSStatus":
                // a session still open reports 001 (go on asking); then the MAC of the satellite that joined in it
                if ("1".equals(scopeMap("WLAN:wps").get("Session"))) {
                    reply.code = "001";
                    return;
                }
                reply.field("NewClientMAC", scopeMap("WLAN:wps").getOrDefault("NewClientMAC", ""));
                return;
            case "WLANConfiguration#GetVirtualNetwork":
                records(reply, "VirtualNetwork", "NetworkID", params.get("NetworkID"),
                    "Enabled=1|Name=Main|VAPs=1,2|Schedule=|SupportedRadioList=1,2|SmartConnectSupported=1|SmartConnectEnabled=1");
                return;
            case "WLANConfiguration#GetVAP":
                records(reply, "VAP", "VAPID", params.get("VAPID"),
                    "Enabled=1|SSID=HOME-WIFI|Passphrase=wifi-passphrase|Schedule=|CurrentSecurityMode=WPA2-PSK|SupportedSecurityMode=None,WPA2-PSK|Radios=1,2|SSIDBroadcast=1");
                return;
            case "WLANConfiguration#GetRadio":
                records(reply, "Radio", "RadioID", params.get("RadioID"), "Band=2.4G|Channel=Auto|Enabled=1|WirelessMode=600Mbps");
                return;
            case "WLANConfiguration#SetVirtualNetwork":
                scopeMap("VirtualNetwork:" + params.get("NetworkID")).putAll(params);
                return;
            case "WLANConfiguration#SetVAP":
                scopeMap("VAP:" + params.get("VAPID")).putAll(params);
                return;
            case "WLANConfiguration#SetRouterWLANNoSecurity":
            case "WLANConfiguration#SetRouterWLANWPAPSKByPassphrase":
                // the network an extender is to join on a radio, kept per radio for its verify result
                scopeMap("WLAN:join:" + params.get("NewRadio")).clear();
                scopeMap("WLAN:join:" + params.get("NewRadio")).putAll(params);
                break;
            case "WLANConfiguration#GetRouterWLANVerifyResult": {
                // the extender joined the network it was sent for the radio when its scan found it (Connected), else No Root AP
                Map<String, String> join = scopeMap("WLAN:join:" + params.get("NewRadio"));
                String ssid = join.getOrDefault("NewSSID", "");
                String found = null;
                for (String ap : scopeMap("WLAN:2G").getOrDefault("APListXML", "").split("</AP>")) {
                    if (!ssid.isEmpty() && ap.contains("<SSID>" + escape(ssid) + "</SSID>")) {
                        found = ap;
                    }
                }
                reply.field("NewSSID", ssid);
                reply.field("NewLinkRate", "0");
                reply.field("NewStatus", found != null ? "Connected" : "No Root AP");
                reply.field("NewChannel", found != null ? tag(found, "Channel") : "");
                reply.field("NewWirelessMode", join.getOrDefault("NewWirelessMode", ""));
                reply.field("NewEncryptionModes", join.getOrDefault("NewWPAEncryptionModes", "None"));
                reply.field("NewWLANMACAddress", found != null ? tag(found, "MAC") : "");
                return;
            }
            case "WANIPConnection#CheckInternetStatus":
                // while the router's internet is down the check fails with code 4 (its ping failed)
                if (!"Up".equals(get("currentsetting", "InternetConnectionStatus"))) {
                    reply.code = "004";
                    return;
                }
                break;
            default:
                break;
        }
        if (contains(SETS, key)) {
            Map<String, String> scope = scope(key);
            scope.putAll(params);
            String withoutBand = service + "#" + BAND.matcher(action).replaceAll("");
            for (String alias : ALIASES) {
                String[] parts = alias.split("[:=]");
                if (withoutBand.equals(parts[0]) && params.containsKey(parts[1])) {
                    scope.put(parts[2], params.get(parts[1]));
                }
            }
        }
        for (String[] get : GETS) {
            if (get[0].equals(key)) {
                Map<String, String> scope = scope(key);
                for (String field : get[1].split("\\|")) {
                    String name = field.substring(0, field.indexOf('='));
                    reply.field(name, scope.get(name));
                }
                return;
            }
        }
        if (!contains(SETS, key)) {
            reply.code = "501";
        }
    }

    /**
     * Where an action's values live: WLANConfiguration keeps one set per band (2.4 GHz, 5G,
     * 5G1, 60G, 6G), per guest network and one for Arlo; every other service keeps one set.
     */
    private static Map<String, String> scope(String key) {
        String service = key.substring(0, key.indexOf('#'));
        String action = key.substring(key.indexOf('#') + 1);
        if (!service.equals("WLANConfiguration")) {
            return scopeMap(service);
        }
        if (action.contains("Arlo")) {
            return scopeMap("WLAN:arlo");
        }
        Matcher band = BAND.matcher(action);
        return scopeMap("WLAN:" + (band.find() ? band.group(1) : "2G") + (action.contains("GuestAccess") ? ":guest" : ""));
    }

    private static Map<String, String> scopeMap(String name) {
        return state.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Calls a router answers without a login. */
    private static boolean isOpen(String key) {
        return key.equals("DeviceConfig#SOAPLogin") || key.equals("DeviceInfo#GetInfo") || key.equals("DeviceConfig#GetInfo")
            || key.equals("DeviceInfo#GetSupportFeatureListXML") || key.equals("DeviceConfig#SOAPQueryAccessToken");
    }

    /** One record per id; id 0 asks for all that exist, ids 1 to 3 when none was set. */
    private static void records(Reply reply, String element, String idName, String id, String defaults) {
        List<Map<String, String>> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (id == null || id.equals("0")) {
            for (String name : state.keySet()) {
                if (name.startsWith(element + ":")) {
                    ids.add(name.substring(element.length() + 1));
                }
            }
            if (ids.isEmpty()) {
                ids.add("1");
                ids.add("2");
                ids.add("3");
            }
        } else {
            ids.add(id);
        }
        for (String one : ids) {
            Map<String, String> entry = record(idName + "=" + one + "|" + defaults);
            Map<String, String> stored = state.get(element + ":" + one);
            if (stored != null) {
                entry.putAll(stored);
            }
            list.add(entry);
        }
        for (Map<String, String> entry : list) {
            reply.record(element, entry);
        }
    }

    private static Map<String, String> record(String fields) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String field : fields.split("\\|")) {
            int eq = field.indexOf('=');
            map.put(field.substring(0, eq), field.substring(eq + 1));
        }
        return map;
    }

    private static void updateRecord(String mac, String name, String value) {
        if (mac == null || value == null) {
            return;
        }
        for (List<Map<String, String>> list : List.of(devices, satellites)) {
            for (Map<String, String> entry : list) {
                if (mac.equalsIgnoreCase(entry.get("MAC"))) {
                    entry.put(name, value);
                    if (entry.containsKey(name + "UserSet")) {
                        entry.put(name + "UserSet", "true");
                    }
                }
            }
        }
    }

    /** The older device list form: "count@1;IP;Name;MAC;ConnectionType;Linkspeed;SignalStrength;AllowOrBlock@2;...". */
    private static String attachDeviceString() {
        StringBuilder sb = new StringBuilder().append(devices.size());
        for (int i = 0; i < devices.size(); i++) {
            Map<String, String> d = devices.get(i);
            sb.append('@').append(i + 1);
            for (String field : new String[]{"IP", "Name", "MAC", "ConnectionType", "Linkspeed", "SignalStrength", "AllowOrBlock"}) {
                sb.append(';').append(d.get(field));
            }
        }
        return sb.toString();
    }

    /** The text of an element in an XML text (empty when absent). */
    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static boolean contains(String[] list, String key) {
        for (String item : list) {
            if (item.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** The first element inside the SOAP Body. */
    private static Element bodyElement(InputStream in) throws Exception {
        byte[] raw = in.readAllBytes();
        // Routers take unescaped '&' in values (requests sent with escaping off); make it parseable.
        String text = new String(raw, StandardCharsets.UTF_8).replaceAll("&(?!(?:amp|lt|gt|quot|apos|#\\d+|#x[0-9a-fA-F]+);)", "&amp;");
        int start = text.indexOf('<');
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(text.substring(Math.max(start, 0)).getBytes(StandardCharsets.UTF_8)));
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "Body".equals(n.getLocalName())) {
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element) {
                        return (Element) c;
                    }
                }
            }
        }
        return null;
    }

    /** Child values by name; the values of nested elements are kept under their own names. */
    private static void readParams(Element parent, Map<String, String> params) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            boolean nested = false;
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                nested |= c instanceof Element;
            }
            if (nested) {
                readParams((Element) n, params);
            } else {
                params.put(n.getLocalName(), n.getTextContent().trim());
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The answer: the <Action>Response element (in the request's namespace) and ResponseCode. */
    private static final class Reply {
        final String namespace;
        final String action;
        final StringBuilder content = new StringBuilder();
        String code = "000";

        Reply(String namespace, String action) {
            this.namespace = namespace;
            this.action = action;
        }

        void field(String name, String value) {
            content.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
        }

        void xml(String name, String innerXml) {
            content.append('<').append(name).append('>').append(innerXml).append("</").append(name).append('>');
        }

        void record(String element, Map<String, String> entry) {
            content.append('<').append(element).append('>');
            entry.forEach(this::field);
            content.append("</").append(element).append('>');
        }

        void list(String name, String element, List<Map<String, String>> entries) {
            content.append('<').append(name).append('>');
            for (Map<String, String> entry : entries) {
                record(element, entry);
            }
            content.append("</").append(name).append('>');
        }

        String toXml() {
            String ns = namespace == null ? "" : " xmlns:m=\"" + escape(namespace) + "\"";
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
                + "<v:Envelope xmlns:v=\"" + ENV + "\" v:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\r\n"
                + "<v:Body>\r\n"
                + "<m:" + action + "Response" + ns + ">\r\n" + content + "\r\n</m:" + action + "Response>\r\n"
                + "<ResponseCode>" + code + "</ResponseCode>\r\n"
                + "</v:Body>\r\n</v:Envelope>\r\n";
        }
    }
}
