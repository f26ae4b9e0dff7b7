/*
 * Manages per-SSID rooms stored through DatabaseManager, as a lazily created shared instance.
 * Default room names are read from a string-array resource once, at creation, and only if
 * WifiInfoManager already has a context at that moment. getAllRooms seeds those defaults into the
 * database the first time an SSID has no rooms. addRoom, updateRoom and deleteRoom return a string
 * resource ID describing the outcome, for the caller to show as a message.
 */
package com.torvilor.netgearup.core.wifianalytics.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiRoomSignalInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonString;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;

import java.util.List;

/**
 * HomeTest APIs, kept as a single shared instance.
 */

public final class HomeTestAPI {
    private static HomeTestAPI homeTestAPI;
    /**
     * Stays null if the context was missing at construction, in which case getAllRooms skips
     * seeding for the life of the instance.
     */
    private String[] initRoomName = null;


    private HomeTestAPI(){

        if (WifiInfoManager.getInstance().getContext() != null) {
            initRoomName = WifiInfoManager.getInstance().getContext().getResources().getStringArray(R.array.wifi_analy_init_room_name);
        }

    }

    @NonNull
    public static HomeTestAPI createInstance() {
        if (homeTestAPI == null) {
            homeTestAPI = new HomeTestAPI();
        }

        return homeTestAPI;
    }



    @Nullable
    public List<WifiRoomSignalInfo> getAllRooms(@NonNull String ssid) {
        List<WifiRoomSignalInfo> wifiRoomSignalInfoList = DatabaseManager.getInstance(WifiInfoManager.getInstance().getContext()).getRoomsBySSID(ssid);

        // Example: with three default names and no stored rows for "HomeNet", three rows are added
        // with signal level and link speed -1. The list is then read again, so the returned rows
        // are what the database stored. The results of the individual addRoom calls are not
        // checked. An empty SSID is never seeded and gets the empty list.
        if (wifiRoomSignalInfoList.isEmpty() && !CommonString.isEmpty2(ssid)   ) {
            // no rooms stored yet for this SSID: seed the default rooms
            if (initRoomName != null && initRoomName.length > 0){
                for (String roomname: initRoomName) {
                    WifiRoomSignalInfo wifiRoomSignalInfo = new WifiRoomSignalInfo();
                    wifiRoomSignalInfo.setSSID(ssid);
                    wifiRoomSignalInfo.setRoomName(roomname);
                    wifiRoomSignalInfo.setSignalLevel(-1);
                    wifiRoomSignalInfo.setSignalLinkSpeed(-1);

                    DatabaseManager.getInstance(WifiInfoManager.getInstance().getContext()).addRoom(wifiRoomSignalInfo);
                }

                wifiRoomSignalInfoList = DatabaseManager.getInstance(WifiInfoManager.getInstance().getContext()).getRoomsBySSID(ssid);
            }
        }


        return wifiRoomSignalInfoList;
    }

    public int addRoom(@NonNull WifiRoomSignalInfo newroom){

        // A room counts as a duplicate when both its SSID and room name match an existing row; in
        // that case nothing is written.
        if (DatabaseManager.getInstance(WifiInfoManager.getInstance().getContext()).isExistRoomBySSIDAndRoomName(newroom.getSSID(), newroom.getRoomName())) {
            return R.string.wifi_analy_room_name_existence;
        } else {
            if (DatabaseManager.getInstance(WifiInfoManager.getInstance().getContext()).addRoom(newroom)) {
                return R.string.wifi_analy_added_room_success;
            } else {
                return R.string.wifi_analy_adding_room_fail;
            }
        }
    }

    public int updateRoom(@NonNull WifiRoomSignalInfo roominfo){

        if (DatabaseManager.getInstance(WifiInfoManager.getInstance().getContext()).updateRoom(roominfo)) {
            return R.string.wifi_analy_edited_room_success;
        } else {
            return R.string.wifi_analy_editing_room_fail;
        }
    }

    public int deleteRoom(@NonNull String id){
        if (DatabaseManager.getInstance(WifiInfoManager.getInstance().getContext()).deleteRoomById(id)) {
            return R.string.wifi_analy_deleted_room_success;
        } else {
            return R.string.wifi_analy_deleting_room_fail;
        }
    }

}
