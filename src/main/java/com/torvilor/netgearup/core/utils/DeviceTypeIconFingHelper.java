/*
 * Translates device types between upper-case id strings such as "LAPTOP", display names such as
 * "Laptop", position strings such as "25", and icon strings read from string resources. Each of
 * the five id, name, position and icon translations is a chain of up to three switch stages. A
 * public method rejects null and matches a first block of cases, then passes anything unmatched to
 * a private Part2, which passes on to Part3; the default there yields the fallback "Generic", "0",
 * "GENERIC" or the generic icon. Display names feed getFingDeviceIconGroupName, whose group
 * strings pick resource arrays in getFingDeviceIconList and an index in
 * getFingDeviceIconGroupNamePosition. The class keeps no fields, so results depend only on the
 * arguments and the app's resources and assets.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.FingDeviceIconModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static-only holder for the lookup tables. The tables live in switch statements, not in maps, so
 * adding a device type means editing the matching case in every table that should know it: name,
 * position, reverse position, icon and reverse name.
 */
public final class DeviceTypeIconFingHelper {
    /**
     * The private constructor stops instantiation, since every member is static.
     */
    private DeviceTypeIconFingHelper(){}

    /**
     * Get the Device Type Icon Name based on the Fing device type id
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon Name String
     */
    @NonNull
    public static String getDeviceTypeIconNameFing(
            @Nullable final String deviceTypeId) {
        // A null id short-circuits to "Generic", the same value the Part3 default gives an unknown
        // id, so callers get one fallback whatever the input.
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFing: deviceTypeId is null so deviceTypeName = Generic");
            return "Generic";
        }
        // Logs the raw id before matching, and logs the result again after the switch. An id that
        // reaches Part3 therefore produces three input/result pairs in the log, one per stage.
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFing: deviceTypeId = " + deviceTypeId);

        String deviceTypeName;
        // A switch on a String compares with equals, so matching is exact and case-sensitive.
        // "LAPTOP" gives "Laptop", but "laptop" or "LAPTOP " matches no case in any stage and ends
        // as "Generic".
        switch (deviceTypeId)
        {
            // Round trip example: "LAPTOP" gives "Laptop" here, and
            // getDeviceTypeIconIdFing("Laptop") gives back "LAPTOP". The reverse table must stay
            // in step with this one for edits of a device's name to survive a save and reload.
            case "LAPTOP":
                deviceTypeName = "Laptop";
                break;
            // A display name need not echo its id. "SOUND_SYSTEM" becomes "AV Receiver", and only
            // the explicit "AV Receiver" case in getDeviceTypeIconIdFing maps it back.
            case "SOUND_SYSTEM":
                deviceTypeName = "AV Receiver";
                break;
            case "DESKTOP":
                deviceTypeName = "Desktop";
                break;
            case "MOBILE":
                deviceTypeName = "Mobile";
                break;
            case "PHOTOS":
                deviceTypeName = "Photo Display";
                break;
            case "TABLET":
                deviceTypeName = "Tablet";
                break;
            case "SCANNER":
                deviceTypeName = "Scanner";
                break;

            case "DISC_PLAYER":
                deviceTypeName = "Disc Player";
                break;
            case "SMART_HOME":
                deviceTypeName = "Smart Device";
                break;
            case "SMART_PLUG":
                deviceTypeName = "Smart Plug";
                break;
            case "STREAMING_DONGLE":
                deviceTypeName = "Streaming Dongle";
                break;
            case "VOICE_CONTROL":
                deviceTypeName = "Voice Assistant";
                break;
            case "TELEVISION":
                deviceTypeName = "Television";
                break;
            case "EREADER":
                deviceTypeName = "eBook Reader";
                break;
            case "REMOTE_CONTROL":
                deviceTypeName = "Remote Control";
                break;
            case "CAR":
                deviceTypeName = "Car";
                break;
            case "POS":
                deviceTypeName = "Point of Sale";
                break;
            case "STB":
                deviceTypeName = "Cable Box";
                break;
            // "IPOD" becomes "MP3 Player". getFingDeviceIconGroupName then files "MP3 Player"
            // under "Mobile", so both names must change together.
            case "IPOD":
                deviceTypeName = "MP3 Player";
                break;
            case "VOIP":
                deviceTypeName = "VoIP Device";
                break;
            case "WEARABLE":
                deviceTypeName = "Wearable";
                break;
            case "CLOCK":
                deviceTypeName = "Clock";
                break;
            case "LIGHT":
                deviceTypeName = "Light";
                break;
            case "MUSIC":
                deviceTypeName = "Audio Player";
                break;
            case "PHONE":
                deviceTypeName = "IP Phone";
                break;
            case "RADIO":
                deviceTypeName = "Radio";
                break;
            case "WATCH":
                deviceTypeName = "Smart Watch";
                break;
            case "COMPUTER":
                deviceTypeName = "Computer";
                break;
            case "BARCODE":
                deviceTypeName = "Barcode Scanner";
                break;
            case "PRINTER":
                deviceTypeName = "Printer";
                break;
            case "LOUDSPEAKER":
                deviceTypeName = "Speaker/Amp";
                break;
            case "MEDIA_PLAYER":
                deviceTypeName = "Media Player";
                break;
            case "SATELLITE":
                deviceTypeName = "Satellite";
                break;
            case "GAME_CONSOLE":
                deviceTypeName = "Game Console";
                break;
            case "THERMOSTAT":
                deviceTypeName = "Thermostat";
                break;
            case "CONFERENCING":
                deviceTypeName = "Conferencing";
                break;
            case "SURVEILLANCE_CAMERA":
                deviceTypeName = "IP Camera";
                break;
            case "MICROPHONE":
                deviceTypeName = "Mic";
                break;
            case "PROJECTOR":
                deviceTypeName = "Projector";
                break;
            case "PHOTO_CAMERA":
                deviceTypeName = "Photo Camera";
                break;
            // An id not in this first block goes to Part2 and then possibly to Part3. For example,
            // "ROUTER" misses here and returns "Router" from Part2, while "VPN" misses here and in
            // Part2 and returns "VPN" from Part3.
            default:
                deviceTypeName = getDeviceTypeIconNameFingPart2(deviceTypeId);
                break;
        }
        // The value logged and returned may come from a later stage, because the default branch
        // assigns the result of the Part2 call.
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFing: deviceTypeName = " + deviceTypeName);
        return deviceTypeName;
    }


    /**
     * Get the Device Type Icon Name based on the Fing device type id
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon Name String
     */
    @NonNull
    private static String getDeviceTypeIconNameFingPart2(
            @Nullable final String deviceTypeId) {
        // Repeats the null fallback of the public method, so this stage returns "Generic" on its
        // own if called with null.
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFingPart2: deviceTypeId is null so deviceTypeName = Generic");
            return "Generic";
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFingPart2: deviceTypeId = " + deviceTypeId);

        String deviceTypeName;
        // The second block of ids. A case placed here is reached only when the first stage has no
        // label with the same string, since an earlier stage always wins.
        switch (deviceTypeId)
        {
            case "ROUTER":
                deviceTypeName = "Router";
                break;
            case "SENSOR":
                deviceTypeName = "Sensor";
                break;
            case "SWITCH":
                deviceTypeName = "Switch";
                break;
            case "WASHER":
                deviceTypeName = "Smart Washer";
                break;
            case "SOLAR_PANEL":
                deviceTypeName = "Solar Panel";
                break;
            case "SMART_METER":
                deviceTypeName = "Smart Meter";
                break;
            case "NAS_STORAGE":
                deviceTypeName = "NAS";
                break;
            case "DOMOTZ_BOX":
                deviceTypeName = "Domotz Box";
                break;
            case "POWER_SYSTEM":
                deviceTypeName = "Power System";
                break;
            case "HEALTH_MONITOR":
                deviceTypeName = "Health Monitor";
                break;
            case "SMART_CONTROLLER":
                deviceTypeName = "Controller";
                break;
            case "FINGBOX":
                deviceTypeName = "Fingbox";
                break;
            case "FITNESS":
                deviceTypeName = "Fitness";
                break;
            case "SPRINKLER":
                deviceTypeName = "Sprinkler";
                break;
            case "TOY":
                deviceTypeName = "Toy";
                break;
            case "BELL":
                deviceTypeName = "Doorbell";
                break;
            case "POOL":
                deviceTypeName = "Pool";
                break;
            // "WIFI" and "WIFI_EXTENDER" are separate exact strings with separate names, "Wi-Fi"
            // and "Wi-Fi Extender". Neither is a prefix match of the other.
            case "WIFI":
                deviceTypeName = "Wi-Fi";
                break;
            case "MOTION_DETECTOR":
                deviceTypeName = "Motion Detector";
                break;
            case "ALARM":
                deviceTypeName = "Alarm";
                break;
            case "MODEM":
                deviceTypeName = "Modem";
                break;
            case "ROBOT":
                deviceTypeName = "Robot";
                break;
            case "SCALE":
                deviceTypeName = "Scale";
                break;
            case "SLEEP":
                deviceTypeName = "Sleep Tech";
                break;
            case "SMOKE":
                deviceTypeName = "Smoke Detector";
                break;
            case "PET_MONITOR":
                deviceTypeName = "Pet Monitor";
                break;
            case "FIREWALL":
                deviceTypeName = "Firewall";
                break;
            case "GATEWAY":
                deviceTypeName = "Gateway";
                break;
            case "APPLIANCE":
                deviceTypeName = "Smart Appliance";
                break;
            case "CONTROL_PANEL":
                deviceTypeName = "Touch Panel";
                break;
            case "KEY_LOCK":
                deviceTypeName = "Smart Lock";
                break;
            case "SECURITY_SYSTEM":
                deviceTypeName = "Security System";
                break;
            case "HUMIDITY":
                // "HUMIDITY" gets the display name "Water Sensor". The reverse table maps "Water
                // Sensor" back to "HUMIDITY", and the group table puts "Water Sensor" in "Smart
                // Home".
                deviceTypeName = "Water Sensor";
                break;
            case "BABY_MONITOR":
                deviceTypeName = "Baby Monitor";
                break;
            // "HEATING" becomes "HVAC", and getDeviceTypeIconIdFingPart2 maps "HVAC" back to
            // "HEATING".
            case "HEATING":
                deviceTypeName = "HVAC";
                break;
            case "CLEANER":
                deviceTypeName = "Smart Cleaner";
                break;
            case "WIFI_EXTENDER":
                deviceTypeName = "Wi-Fi Extender";
                break;
            case "WEATHER":
                deviceTypeName = "Weather Station";
                break;
            case "FRIDGE":
                deviceTypeName = "Smart Fridge";
                break;
            case "GARAGE":
                deviceTypeName = "Garage Door";
                break;
            // Anything still unmatched is resolved by Part3, whose default supplies "Generic".
            default:
                deviceTypeName =
                        getDeviceTypeIconNameFingPart3(deviceTypeId);
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFingPart2: deviceTypeName = " + deviceTypeName);
        return deviceTypeName;
    }


    /**
     * Get the Device Type Icon Name based on the Fing device type id
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon Name String
     */
    @NonNull
    private static String getDeviceTypeIconNameFingPart3(
            @Nullable final String deviceTypeId) {
        // Starting at "Generic" means the "GENERIC" label, unknown ids and null all return this
        // value without further assignment.
        String deviceTypeName = "Generic";
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFingPart3: deviceTypeId is null so deviceTypeName = Generic");
            return deviceTypeName;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFingPart3: deviceTypeId = " + deviceTypeId);

        // The last block of ids. Unlike the earlier stages it has no delegation, so an id matched
        // nowhere keeps the initial "Generic".
        switch (deviceTypeId)
        {

            case "VPN":
                deviceTypeName = "VPN";
                break;
            case "POE_PLUG":
                deviceTypeName = "PoE Switch";
                break;
            case "USB":
                deviceTypeName = "USB";
                break;
            case "SMALL_CELL":
                deviceTypeName = "Small Cell";
                break;
            case "CLOUD":
                deviceTypeName = "Cloud";
                break;
            // "BATTERY" is shown as "UPS". The reverse table maps "UPS" to "BATTERY", and the
            // group table puts "UPS" under "Network".
            case "BATTERY":
                deviceTypeName = "UPS";
                break;
            case "NETWORK_APPLIANCE":
                deviceTypeName = "Network Appliance";
                break;
            case "VIRTUAL_MACHINE":
                deviceTypeName = "Virtual Machine";
                break;
            case "SERVER":
                deviceTypeName = "Server";
                break;
            case "TERMINAL":
                deviceTypeName = "Terminal";
                break;
            case "MAIL_SERVER":
                deviceTypeName = "Mail Server";
                break;
            case "FILE_SERVER":
                deviceTypeName = "File Server";
                break;
            case "PROXY_SERVER":
                deviceTypeName = "Proxy Server";
                break;
            case "WEB_SERVER":
                deviceTypeName = "Web Server";
                break;
            case "DOMAIN_SERVER":
                deviceTypeName = "Domain Server";
                break;
            case "COMMUNICATION":
                deviceTypeName = "Communication";
                break;
            case "DATABASE":
                deviceTypeName = "Database";
                break;
            case "RASPBERRY":
                deviceTypeName = "Raspberry";
                break;
            case "ARDUINO":
                deviceTypeName = "Arduino";
                break;
            case "PROCESSOR":
                deviceTypeName = "Processing Unit";
                break;
            case "CIRCUIT_CARD":
                deviceTypeName = "Circuit Board";
                break;
            case "RFID":
                deviceTypeName = "RFID Tag";
                break;
            case "INDUSTRIAL":
                deviceTypeName = "Industrial Device";
                break;
            case "MEDICAL":
                deviceTypeName = "Medical Device";
                break;
            case "AUTOMOTIVE":
                deviceTypeName = "Automotive";
                break;
            case "ENERGY":
                deviceTypeName = "Energy";
                break;
            // "GENERIC" shares the empty default body, so it keeps "Generic" exactly as an unknown
            // id does. For example, lowercase "generic" also ends here with the same result.
            case "GENERIC":
            default:
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFingPart3: deviceTypeName = " + deviceTypeName);
        return deviceTypeName;
    }


    /**
     * Get the Device Type Icon position based on the Fing device type id
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon position String
     */
    @NonNull
    public static String getDeviceTypeIconPositionFing(
            @Nullable final String deviceTypeId) {
        // A null id gets position "0". getDeviceTypeIconIdFromPositionFingPart3 maps "0" to
        // "GENERIC", so null survives a round trip as GENERIC.
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFing: deviceTypeId is null so deviceTypeIconPosition = 0");
            return "0";
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFing: deviceTypeId = " + deviceTypeId);

        String deviceTypeIconPosition;
        // Positions are decimal strings rather than ints, and this table parallels the name table
        // id for id. For example, "MOBILE" gives "1" and getDeviceTypeIconIdFromPositionFing("1")
        // gives "MOBILE".
        switch (deviceTypeId)
        {
            // Worked trace: "LAPTOP" gives "25", and "25" in the first stage of
            // getDeviceTypeIconIdFromPositionFing gives "LAPTOP". A position changed here must
            // also change there.
            case "LAPTOP":
                deviceTypeIconPosition = "25";
                break;
            case "SOUND_SYSTEM":
                deviceTypeIconPosition = "13";
                break;
            case "DESKTOP":
                deviceTypeIconPosition = "26";
                break;
            case "MOBILE":
                deviceTypeIconPosition = "1";
                break;
            case "PHOTOS":
                deviceTypeIconPosition = "21";
                break;
            case "TABLET":
                deviceTypeIconPosition = "2";
                break;
            case "SCANNER":
                deviceTypeIconPosition = "29";
                break;
            case "DISC_PLAYER":
                deviceTypeIconPosition = "15";
                break;
            case "SMART_HOME":
                deviceTypeIconPosition = "36";
                break;
            case "SMART_PLUG":
                deviceTypeIconPosition = "37";
                break;
            case "STREAMING_DONGLE":
                deviceTypeIconPosition = "11";
                break;
            case "VOICE_CONTROL":
                deviceTypeIconPosition = "39";
                break;
            case "TELEVISION":
                deviceTypeIconPosition = "9";
                break;
            case "EREADER":
                deviceTypeIconPosition = "4";
                break;
            case "REMOTE_CONTROL":
                deviceTypeIconPosition = "18";
                break;
            case "CAR":
                deviceTypeIconPosition = "7";
                break;
            case "POS":
                deviceTypeIconPosition = "30";
                break;
            case "STB":
                deviceTypeIconPosition = "14";
                break;
            case "IPOD":
                deviceTypeIconPosition = "3";
                break;
            case "VOIP":
                deviceTypeIconPosition = "33";
                break;
            case "WEARABLE":
                deviceTypeIconPosition = "6";
                break;
            case "CLOCK":
                deviceTypeIconPosition = "31";
                break;
            case "LIGHT":
                deviceTypeIconPosition = "38";
                break;
            case "MUSIC":
                deviceTypeIconPosition = "17";
                break;
            case "PHONE":
                deviceTypeIconPosition = "28";
                break;
            case "RADIO":
                deviceTypeIconPosition = "19";
                break;
            case "WATCH":
                deviceTypeIconPosition = "5";
                break;
            case "COMPUTER":
                deviceTypeIconPosition = "24";
                break;
            case "BARCODE":
                deviceTypeIconPosition = "32";
                break;
            case "PRINTER":
                deviceTypeIconPosition = "27";
                break;
            case "LOUDSPEAKER":
                deviceTypeIconPosition = "12";
                break;
            case "MEDIA_PLAYER":
                deviceTypeIconPosition = "8";
                break;
            case "SATELLITE":
                deviceTypeIconPosition = "16";
                break;
            case "GAME_CONSOLE":
                deviceTypeIconPosition = "10";
                break;
            case "THERMOSTAT":
                deviceTypeIconPosition = "40";
                break;
            case "CONFERENCING":
                deviceTypeIconPosition = "34";
                break;
            case "SURVEILLANCE_CAMERA":
                deviceTypeIconPosition = "35";
                break;
            case "MICROPHONE":
                deviceTypeIconPosition = "22";
                break;
            case "PROJECTOR":
                deviceTypeIconPosition = "23";
                break;
            case "PHOTO_CAMERA":
                deviceTypeIconPosition = "20";
                break;
            // Ids outside this block go to Part2. The positions this first stage assigns all lie
            // between "1" and "40", the range that the first reverse stage handles.
            default:
                deviceTypeIconPosition =
            getDeviceTypeIconPositionFingPart2(deviceTypeId);
            break;
        }
        // Logs the final position, which may have been produced by Part2 or Part3.
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFing: deviceTypeIconPosition = " + deviceTypeIconPosition);
        return deviceTypeIconPosition;
    }


    /**
     * Get the Device Type Icon position based on the Fing device type id
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon position String
     */
    @NonNull
    private static String getDeviceTypeIconPositionFingPart2(
            @Nullable final String deviceTypeId) {
        // Keeps the "0" fallback for null within this stage as well.
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFingPart2: deviceTypeId is null so deviceTypeIconPosition = 0");
            return "0";
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFingPart2: deviceTypeId = " + deviceTypeId);

        String deviceTypeIconPosition;
        // The second block assigns positions "41" through "80", matching the cases in
        // getDeviceTypeIconIdFromPositionFingPart2. For example, "ROUTER" gives "73", which maps
        // back to "ROUTER".
        switch (deviceTypeId)
        {
            case "ROUTER":
                deviceTypeIconPosition = "73";
                break;
            case "SENSOR":
                deviceTypeIconPosition = "67";
                break;
            case "SWITCH":
                deviceTypeIconPosition = "78";
                break;
            case "WASHER":
                deviceTypeIconPosition = "46";
                break;
            case "SOLAR_PANEL":
                deviceTypeIconPosition = "42";
                break;
            case "SMART_METER":
                deviceTypeIconPosition = "43";
                break;
            case "NAS_STORAGE":
                deviceTypeIconPosition = "76";
                break;
            case "DOMOTZ_BOX":
                deviceTypeIconPosition = "69";
                break;
            case "POWER_SYSTEM":
                deviceTypeIconPosition = "41";
                break;
            case "HEALTH_MONITOR":
                deviceTypeIconPosition = "60";
                break;
            case "SMART_CONTROLLER":
                deviceTypeIconPosition = "55";
                break;
            case "FINGBOX":
                deviceTypeIconPosition = "68";
                break;
            case "FITNESS":
                deviceTypeIconPosition = "70";
                break;
            case "SPRINKLER":
                deviceTypeIconPosition = "51";
                break;
            case "TOY":
                deviceTypeIconPosition = "57";
                break;
            case "BELL":
                deviceTypeIconPosition = "52";
                break;
            case "POOL":
                deviceTypeIconPosition = "71";
                break;
            case "WIFI":
                deviceTypeIconPosition = "74";
                break;
            case "MOTION_DETECTOR":
                deviceTypeIconPosition = "64";
                break;
            case "ALARM":
                deviceTypeIconPosition = "63";
                break;
            case "MODEM":
                deviceTypeIconPosition = "77";
                break;
            case "ROBOT":
                deviceTypeIconPosition = "58";
                break;
            case "SCALE":
                deviceTypeIconPosition = "56";
                break;
            case "SLEEP":
                deviceTypeIconPosition = "49";
                break;
            case "SMOKE":
                deviceTypeIconPosition = "65";
                break;
            case "PET_MONITOR":
                deviceTypeIconPosition = "62";
                break;
            case "FIREWALL":
                deviceTypeIconPosition = "80";
                break;
            case "GATEWAY":
                deviceTypeIconPosition = "79";
                break;
            case "APPLIANCE":
                deviceTypeIconPosition = "45";
                break;
            case "CONTROL_PANEL":
                deviceTypeIconPosition = "54";
                break;
            case "KEY_LOCK":
                deviceTypeIconPosition = "53";
                break;
            case "SECURITY_SYSTEM":
                deviceTypeIconPosition = "72";
                break;
            case "HUMIDITY":
                deviceTypeIconPosition = "66";
                break;
            case "BABY_MONITOR":
                deviceTypeIconPosition = "61";
                break;
            case "HEATING":
                deviceTypeIconPosition = "44";
                break;
            case "CLEANER":
                deviceTypeIconPosition = "48";
                break;
            case "WIFI_EXTENDER":
                deviceTypeIconPosition = "75";
                break;
            case "WEATHER":
                deviceTypeIconPosition = "59";
                break;
            case "FRIDGE":
                deviceTypeIconPosition = "47";
                break;
            case "GARAGE":
                deviceTypeIconPosition = "50";
                break;
            // Ids still unmatched are resolved by Part3, which ends in "0".
            default:
                deviceTypeIconPosition =
                        getDeviceTypeIconPositionFingPart3(deviceTypeId);
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFingPart2: deviceTypeIconPosition = " + deviceTypeIconPosition);
        return deviceTypeIconPosition;
    }


    /**
     * Get the Device Type Icon position based on the Fing device type id
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon position String
     */
    @NonNull
    private static String getDeviceTypeIconPositionFingPart3(
            @Nullable final String deviceTypeId) {
        // "0" is the fallback position for null, "GENERIC" and any unknown id. Every stage of the
        // reverse lookup either passes "0" on or maps it to "GENERIC".
        String deviceTypeIconPosition = "0";
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFingPart3: deviceTypeId is null so deviceTypeIconPosition = 0");
            return deviceTypeIconPosition;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFingPart3: deviceTypeId = " + deviceTypeId);

        // The third block assigns "81" through "106". The values are strings, so "100" is not
        // numerically related to "99" here; each is just a separate case label in the reverse
        // table.
        switch (deviceTypeId)
        {
            case "VPN":
                deviceTypeIconPosition = "81";
                break;
            case "POE_PLUG":
                deviceTypeIconPosition = "82";
                break;
            case "USB":
                deviceTypeIconPosition = "83";
                break;
            case "SMALL_CELL":
                deviceTypeIconPosition = "84";
                break;
            case "CLOUD":
                deviceTypeIconPosition = "85";
                break;
            case "BATTERY":
                deviceTypeIconPosition = "86";
                break;
            case "NETWORK_APPLIANCE":
                deviceTypeIconPosition = "87";
                break;
            case "VIRTUAL_MACHINE":
                deviceTypeIconPosition = "88";
                break;
            case "SERVER":
                deviceTypeIconPosition = "89";
                break;
            case "TERMINAL":
                deviceTypeIconPosition = "90";
                break;
            case "MAIL_SERVER":
                deviceTypeIconPosition = "91";
                break;
            case "FILE_SERVER":
                deviceTypeIconPosition = "92";
                break;
            case "PROXY_SERVER":
                deviceTypeIconPosition = "93";
                break;
            case "WEB_SERVER":
                deviceTypeIconPosition = "94";
                break;
            case "DOMAIN_SERVER":
                deviceTypeIconPosition = "95";
                break;
            case "COMMUNICATION":
                deviceTypeIconPosition = "96";
                break;
            case "DATABASE":
                deviceTypeIconPosition = "97";
                break;
            case "RASPBERRY":
                deviceTypeIconPosition = "98";
                break;
            case "ARDUINO":
                deviceTypeIconPosition = "99";
                break;
            case "PROCESSOR":
                deviceTypeIconPosition = "100";
                break;
            case "CIRCUIT_CARD":
                deviceTypeIconPosition = "101";
                break;
            case "RFID":
                deviceTypeIconPosition = "102";
                break;
            case "INDUSTRIAL":
                deviceTypeIconPosition = "103";
                break;
            case "MEDICAL":
                deviceTypeIconPosition = "104";
                break;
            case "AUTOMOTIVE":
                deviceTypeIconPosition = "105";
                break;
            case "ENERGY":
                deviceTypeIconPosition = "106";
                break;
            // "GENERIC" keeps the initial "0" exactly like an unmatched id.
            case "GENERIC":
            default:
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconPositionFingPart3: deviceTypeIconPosition = " + deviceTypeIconPosition);
        return deviceTypeIconPosition;
    }


    /**
     * Get the Device Type Icon id based on the Device Type Icon position
     * @param position the Device Type Icon position
     * @return Device Type Icon id String
     */
    @NonNull
    public static String getDeviceTypeIconIdFromPositionFing(
            @Nullable final String position) {
        // A null position maps to "GENERIC", the id counterpart of the "0" fallback in the forward
        // tables.
        if (position == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFromPositionFing: position is null so deviceTypeIconId = GENERIC");
            return "GENERIC";
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFromPositionFing: position = " + position);

        String deviceTypeIconId;
        // Positions must match exactly as strings. "025", " 25" or "25.0" fall through all three
        // stages and give "GENERIC".
        switch (position)
        {
            // Positions "1" to "40" are resolved in this first stage. Each is the inverse of the
            // value getDeviceTypeIconPositionFing assigns, for example "1" to "MOBILE" and back.
            case "1":
                deviceTypeIconId = "MOBILE";
                break;
            case "2":
                deviceTypeIconId = "TABLET";
                break;
            case "3":
                deviceTypeIconId = "IPOD";
                break;
            case "4":
                deviceTypeIconId = "EREADER";
                break;
            case "5":
                deviceTypeIconId = "WATCH";
                break;
            case "6":
                deviceTypeIconId = "WEARABLE";
                break;
            case "7":
                deviceTypeIconId = "CAR";
                break;
            case "8":
                deviceTypeIconId = "MEDIA_PLAYER";
                break;
            case "9":
                deviceTypeIconId = "TELEVISION";
                break;
            case "10":
                deviceTypeIconId = "GAME_CONSOLE";
                break;
            case "11":
                deviceTypeIconId = "STREAMING_DONGLE";
                break;
            case "12":
                deviceTypeIconId = "LOUDSPEAKER";
                break;
            case "13":
                deviceTypeIconId = "SOUND_SYSTEM";
                break;
            case "14":
                deviceTypeIconId = "STB";
                break;
            case "15":
                deviceTypeIconId = "DISC_PLAYER";
                break;
            case "16":
                deviceTypeIconId = "SATELLITE";
                break;
            case "17":
                deviceTypeIconId = "MUSIC";
                break;
            case "18":
                deviceTypeIconId = "REMOTE_CONTROL";
                break;
            case "19":
                deviceTypeIconId = "RADIO";
                break;
            case "20":
                deviceTypeIconId = "PHOTO_CAMERA";
                break;
            case "21":
                deviceTypeIconId = "PHOTOS";
                break;
            case "22":
                deviceTypeIconId = "MICROPHONE";
                break;
            case "23":
                deviceTypeIconId = "PROJECTOR";
                break;
            case "24":
                deviceTypeIconId = "COMPUTER";
                break;
            case "25":
                deviceTypeIconId = "LAPTOP";
                break;
            case "26":
                deviceTypeIconId = "DESKTOP";
                break;
            case "27":
                deviceTypeIconId = "PRINTER";
                break;
            case "28":
                deviceTypeIconId = "PHONE";
                break;
            case "29":
                deviceTypeIconId = "SCANNER";
                break;
            case "30":
                deviceTypeIconId = "POS";
                break;
            case "31":
                deviceTypeIconId = "CLOCK";
                break;
            case "32":
                deviceTypeIconId = "BARCODE";
                break;
            case "33":
                deviceTypeIconId = "VOIP";
                break;
            case "34":
                deviceTypeIconId = "CONFERENCING";
                break;
            case "35":
                deviceTypeIconId = "SURVEILLANCE_CAMERA";
                break;
            case "36":
                deviceTypeIconId = "SMART_HOME";
                break;
            case "37":
                deviceTypeIconId = "SMART_PLUG";
                break;
            case "38":
                deviceTypeIconId = "LIGHT";
                break;
            case "39":
                deviceTypeIconId = "VOICE_CONTROL";
                break;
            case "40":
                deviceTypeIconId = "THERMOSTAT";
                break;
            // Any position other than "1" to "40" continues to Part2 and then Part3, so "73"
            // resolves in Part2 and "100" in Part3.
            default:
                deviceTypeIconId =
                        getDeviceTypeIconIdFromPositionFingPart2(position);
                break;
        }

        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconNameFing: deviceTypeIconId = " + deviceTypeIconId);
        return deviceTypeIconId;
    }


    /**
     * Get the Device Type Icon id based on the Device Type Icon position
     * @param position the Device Type Icon position
     * @return Device Type Icon id String
     */
    @NonNull
    private static String getDeviceTypeIconIdFromPositionFingPart2(
            @Nullable final String position) {
        // Repeats the null fallback so this stage returns "GENERIC" on its own.
        if (position == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFromPositionFingPart2: position is null so deviceTypeIconId = GENERIC");
            return "GENERIC";
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFromPositionFingPart2: position = " + position);

        String deviceTypeIconId;
        // Covers "41" to "80", the range the second forward stage assigns. For example, "44" gives
        // "HEATING", which the forward table maps back to "44".
        switch (position)
        {
            case "41":
                deviceTypeIconId = "POWER_SYSTEM";
                break;
            case "42":
                deviceTypeIconId = "SOLAR_PANEL";
                break;
            case "43":
                deviceTypeIconId = "SMART_METER";
                break;
            case "44":
                deviceTypeIconId = "HEATING";
                break;
            case "45":
                deviceTypeIconId = "APPLIANCE";
                break;
            case "46":
                deviceTypeIconId = "WASHER";
                break;
            case "47":
                deviceTypeIconId = "FRIDGE";
                break;
            case "48":
                deviceTypeIconId = "CLEANER";
                break;
            case "49":
                deviceTypeIconId = "SLEEP";
                break;
            case "50":
                deviceTypeIconId = "GARAGE";
                break;
            case "51":
                deviceTypeIconId = "SPRINKLER";
                break;
            case "52":
                deviceTypeIconId = "BELL";
                break;
            case "53":
                deviceTypeIconId = "KEY_LOCK";
                break;
            case "54":
                deviceTypeIconId = "CONTROL_PANEL";
                break;
            case "55":
                deviceTypeIconId = "SMART_CONTROLLER";
                break;
            case "56":
                deviceTypeIconId = "SCALE";
                break;
            case "57":
                deviceTypeIconId = "TOY";
                break;
            case "58":
                deviceTypeIconId = "ROBOT";
                break;
            case "59":
                deviceTypeIconId = "WEATHER";
                break;
            case "60":
                deviceTypeIconId = "HEALTH_MONITOR";
                break;
            case "61":
                deviceTypeIconId = "BABY_MONITOR";
                break;
            case "62":
                deviceTypeIconId = "PET_MONITOR";
                break;
            case "63":
                deviceTypeIconId = "ALARM";
                break;
            case "64":
                deviceTypeIconId = "MOTION_DETECTOR";
                break;
            case "65":
                deviceTypeIconId = "SMOKE";
                break;
            case "66":
                deviceTypeIconId = "HUMIDITY";
                break;
            case "67":
                deviceTypeIconId = "SENSOR";
                break;
            case "68":
                deviceTypeIconId = "FINGBOX";
                break;
            case "69":
                deviceTypeIconId = "DOMOTZ_BOX";
                break;
            case "70":
                deviceTypeIconId = "FITNESS";
                break;
            case "71":
                deviceTypeIconId = "POOL";
                break;
            case "72":
                deviceTypeIconId = "SECURITY_SYSTEM";
                break;
            case "73":
                deviceTypeIconId = "ROUTER";
                break;
            case "74":
                deviceTypeIconId = "WIFI";
                break;
            case "75":
                deviceTypeIconId = "WIFI_EXTENDER";
                break;
            case "76":
                deviceTypeIconId = "NAS_STORAGE";
                break;
            case "77":
                deviceTypeIconId = "MODEM";
                break;
            case "78":
                deviceTypeIconId = "SWITCH";
                break;
            case "79":
                deviceTypeIconId = "GATEWAY";
                break;
            case "80":
                deviceTypeIconId = "FIREWALL";
                break;
            // Positions outside "41" to "80" go to Part3.
            default:
                deviceTypeIconId =
                        getDeviceTypeIconIdFromPositionFingPart3(position);
                break;
        }

        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFromPositionFingPart2: deviceTypeIconId = " + deviceTypeIconId);
        return deviceTypeIconId;
    }


    /**
     * Get the Device Type Icon id based on the Device Type Icon position
     * @param position the Device Type Icon position
     * @return Device Type Icon id String
     */
    @NonNull
    private static String getDeviceTypeIconIdFromPositionFingPart3(
            @Nullable final String position) {
        // "GENERIC" is the default for null, for "0" and for any position not in "81" to "106".
        String deviceTypeIconId = "GENERIC";
        if (position == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFromPositionFingPart3: position is null so deviceTypeIconId = GENERIC");
            return deviceTypeIconId;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFromPositionFingPart3: position = " + position);

        // The last block covers "81" to "106", mirroring getDeviceTypeIconPositionFingPart3 case
        // for case.
        switch (position)
        {
            case "81":
                deviceTypeIconId = "VPN";
                break;
            case "82":
                deviceTypeIconId = "POE_PLUG";
                break;
            case "83":
                deviceTypeIconId = "USB";
                break;
            case "84":
                deviceTypeIconId = "SMALL_CELL";
                break;
            case "85":
                deviceTypeIconId = "CLOUD";
                break;
            case "86":
                deviceTypeIconId = "BATTERY";
                break;
            case "87":
                deviceTypeIconId = "NETWORK_APPLIANCE";
                break;
            case "88":
                deviceTypeIconId = "VIRTUAL_MACHINE";
                break;
            case "89":
                deviceTypeIconId = "SERVER";
                break;
            case "90":
                deviceTypeIconId = "TERMINAL";
                break;
            case "91":
                deviceTypeIconId = "MAIL_SERVER";
                break;
            case "92":
                deviceTypeIconId = "FILE_SERVER";
                break;
            case "93":
                deviceTypeIconId = "PROXY_SERVER";
                break;
            case "94":
                deviceTypeIconId = "WEB_SERVER";
                break;
            case "95":
                deviceTypeIconId = "DOMAIN_SERVER";
                break;
            case "96":
                deviceTypeIconId = "COMMUNICATION";
                break;
            case "97":
                deviceTypeIconId = "DATABASE";
                break;
            case "98":
                deviceTypeIconId = "RASPBERRY";
                break;
            case "99":
                deviceTypeIconId = "ARDUINO";
                break;
            case "100":
                deviceTypeIconId = "PROCESSOR";
                break;
            case "101":
                deviceTypeIconId = "CIRCUIT_CARD";
                break;
            case "102":
                deviceTypeIconId = "RFID";
                break;
            case "103":
                deviceTypeIconId = "INDUSTRIAL";
                break;
            case "104":
                deviceTypeIconId = "MEDICAL";
                break;
            case "105":
                deviceTypeIconId = "AUTOMOTIVE";
                break;
            case "106":
                deviceTypeIconId = "ENERGY";
                break;
            // The explicit "0" case gives the same result as the default. It is the value the
            // forward position methods return for null, "GENERIC" and unknown ids.
            case "0":
                break;
            default:
                break;
        }

        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFromPositionFingPart3: deviceTypeIconId = " + deviceTypeIconId);
        return deviceTypeIconId;
    }


    /**
     * Get the Device Type Icon based on the Fing device type id
     * @param context   used to get the resources
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon Image String
     */
    @NonNull
    public static String getDeviceTypeIconImageFing(
            @NonNull final Context context,
            @Nullable final String deviceTypeId) {
        // The null fallback reads R.string.device_type_icon_generic through the context's
        // Resources, so the returned text follows the app's current resource configuration. The
        // context must be non-null for every path, including this one.
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFing: deviceTypeId is null so " +
                    " deviceTypeIcon = " + context.getResources().getString(R.string.device_type_icon_generic));
            return context.getResources().getString(R.string.device_type_icon_generic);
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFing: deviceTypeId = " + deviceTypeId);

        String deviceTypeIcon;
        // This table accepts more spellings than the name and position tables. For example, "IPAD"
        // gives the tablet icon here, while getDeviceTypeIconNameFing("IPAD") finds no case and
        // returns "Generic".
        switch (deviceTypeId)
        {
            case "LAPTOP":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_laptop);
                break;
            // Stacked labels fall through to one body, so "SOUND_SYSTEM" and "AVRECEIVER" both
            // read the sound system icon string.
            case "SOUND_SYSTEM":
            case "AVRECEIVER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_sound_system);
                break;
            case "DESKTOP":
            case "IMAC":
                // "IMAC" shares the desktop icon with "DESKTOP".
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_desktop);
                break;
            case "MOBILE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_mobile);
                break;
            case "PHOTOS":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_photos);
                break;

            case "TABLET":
            case "IPAD":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_tablet);
                break;

            // "STREAMING" and "STB" share the stb icon, while "STREAMING_DONGLE" further down has
            // its own icon resource. The labels are distinct exact strings.
            case "STREAMING":
            case "STB":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_stb);
                break;

            // Three spellings resolve to the surveillance camera icon. "PHOTO_CAMERA", "CAMERA"
            // and "VIDEO_CAMERA" are handled separately below with the photo camera icon.
            case "WEBCAM":
            case "SURVEILLANCE":
            case "SURVEILLANCE_CAMERA":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_surveillance_camera);
                break;

            // "PRINT" reads the scanner icon here, while "FAX" and "PRINTER" below read the
            // printer icon.
            case "SCANNER":
            case "PRINT":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_scanner);
                break;

            // Four labels, including "MEDIA_SERVER", read the media player icon.
            case "MEDIA_PLAYER":
            case "MEDIAPLAYER":
            case "MEDIA":
            case "MEDIA_SERVER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_media_player);
                break;

            case "DISC_PLAYER":
            case "DISCPLAYER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_disc_player);
                break;
            case "STREAMING_DONGLE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_streaming_dongle);
                break;
            case "TELEVISION":
            // "TV" is accepted alongside "TELEVISION" for the television icon.
            case "TV":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_television);
                break;
            case "EREADER":
            case "EBOOK":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_ereader);
                break;
            case "REMOTE_CONTROL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_remote_control);
                break;
            case "CAR":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_car);
                break;
            case "FAX":
            case "PRINTER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_printer);
                break;
            case "POS":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_pos);
                break;
            case "IPOD":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_ipod);
                break;
            case "VOIP":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_voip);
                break;
            case "WEARABLE":
            // "GLASSES" shares the wearable icon with "WEARABLE".
            case "GLASSES":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_wearable);
                break;
            case "CLOCK":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_clock);
                break;
            case "MUSIC":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_music);
                break;
            case "PHONE":
            // "VOICEMAIL" shares the phone icon with "PHONE".
            case "VOICEMAIL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_phone);
                break;
            case "RADIO":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_radio);
                break;
            case "WATCH":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_watch);
                break;
            case "VIDEO_CAMERA":
            case "CAMERA":
            case "PHOTO_CAMERA":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_photo_camera);
                break;
            case "COMPUTER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_computer);
                break;
            case "BARCODE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_barcode);
                break;
            case "LOUDSPEAKER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_loudspeaker);
                break;
            case "SATELLITE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_satellite);
                break;
            // Three spellings, "GAMECONSOLE", "GAME_CONSOLE" and "CONSOLE", read the game console
            // icon.
            case "GAMECONSOLE":
            case "GAME_CONSOLE":
            case "CONSOLE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_game_console);
                break;
            case "CONFERENCING":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_conferencing);
                break;
            case "MICROPHONE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_microphone);
                break;
            case "PROJECTOR":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_projector);
                break;
            // Unmatched ids go to Part2 with the same context, which Part2 and Part3 need for
            // their own resource reads.
            default:
                deviceTypeIcon =
                        getDeviceTypeIconImageFingPart2(context, deviceTypeId);
                break;
        }
        // The logged value is the resolved resource string, whichever stage produced it.
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFing: deviceTypeIcon = " + deviceTypeIcon);
        return deviceTypeIcon;
    }


    /**
     * Get the Device Type Icon based on the Fing device type id
     * @param context   used to get the resources
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon Image String
     */
    @NonNull
    private static String getDeviceTypeIconImageFingPart2(
            @NonNull final Context context,
            @Nullable final String deviceTypeId) {
        // Repeats the generic-icon fallback for null within this stage.
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFingPart2: deviceTypeId is null so " +
                    " deviceTypeIcon = " + context.getResources().getString(R.string.device_type_icon_generic));
            return context.getResources().getString(R.string.device_type_icon_generic);
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFingPart2: deviceTypeId = " + deviceTypeId);

        String deviceTypeIcon;
        // This stage's membership differs from the name and position tables. "SMART_HOME", "LIGHT"
        // and "THERMOSTAT" are matched here, while those tables handle them in their first stage.
        // Only the combined result of the chain matters to callers.
        switch (deviceTypeId)
        {
            case "MOTION_DETECTOR":
            // "MOTIONDETECTOR" without the underscore is accepted as well as "MOTION_DETECTOR".
            case "MOTIONDETECTOR":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_motion_detector);
                break;
            case "ROUTER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_router);
                break;

            // "VOLUME", "PRESSURE" and "SENSOR" all read the sensor icon.
            case "VOLUME":
            case "PRESSURE":
            case "SENSOR":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_sensor);
                break;
            case "WASHER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_washer);
                break;
            case "SOLAR_PANEL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_solar_panel);
                break;
            // "ENERGYMETER" shares the smart meter icon with "SMART_METER".
            case "ENERGYMETER":
            case "SMART_METER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_smart_meter);
                break;
            case "SMART_HOME":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_smart_home);
                break;
            case "SMART_PLUG":
            // "WALLPLUG" shares the smart plug icon with "SMART_PLUG".
            case "WALLPLUG":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_smart_plug);
                break;
            case "VOICE_CONTROL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_voice_control);
                break;
            case "DOMOTZ_BOX":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_domotz_box);
                break;
            case "POWER_SYSTEM":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_power_system);
                break;
            case "HEALTH_MONITOR":
            // "HEALTH" shares the health monitor icon with "HEALTH_MONITOR".
            case "HEALTH":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_health_monitor);
                break;
            case "SMART_CONTROLLER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_smart_controller);
                break;
            case "FINGBOX":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_fingbox);
                break;
            case "FITNESS":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_fitness);
                break;
            case "SPRINKLER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_sprinkler);
                break;
            case "TOY":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_toy);
                break;
            case "BELL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_bell);
                break;
            case "POOL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_pool);
                break;
            case "WIFI":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_wifi);
                break;
            case "ALARM":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_alarm);
                break;
            case "LIGHT":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_light);
                break;
            case "ROBOT":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_robot);
                break;
            case "SCALE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_scale);
                break;
            case "SLEEP":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_sleep);
                break;
            case "SMOKE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_smoke);
                break;
            case "PET_MONITOR":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_pet_monitor);
                break;
            case "APPLIANCE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_appliance);
                break;
            case "CONTROL_PANEL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_control_panel);
                break;
            // "AIR_CONDITIONER" shares the heating icon with "HEATING".
            case "AIR_CONDITIONER":
            case "HEATING":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_heating);
                break;
            // "ACCESSPOINT" shares the extender icon with "WIFI_EXTENDER". "WIFI" above has its
            // own icon resource.
            case "ACCESSPOINT":
            case "WIFI_EXTENDER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_wifi_extender);
                break;
            case "KEY_LOCK":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_key_lock);
                break;
            case "SECURITY_SYSTEM":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_security_system);
                break;
            case "HUMIDITY":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_humidity);
                break;
            case "BABY_MONITOR":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_baby_monitor);
                break;
            case "THERMOSTAT":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_thermostat);
                break;
            case "CLEANER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_cleaner);
                break;
            case "WEATHER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_weather);
                break;
            case "FRIDGE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_fridge);
                break;
            case "GARAGE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_garage);
                break;

            // The remaining ids go to Part3, whose default returns the generic icon.
            default:
                deviceTypeIcon =
                        getDeviceTypeIconImageFingPart3(context, deviceTypeId);
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFingPart2: deviceTypeIcon = " + deviceTypeIcon);
        return deviceTypeIcon;
    }


    /**
     * Get the Device Type Icon based on the Fing device type id
     * @param context   used to get the resources
     * @param deviceTypeId the Fing device type id
     * @return Device Type Icon Image String
     */
    @NonNull
    private static String getDeviceTypeIconImageFingPart3(
            @NonNull final Context context,
            @Nullable final String deviceTypeId) {
        // Repeats the generic-icon fallback for null within this stage.
        if (deviceTypeId == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFingPart3: deviceTypeId is null so " +
                    " deviceTypeIcon = " + context.getResources().getString(R.string.device_type_icon_generic));
            return context.getResources().getString(R.string.device_type_icon_generic);
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFingPart3: deviceTypeId = " + deviceTypeId);

        String deviceTypeIcon;
        switch (deviceTypeId)
        {
            // Seven storage spellings, from "NAS_STORAGE" to "BACKUP", all read the NAS storage
            // icon.
            case "NAS_STORAGE":
            case "HARDDISK":
            case "NASSTORAGE":
            case "RAID":
            case "TAPE":
            case "SAN":
            case "BACKUP":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_nas_storage);
                break;
            case "MODEM":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_modem);
                break;
            case "SWITCH":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_switch);
                break;
            case "GATEWAY":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_gateway);
                break;
            case "FIREWALL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_firewall);
                break;
            // "NASACCESS" reads the vpn icon, not the NAS storage icon above.
            case "VPN":
            case "NASACCESS":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_vpn);
                break;
            case "POE_PLUG":
            // "ETHERNETPLUG" shares the poe plug icon with "POE_PLUG".
            case "ETHERNETPLUG":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_poe_plug);
                break;
            case "USB":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_usb);
                break;
            case "SMALL_CELL":
            case "SMALLCELL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_small_cell);
                break;
            case "CLOUD":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_cloud);
                break;
            case "BATTERY":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_battery);
                break;
            case "NETWORK_APPLIANCE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_network_appliance);
                break;
            case "VIRTUAL_MACHINE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_virtual_machine);
                break;
            case "SERVER":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_server);
                break;
            case "TERMINAL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_terminal);
                break;
            case "MAIL_SERVER":
            // Three mail spellings join "MAIL_SERVER" on the mail server icon.
            case "EMAIL":
            case "MAIL":
            case "INBOX":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_mail_server);
                break;
            case "FILE_SERVER":
            case "FILE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_file_server);
                break;
            case "PROXY_SERVER":
            case "PROXY":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_proxy_server);
                break;
            case "WEB_SERVER":
            case "WEB":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_web_server);
                break;
            case "DOMAIN_SERVER":
            case "DOMAIN":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_domain_server);
                break;
            case "COMMUNICATION":
            // "COLLABORATION" shares the communication icon with "COMMUNICATION".
            case "COLLABORATION":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_communication);
                break;
            case "DATABASE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_database);
                break;
            case "RASPBERRY":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_raspberry);
                break;
            case "ARDUINO":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_arduino);
                break;
            case "PROCESSOR":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_processor);
                break;
            case "CIRCUIT_CARD":
            // "EXPANSION_CARD" shares the circuit card icon with "CIRCUIT_CARD".
            case "EXPANSION_CARD":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_circuit_card);
                break;
            case "RFID":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_rfid);
                break;
            case "INDUSTRIAL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_industrial);
                break;
            case "MEDICAL":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_medical);
                break;
            case "AUTOMOTIVE":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_automotive);
                break;
            // "ENERGY" and "ELECTRIC" read R.string.device_type_icon_electric. No resource is
            // spelled after "energy".
            case "ENERGY":
            case "ELECTRIC":
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_electric);
                break;
            // "GENERIC" and every unmatched id end here with the generic icon. For example,
            // lowercase "laptop" misses all three stages and lands on this default.
            case "GENERIC":
            default:
                deviceTypeIcon = context.getResources().getString(R.string.device_type_icon_generic);
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconImageFingPart3: deviceTypeIcon = " + deviceTypeIcon);
        return deviceTypeIcon;
    }


    /**
     * Get the Fing device type id based on the Device Type Icon Name
     * @param deviceTypeName the Device Type Icon Name
     * @return Fing device type id String
     */
    @NonNull
    public static String getDeviceTypeIconIdFing(
            @Nullable final String deviceTypeName) {
        // A null display name maps to "GENERIC", the id that the name tables turn back into
        // "Generic".
        if (deviceTypeName == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFing: deviceTypeName is null so " +
                    "deviceTypeId = GENERIC");
            return "GENERIC";
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFing: deviceTypeName = " + deviceTypeName);

        String deviceTypeId;
        // Display names must match exactly, including case, spaces and punctuation. "Wi-Fi"
        // resolves in Part2, but "WiFi" or "laptop" fall through every stage to "GENERIC".
        switch (deviceTypeName)
        {
            // Inverse of the "LAPTOP" case in getDeviceTypeIconNameFing, so "Laptop" gives back
            // "LAPTOP".
            case "Laptop":
                deviceTypeId = "LAPTOP";
                break;
            case "Mobile":
                deviceTypeId = "MOBILE";
                break;
            case "Tablet":
                deviceTypeId = "TABLET";
                break;
            case "Streaming Dongle":
                deviceTypeId = "STREAMING_DONGLE";
                break;
            // "Smart Device" maps to "SMART_HOME". The id is not derivable from the name, so each
            // pair has to be listed explicitly here and in the forward table.
            case "Smart Device":
                deviceTypeId = "SMART_HOME";
                break;
            case "Game Console":
                deviceTypeId = "GAME_CONSOLE";
                break;
            // "MP3 Player" maps to "IPOD", the inverse of the forward entry.
            case "MP3 Player":
                deviceTypeId = "IPOD";
                break;
            case "Thermostat":
                deviceTypeId = "THERMOSTAT";
                break;
            case "Disc Player":
                deviceTypeId = "DISC_PLAYER";
                break;
            case "Point of Sale":
                deviceTypeId = "POS";
                break;
            case "Desktop":
                deviceTypeId = "DESKTOP";
                break;
            case "VoIP Device":
                deviceTypeId = "VOIP";
                break;
            case "Speaker/Amp":
                deviceTypeId = "LOUDSPEAKER";
                break;
            case "IP Camera":
                deviceTypeId = "SURVEILLANCE_CAMERA";
                break;
            case "Media Player":
                deviceTypeId = "MEDIA_PLAYER";
                break;
            case "Scanner":
                deviceTypeId = "SCANNER";
                break;
            case "Wearable":
                deviceTypeId = "WEARABLE";
                break;
            case "Conferencing":
                deviceTypeId = "CONFERENCING";
                break;
            case "Computer":
                deviceTypeId = "COMPUTER";
                break;
            case "Smart Watch":
                deviceTypeId = "WATCH";
                break;
            case "Photo Display":
                deviceTypeId = "PHOTOS";
                break;
            case "Car":
                deviceTypeId = "CAR";
                break;
            case "Mic":
                deviceTypeId = "MICROPHONE";
                break;
            case "Voice Assistant":
                deviceTypeId = "VOICE_CONTROL";
                break;
            case "Clock":
                deviceTypeId = "CLOCK";
                break;
            case "Light":
                deviceTypeId = "LIGHT";
                break;
            case "Radio":
                deviceTypeId = "RADIO";
                break;
            case "Smart Plug":
                deviceTypeId = "SMART_PLUG";
                break;
            case "Remote Control":
                deviceTypeId = "REMOTE_CONTROL";
                break;
            case "Satellite":
                deviceTypeId = "SATELLITE";
                break;
            case "Photo Camera":
                deviceTypeId = "PHOTO_CAMERA";
                break;
            case "Television":
                deviceTypeId = "TELEVISION";
                break;
            case "Cable Box":
                deviceTypeId = "STB";
                break;
            case "AV Receiver":
                deviceTypeId = "SOUND_SYSTEM";
                break;
            case "eBook Reader":
                deviceTypeId = "EREADER";
                break;
            case "Barcode Scanner":
                deviceTypeId = "BARCODE";
                break;
            case "Projector":
                deviceTypeId = "PROJECTOR";
                break;
            case "Printer":
                deviceTypeId = "PRINTER";
                break;
            case "IP Phone":
                deviceTypeId = "PHONE";
                break;
            case "Audio Player":
                deviceTypeId = "MUSIC";
                break;
            // Names not in this first block go to Part2 and then Part3.
            default:
                deviceTypeId =
                        getDeviceTypeIconIdFingPart2(deviceTypeName);
                break;
        }

        // Logs the id, whichever stage resolved it.
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFing: deviceTypeId = " + deviceTypeId);
        return deviceTypeId;
    }


    /**
     * Get the Fing device type id based on the Device Type Icon Name
     * @param deviceTypeName the Device Type Icon Name
     * @return Fing device type id String
     */
    @NonNull
    private static String getDeviceTypeIconIdFingPart2(
            @Nullable final String deviceTypeName) {
        // Repeats the "GENERIC" fallback for null within this stage.
        if (deviceTypeName == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFingPart2: deviceTypeName is null so " +
                     "deviceTypeId = GENERIC");
            return "GENERIC";
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFingPart2: deviceTypeName = " + deviceTypeName);

        String deviceTypeId;
        // The second block of display names. A name placed here is reached only when the first
        // stage has no identical label.
        switch (deviceTypeName)
        {
            case "Motion Detector":
                deviceTypeId = "MOTION_DETECTOR";
                break;
            case "Smoke Detector":
                deviceTypeId = "SMOKE";
                break;
            case "Smart Cleaner":
                deviceTypeId = "CLEANER";
                break;
            case "Router":
                deviceTypeId = "ROUTER";
                break;
            case "Sensor":
                deviceTypeId = "SENSOR";
                break;
            case "Switch":
                deviceTypeId = "SWITCH";
                break;
            // "Controller" maps to "SMART_CONTROLLER", the inverse of that forward entry.
            case "Controller":
                deviceTypeId = "SMART_CONTROLLER";
                break;
            case "Smart Fridge":
                deviceTypeId = "FRIDGE";
                break;
            case "Baby Monitor":
                deviceTypeId = "BABY_MONITOR";
                break;
            // "Water Sensor" maps to "HUMIDITY", not to "SENSOR". Plain "Sensor" is a separate
            // case above.
            case "Water Sensor":
                deviceTypeId = "HUMIDITY";
                break;
            case "Pet Monitor":
                deviceTypeId = "PET_MONITOR";
                break;
            case "Smart Washer":
                deviceTypeId = "WASHER";
                break;
            case "Sprinkler":
                deviceTypeId = "SPRINKLER";
                break;
            case "Firewall":
                deviceTypeId = "FIREWALL";
                break;
            case "Solar Panel":
                deviceTypeId = "SOLAR_PANEL";
                break;
            case "Smart Meter":
                deviceTypeId = "SMART_METER";
                break;
            case "Health Monitor":
                deviceTypeId = "HEALTH_MONITOR";
                break;
            case "Wi-Fi Extender":
                deviceTypeId = "WIFI_EXTENDER";
                break;
            case "Security System":
                deviceTypeId = "SECURITY_SYSTEM";
                break;
            case "NAS":
                deviceTypeId = "NAS_STORAGE";
                break;
            case "Toy":
                deviceTypeId = "TOY";
                break;
            // "HVAC" maps to "HEATING".
            case "HVAC":
                deviceTypeId = "HEATING";
                break;
            case "Pool":
                deviceTypeId = "POOL";
                break;
            case "Alarm":
                deviceTypeId = "ALARM";
                break;
            case "Modem":
                deviceTypeId = "MODEM";
                break;
            case "Robot":
                deviceTypeId = "ROBOT";
                break;
            case "Scale":
                deviceTypeId = "SCALE";
                break;
            case "Wi-Fi":
                deviceTypeId = "WIFI";
                break;
            case "Smart Lock":
                deviceTypeId = "KEY_LOCK";
                break;
            case "Smart Appliance":
                deviceTypeId = "APPLIANCE";
                break;
            case "Domotz Box":
                deviceTypeId = "DOMOTZ_BOX";
                break;
            case "Fingbox":
                deviceTypeId = "FINGBOX";
                break;
            case "Fitness":
                deviceTypeId = "FITNESS";
                break;
            case "Garage Door":
                deviceTypeId = "GARAGE";
                break;
            case "Doorbell":
                deviceTypeId = "BELL";
                break;
            case "Weather Station":
                deviceTypeId = "WEATHER";
                break;
            case "Gateway":
                deviceTypeId = "GATEWAY";
                break;
            case "Sleep Tech":
                deviceTypeId = "SLEEP";
                break;
            case "Touch Panel":
                deviceTypeId = "CONTROL_PANEL";
                break;
            case "Power System":
                deviceTypeId = "POWER_SYSTEM";
                break;
            // Names still unmatched go to Part3, whose default gives "GENERIC".
            default:
                deviceTypeId =
                        getDeviceTypeIconIdFingPart3(deviceTypeName);
                break;
        }

        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFingPart2: deviceTypeId = " + deviceTypeId);
        return deviceTypeId;
    }


    /**
     * Get the Fing device type id based on the Device Type Icon Name
     * @param deviceTypeName the Device Type Icon Name
     * @return Fing device type id String
     */
    @NonNull
    private static String getDeviceTypeIconIdFingPart3(
            @Nullable final String deviceTypeName) {
        // Starting at "GENERIC" lets null, "Generic" and unknown names return it without further
        // assignment.
        String deviceTypeId = "GENERIC";
        if (deviceTypeName == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFingPart3: deviceTypeName is null so " +
                    "deviceTypeId = GENERIC");
            return deviceTypeId;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFingPart3: deviceTypeName = " + deviceTypeName);

        // The last block of display names. It has no further delegation, so an unmatched name
        // keeps "GENERIC".
        switch (deviceTypeName)
        {
            case "VPN":
                deviceTypeId = "VPN";
                break;
            case "PoE Switch":
                deviceTypeId = "POE_PLUG";
                break;
            case "USB":
                deviceTypeId = "USB";
                break;
            case "Small Cell":
                deviceTypeId = "SMALL_CELL";
                break;
            case "Cloud":
                deviceTypeId = "CLOUD";
                break;
            // "UPS" maps to "BATTERY", the inverse of the forward entry.
            case "UPS":
                deviceTypeId = "BATTERY";
                break;
            case "Network Appliance":
                deviceTypeId = "NETWORK_APPLIANCE";
                break;
            case "Virtual Machine":
                deviceTypeId = "VIRTUAL_MACHINE";
                break;
            case "Server":
                deviceTypeId = "SERVER";
                break;
            case "Terminal":
                deviceTypeId = "TERMINAL";
                break;
            case "Mail Server":
                deviceTypeId = "MAIL_SERVER";
                break;
            case "File Server":
                deviceTypeId = "FILE_SERVER";
                break;
            case "Proxy Server":
                deviceTypeId = "PROXY_SERVER";
                break;
            case "Web Server":
                deviceTypeId = "WEB_SERVER";
                break;
            case "Domain Server":
                deviceTypeId = "DOMAIN_SERVER";
                break;
            case "Communication":
                deviceTypeId = "COMMUNICATION";
                break;
            case "Database":
                deviceTypeId = "DATABASE";
                break;
            case "Raspberry":
                deviceTypeId = "RASPBERRY";
                break;
            case "Arduino":
                deviceTypeId = "ARDUINO";
                break;
            case "Processing Unit":
                deviceTypeId = "PROCESSOR";
                break;
            case "Circuit Board":
                deviceTypeId = "CIRCUIT_CARD";
                break;
            case "RFID Tag":
                deviceTypeId = "RFID";
                break;
            case "Industrial Device":
                deviceTypeId = "INDUSTRIAL";
                break;
            case "Medical Device":
                deviceTypeId = "MEDICAL";
                break;
            case "Automotive":
                deviceTypeId = "AUTOMOTIVE";
                break;
            case "Energy":
                deviceTypeId = "ENERGY";
                break;
            // "Generic" shares the empty default body. "GENERIC" becomes "Generic" in the name
            // table, and "Generic" returns here as "GENERIC", so the fallback survives a round
            // trip.
            case "Generic":
            default:
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getDeviceTypeIconIdFingPart3: deviceTypeId = " + deviceTypeId);
        return deviceTypeId;
    }

    /**
     * Set the FingDevice Icon Font style to the text view
     * @param context   used to get the assets
     * @param textView the text that will be updated with new font
     */
    public static void setTTFFileFing(@NonNull final Context context,
                                      @NonNull TextView textView) {
        // A new Typeface is built from the asset path on every call; nothing is cached between
        // calls. The result is then applied to the given view.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/device_type_fing.ttf");
        textView.setTypeface(myTypeface);
    }


    /**
     * Get the Fing Device Icon Name Group based on Fing Device Icon Name
     * @param iconName the Fing Device Icon Name
     * @return Fing Device Icon Name Group String
     */
    @NonNull
    public static String getFingDeviceIconGroupName(
            @Nullable final String iconName) {
        // A null name falls back to "All", the group that getFingDeviceIconList and
        // getFingDeviceIconGroupNamePosition also use for unknown input.
        if (iconName == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconGroupName: position is null so " +
                    "gruop name All");
            return "All";
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconGroupName: iconName = " + iconName);

        // The initial "All" is also written by the default branch, so unmatched names get "All"
        // either way.
        String groupName = "All";
        // The input is a display name of the kind getDeviceTypeIconNameFing returns, not an id.
        // Passing "LAPTOP" finds no case and yields "All", while "Laptop" yields "Home & Office".
        switch (iconName)
        {
            // These office display names map to "Home & Office". For example, "Printer" and "Point
            // of Sale" both land here.
            case "Laptop":
            case "Desktop":
            case "Scanner":
            case "Computer":
            case "IP Phone":
            case "Clock":
            case "Printer":
            case "Barcode Scanner":
            case "VoIP Device":
            case "Conferencing":
            case "Point of Sale":
                groupName = "Home & Office";
                break;
            // "Smart Home" is the largest group. It includes "IP Camera" and "Thermostat", and
            // "Sensor" and "Water Sensor" as separate names.
            case "Smart Device":
            case "Smart Plug":
            case "Voice Assistant":
            case "Smart Washer":
            case "Solar Panel":
            case "Smart Meter":
            case "Domotz Box":
            case "Power System":
            case "Health Monitor":
            case "Controller":
            case "Fingbox":
            case "Fitness":
            case "Sprinkler":
            case "Toy":
            case "Doorbell":
            case "Pool":
            case "Security System":
            case "Motion Detector":
            case "Smoke Detector":
            case "Water Sensor":
            case "Sensor":
            case "HVAC":
            case "Smart Fridge":
            case "Baby Monitor":
            case "Thermostat":
            case "Pet Monitor":
            case "IP Camera":
            case "Smart Cleaner":
            case "Alarm":
            case "Light":
            case "Robot":
            case "Scale":
            case "Smart Lock":
            case "Smart Appliance":
            case "Sleep Tech":
            case "Garage Door":
            case "Weather Station":
            case "Touch Panel":
                groupName = "Smart Home";
                break;
            // The network group also takes "UPS", "USB" and "Cloud".
            case "Router":
            case "NAS":
            case "Wi-Fi":
            case "Modem":
            case "Gateway":
            case "Firewall":
            case "Switch":
            case "Wi-Fi Extender":
            case "Small Cell":
            case "PoE Switch":
            case "USB":
            case "VPN":
            case "Cloud":
            case "Network Appliance":
            case "UPS":
                groupName = "Network";
                break;
            // "Generic" is placed in "Mobile". An unknown id therefore goes through
            // getDeviceTypeIconNameFing to "Generic" and then to "Mobile" here, not to "All".
            case "Mobile":
            case "Tablet":
            case "MP3 Player":
            case "Wearable":
            case "Smart Watch":
            case "Car":
            case "eBook Reader":
            case "Generic":
                groupName = "Mobile";
                break;
            // The server-type display names, including "Virtual Machine" and "Terminal", map to
            // "Server".
            case "Communication":
            case "Mail Server":
            case "File Server":
            case "Proxy Server":
            case "Web Server":
            case "Domain Server":
            case "Database":
            case "Virtual Machine":
            case "Terminal":
            case "Server":
                groupName = "Server";
                break;
            // The audio and video display names map to "Audio & Video".
            case "Streaming Dongle":
            case "Game Console":
            case "Disc Player":
            case "Speaker/Amp":
            case "Media Player":
            case "Photo Display":
            case "Mic":
            case "Radio":
            case "Remote Control":
            case "Satellite":
            case "Photo Camera":
            case "Television":
            case "Cable Box":
            case "AV Receiver":
            case "Projector":
            case "Audio Player":
                groupName = "Audio & Video";
                break;
            // These four names map to "Industry".
            case "Industrial Device":
            case "Medical Device":
            case "Automotive":
            case "Energy":
                groupName = "Industry";
                break;
            // These five names map to "Engineering".
            case "Raspberry":
            case "Arduino":
            case "Circuit Board":
            case "RFID Tag":
            case "Processing Unit":
                groupName = "Engineering";
                break;
            // Anything else, including ids passed by mistake, gets "All".
            default:
                groupName = "All";
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconGroupName: groupName = " + groupName);
        return groupName;
    }


    /**
     * Get the Fing Device Icon List which is based on Fing Device Icon Group Name
     * @param context   used to get the resources
     * @param groupName the Fing Device Icon Group Name
     * @return Fing Device Icon List
     */
    @NonNull
    public static List<FingDeviceIconModel> getFingDeviceIconList(
            @NonNull final Context context,
            @Nullable String groupName) {
        // Assigned by every switch branch below, so it is always set before the log and sort.
        List<FingDeviceIconModel> list;
        // A null group reads the same three arrays as "All" but returns here, before the sort
        // below. That list keeps the order of the resource arrays rather than the comparator's
        // order.
        if (groupName == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconList: groupName is null so returning all icons");
            list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_all),
                    context.getResources().getStringArray(R.array.array_device_type_icon_name_fing),
                    context.getResources().getStringArray(R.array.array_device_type_icon_fing_all));
            return list;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconList: groupName = " + groupName);

        // Each group reads three parallel string arrays, ids, names and icons, which getList pairs
        // by index. The group strings here must match those returned by getFingDeviceIconGroupName
        // exactly.
        switch (groupName)
        {
            // "All" uses array_device_type_icon_name_fing for names, while the other groups use
            // the array_fing_device_type_icons_name_ naming pattern.
            case "All":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_all),
                        context.getResources().getStringArray(R.array.array_device_type_icon_name_fing),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_all));
                break;
            case "Home & Office":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_home_office),
                        context.getResources().getStringArray(R.array.array_fing_device_type_icons_name_home_office),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_home_office));
                break;
            case "Smart Home":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_smart_home),
                        context.getResources().getStringArray(R.array.array_fing_device_type_icons_name_smart_home),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_smart_home));
                break;
            case "Network":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_network),
                        context.getResources().getStringArray(R.array.array_fing_device_type_icons_name_network),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_network));
                break;
            case "Server":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_server),
                        context.getResources().getStringArray(R.array.array_fing_device_type_icons_name_server),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_server));
                break;
            case "Mobile":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_mobile),
                        context.getResources().getStringArray(R.array.array_fing_device_type_icons_name_mobile),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_mobile));
                break;
            case "Engineering":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_engineering),
                        context.getResources().getStringArray(R.array.array_fing_device_type_icons_name_engineering),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_engineering));
                break;
            case "Industry":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_industry),
                        context.getResources().getStringArray(R.array.array_fing_device_type_icons_name_industry),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_industry));
                break;
            case "Audio & Video":
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_audio_video),
                        context.getResources().getStringArray(R.array.array_fing_device_type_icons_name_audio_video),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_audio_video));
                break;
            // An unknown group reads the same arrays as "All" and, unlike the null case, is sorted
            // below.
            default:
                list = getList(context.getResources().getStringArray(R.array.array_fing_device_type_icon_id_all),
                        context.getResources().getStringArray(R.array.array_device_type_icon_name_fing),
                        context.getResources().getStringArray(R.array.array_device_type_icon_fing_all));
                break;
        }
        // Gson serialises the whole list only to build this log text, and it is done again after
        // sorting, so the cost grows with the array sizes.
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconList: list = " + new Gson().toJson(list));

        // Sorts in place with the NAME comparator of FingDeviceIconModel. This works because
        // getList always returns a modifiable ArrayList, even when it is empty.
        Collections.sort(list, FingDeviceIconModel.Comparators.NAME);
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconList: list = " + new Gson().toJson(list));
        return list;
    }

    /**
     * Maps a group string to an index 0 to 8 in the fixed order All, Mobile, Audio & Video, Home &
     * Office, Smart Home, Network, Server, Engineering, Industry. Null and unknown names give 0,
     * the same as "All".
     */
    public static int getFingDeviceIconGroupNamePosition(
            @Nullable final String groupName) {
        if (groupName == null)
        {
            NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconGroupNamePosition: groupName is null so " +
                    "returning all icons");
            return 0;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconGroupNamePosition: groupName = " + groupName);

        // Every branch below assigns position, so this initial 0 only matters in the sense of
        // matching the default.
        int position = 0;

        // The order here differs from the case order in getFingDeviceIconList. For example,
        // "Mobile" is 1 here but is listed later there, so this order can be changed without
        // touching the list builder.
        switch (groupName)
        {
            case "All":
                position = 0;
                break;
            case "Mobile":
                position = 1;
                break;
            case "Audio & Video":
                position = 2;
                break;
            case "Home & Office":
                position = 3;
                break;
            case "Smart Home":
                position = 4;
                break;
            case "Network":
                position = 5;
                break;
            case "Server":
                position = 6;
                break;
            case "Engineering":
                position = 7;
                break;
            case "Industry":
                position = 8;
                break;
            // Unknown group names collapse onto 0, the index of "All", matching the fallback of
            // getFingDeviceIconList.
            default:
                position = 0;
                break;
        }
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getFingDeviceIconGroupNamePosition: position = " + position);
        return position;
    }


    /**
     * Builds one FingDeviceIconModel per index from three parallel arrays, so entry i of each
     * array must describe the same device.
     */
    @NonNull
    public static List<FingDeviceIconModel> getList(
            @Nullable String[] deviceIdList,
            @Nullable String[] deviceNameList,
            @Nullable String[] deviceIconsList) {
        NtgrLogger.ntgrLog("DeviceTypeIconFingHelper", "getList");
        // Created before validation, so every exit returns a fresh, modifiable list that the
        // caller may sort or extend.
        List<FingDeviceIconModel> list = new ArrayList<FingDeviceIconModel>();

        // The null checks come first in the || chain, so .length is only read on non-null arrays.
        // Any null or length mismatch, for example lengths 10, 10 and 9, returns the empty list
        // rather than a partial one.
        if (deviceIdList == null ||
                deviceNameList == null ||
                deviceIconsList == null ||
                deviceIdList.length != deviceNameList.length ||
                deviceNameList.length != deviceIconsList.length)
        {
            return list;
        }

        // Pairs elements by index. With ids {"LAPTOP","MOBILE"}, names {"Laptop","Mobile"} and two
        // icons, it yields two models in that same order.
        for (int ctr = 0 ; ctr < deviceIdList.length ; ctr++)
        {
            // A new model per entry, so the list never holds the same object twice.
            FingDeviceIconModel fingDeviceIconModel = new FingDeviceIconModel();

            fingDeviceIconModel.setDeviceId(deviceIdList[ctr]);
            fingDeviceIconModel.setDeviceName(deviceNameList[ctr]);
            fingDeviceIconModel.setDeviceIcon(deviceIconsList[ctr]);

            list.add(fingDeviceIconModel);
        }

        return list;
    }


    /**
     * Returns 260 strings, "A" ten times, then "B" ten times, and so on through "Z".
     */
    @NonNull
    private static ArrayList<String> getAlphabets() {
        ArrayList<String> alphabetList = new ArrayList<>();
        // (char)(ctr + 'A') turns 0 to 25 into 'A' to 'Z'. For example, ctr = 2 gives 'C'.
        for (int ctr = 0; ctr < 26; ctr++) {
            // Adds each letter ten times, which spaces the first occurrences ten indexes apart.
            for (int counter = 1; counter <= 10; counter++) {
                alphabetList.add(Character.toString((char) (ctr + 'A')));
            }
        }

        return alphabetList;
    }

    /**
     * Maps each letter to the index of its first occurrence in getAlphabets, so A gives 0, B gives
     * 10, C gives 20 and so on up to Z at 250.
     */
    @NonNull
    public static Map<String, Integer> calculateIndexesForName() {
        // Declared as HashMap but built as LinkedHashMap, so iteration follows insertion order, A
        // to Z, rather than hash order.
        HashMap<String, Integer> mapIndex = new LinkedHashMap<>();
        ArrayList<String> alphabets = getAlphabets();

        for (int i = 0; i < alphabets.size(); i++)
        {
            // Each entry is already a single upper-case letter, so the key equals the entry.
            // Locale.US keeps the upper-casing independent of the device locale.
            String first = alphabets.get(i).substring(0, 1).toUpperCase(Locale.US);
            // Only the first occurrence is stored. For B, indexes 10 to 19 all hold "B", so 10 is
            // kept and the later nine are skipped.
            if (!mapIndex.containsKey(first))
            {
                mapIndex.put(first, i);
            }
        }

        return mapIndex;
    }



}
