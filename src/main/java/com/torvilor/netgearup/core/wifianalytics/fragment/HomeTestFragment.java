/*
 * Shows the rooms saved for the connected WiFi network in a list and lets the user add, rename,
 * delete and signal-test them. Rooms come from HomeTestAPI keyed by the current SSID; roomList is
 * the fragment's copy handed to the list adapter, and currentSignalInfo marks the room that edit,
 * delete and test act on. Add and edit go through a custom dialog whose OK handler validates the
 * name, calls the API and then refreshes the list; delete asks for confirmation first. A test tap
 * starts a WiFi scan and sets isTesting; the later onSuccess or onFailed callback refreshes the
 * banner and list and, through initTestData, writes the new signal level and link speed into the
 * room.
 */
package com.torvilor.netgearup.core.wifianalytics.fragment;

import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.gordonwong.materialsheetfab.DimOverlayFrameLayout;
import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.gordonwong.materialsheetfab.MaterialSheetFabEventListener;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.wifianalytics.WifiAnalyticsMainActivity;
import com.torvilor.netgearup.core.wifianalytics.adapter.HomeTestingListAdapter;
import com.torvilor.netgearup.core.wifianalytics.api.HomeTestAPI;
import com.torvilor.netgearup.core.wifianalytics.api.SingalStringceAPI;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiRoomSignalInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonString;
import com.torvilor.netgearup.core.wifianalytics.common.widget.CommonCustomDialog;
import com.torvilor.netgearup.core.wifianalytics.common.widget.CommonLoadingDialog;
import com.torvilor.netgearup.core.wifianalytics.common.widget.CommonMessageDialog;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;
import com.torvilor.netgearup.core.wifianalytics.widget.FabButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Relies on BaseVisibleFragment for onVisible and updateWifiStatusBanner, and overrides its
 * onSuccess, onFailed and onChange hooks.
 */
public class HomeTestFragment extends BaseVisibleFragment {
    protected static final String CLASS_NAME = HomeTestFragment.class.getSimpleName();

    /**
     * Host activity, cast in onCreate; checkRoomNameRule reads its validator, so the fragment must
     * be hosted by WifiAnalyticsMainActivity or the cast throws ClassCastException.
     */
    private WifiAnalyticsMainActivity activity;
    /**
     * Main-thread handler for the delayed refreshes posted by onSuccess and onFailed; onPause
     * clears its queue and onResume recreates it if it is null.
     */
    @Nullable
    private Handler handler = new Handler(Looper.getMainLooper());

    // UI elements
    private MaterialSheetFab<?> materialSheetFab;
    /**
     * Shown again by showFabButtonAfterKeyboardShown after the add and edit dialogs.
     */
    private FabButton homeTestingFab;

    private TextView homeTestingConnectedWifiName;
    /**
     * Created once with the empty allRoomList; initData later swaps in roomList through setData,
     * and its selected index decides which room currentSignalInfo follows.
     */
    private HomeTestingListAdapter homeTestingRoomsListAdapter;

    // data
    private String currentSSID;
    /**
     * Created lazily in initData; every add, edit, delete and test write goes through it, and the
     * write handlers check it for null first.
     */
    private HomeTestAPI homeTestAPI;
    /**
     * Only handed to the adapter constructor as its first, empty data set.
     */
    private List<WifiRoomSignalInfo> allRoomList = new ArrayList<>();
    /**
     * Rooms for the current SSID. initData reloads it from the API only when it is null or empty
     * and an SSID is known, so a non-empty list is kept across refreshes even if the SSID changes,
     * while onDataClear forces a reload on the next refresh.
     */
    private List<WifiRoomSignalInfo> roomList = new ArrayList<>();
    /**
     * The room that edit, delete and test act on; set by a row click, a row's test button, an add,
     * a delete, or initData when it reloads, and null when a delete leaves no rooms.
     */
    private WifiRoomSignalInfo currentSignalInfo = null;
    /**
     * Set by a test tap and cleared by initTestData, so only the refresh that follows a test
     * writes a new reading.
     */
    private boolean isTesting = false; // This variable is to set if testing is on

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (WifiAnalyticsMainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_test, null);
        // initMain must run before initData, which uses the adapter created there.
        initMain(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreate the handler if needed before onVisible runs.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Drops pending delayed refreshes so none runs while paused; a refresh dropped this
            // way never reaches initTestData, so isTesting stays set until the next onSuccess or
            // onFailed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Show the FabButton after the keyboard is shown
     */
    private void showFabButtonAfterKeyboardShown() {
        // Null until initMain has bound the FAB.
        if (null != homeTestingFab) {
            homeTestingFab.show();
        }
    }

    /**
     * init view
     *
     * @param view Root view of the fragment
     */
    private void initMain(View view) {
        NtgrLog.log(CLASS_NAME, "initMain");

        ListView homeTestingRooms = view.findViewById(R.id.home_testing_rooms_listview);
        homeTestingFab = view.findViewById(R.id.home_testing_fab);
        CardView fabSheet = view.findViewById(R.id.home_testing_fab_sheet);
        DimOverlayFrameLayout overlay = view.findViewById(R.id.overlay);
        AppCompatButton homeTestingAddBtn = view.findViewById(R.id.home_testing_add_btn);
        AppCompatButton homeTestingDeleteBtn = view.findViewById(R.id.home_testing_delete_btn);
        AppCompatButton homeTestingEditBtn = view.findViewById(R.id.home_testing_edit_btn);

        homeTestingConnectedWifiName = view.findViewById(R.id.wifi_status_ssid);

        // Passes null for both middle arguments; the banner is refreshed the same way from
        // onSuccess and onFailed.
        updateWifiStatusBanner(homeTestingConnectedWifiName, null, null, CLASS_NAME);

        // Kept across view recreation so the existing adapter and its selection are reused.
        if (null == homeTestingRoomsListAdapter) {
            homeTestingRoomsListAdapter = new HomeTestingListAdapter(activity, allRoomList);
        }

        // Background color of the sheet
        final int sheetColor = ContextCompat.getColor(requireActivity(), R.color.commongenie_button_colorbg_white_selector);
        // Color of the FAB
        final int fabColor = ContextCompat.getColor(requireActivity(), R.color.white);

        homeTestingRooms.setAdapter(homeTestingRoomsListAdapter);
        // ListView holds a single item click listener, so this one is replaced by the listener set
        // at the end of initMain, which also updates currentSignalInfo.
        homeTestingRooms.setOnItemClickListener((adapterView, view1, position, id) -> {
            NtgrLog.log(CLASS_NAME, "initMain: homeTestingRooms setOnItemClickListener position = " + position);
            if (homeTestingRoomsListAdapter != null) {
                homeTestingRoomsListAdapter.setSelected(position);
            }
        });

        // A row's test button targets that row directly: it becomes currentSignalInfo, a WiFi scan
        // starts, and isTesting makes the next onSuccess or onFailed refresh store a reading for
        // it.
        homeTestingRoomsListAdapter.setOnTestClickListener((info, position) -> {
            NtgrLog.log(CLASS_NAME, "initMain: listAdapter setOnTestClickListener position = " + position);
            try {
                currentSignalInfo = info;
                WifiInfoManager.getInstance().startScan();
                isTesting = true;

                // Loading dialog
                if (getActivity() != null) {
                    CommonLoadingDialog.showDialog(getActivity(),
                            getString(R.string.wifi_analy_test_wifisignal) + "...");
                }

            } catch (Exception e) {
                NtgrLog.log(CLASS_NAME, "initMain: Error when clicking on HomeTestingListAdapter: ", e);
            }
        });

        // The sheet ties the FAB, card sheet and dim overlay together, using the two colours
        // resolved above.
        try {
            // Create the MaterialSheetFab and Sheet (dropdown) views
            materialSheetFab = new MaterialSheetFab<>(
                    homeTestingFab, fabSheet, overlay, sheetColor, fabColor);
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "initMain: Error when initializing on MaterialSheetFab: ", e);
        }

        // Each sheet button hides the sheet first and then opens its dialog; exceptions are
        // logged, not rethrown.
        homeTestingAddBtn.setOnClickListener(view1 -> {
            NtgrLog.log(CLASS_NAME, "initMain: homeTestingAddBtn setOnItemClickListener");
            try {
                materialSheetFab.hideSheet();
                addRoom();
            } catch (Exception e) {
                NtgrLog.log(CLASS_NAME, "Error when clicking on homeTestingAddBtn: ", e);
            }
        });

        homeTestingEditBtn.setOnClickListener(view1 -> {
            NtgrLog.log(CLASS_NAME, "initMain: homeTestingEditBtn setOnItemClickListener");
            try {
                materialSheetFab.hideSheet();
                editRoom();
            } catch (Exception e) {
                NtgrLog.log(CLASS_NAME, "Error when clicking on homeTestingEditBtn: ", e);
            }
        });

        homeTestingDeleteBtn.setOnClickListener(view1 -> {
            NtgrLog.log(CLASS_NAME, "initMain: homeTestingDeleteBtn setOnItemClickListener");
            try {

                // 1. hide the sheet view
                materialSheetFab.hideSheet();

                // 2. deleting...
                deleteRoom();

            } catch (Exception e) {
                NtgrLog.log(CLASS_NAME, "Error when clicking on homeTestingDeleteBtn: ", e);
            }
        });

        // This listener only logs the sheet's show and hide phases.
        materialSheetFab.setEventListener(new MaterialSheetFabEventListener() {
            @Override
            public void onShowSheet() {
                super.onShowSheet();
                NtgrLog.log(CLASS_NAME, "onShowSheet method called");

                // Called when the material sheet's "show" animation starts.
            }

            @Override
            public void onSheetShown() {
                super.onSheetShown();
                NtgrLog.log(CLASS_NAME, "onSheetShown method called");

                // Called when the material sheet's "show" animation ends.
            }

            @Override
            public void onHideSheet() {
                super.onHideSheet();
                NtgrLog.log(CLASS_NAME, "onHideSheet method called");

                // Called when the material sheet's "hide" animation starts.
            }

            @Override
            public void onSheetHidden() {
                super.onSheetHidden();
                NtgrLog.log(CLASS_NAME, "onSheetHidden method called");

                // Called  when the material sheet's "hide" animation ends.
            }
        });

        // Final item click listener: selects the row and makes it currentSignalInfo through
        // handleRoomListClick.
        homeTestingRooms.setOnItemClickListener((adapterView, view1, position, id) -> {
            NtgrLog.log(CLASS_NAME, "initMain: homeTestingRoomsListview setOnItemClickListener position = " + position);
            handleRoomListClick(position);
        });
    }

    /**
     * Do operation after clicking on item in the room list
     *
     * @param position (int) - Position of the item clicked on room list
     */
    private void handleRoomListClick(int position) {
        NtgrLog.log(CLASS_NAME, "handleRoomListClick:  position = " + position);
        try {
            if (null != homeTestingRoomsListAdapter) {
                homeTestingRoomsListAdapter.setSelected(position);
                WifiRoomSignalInfo info = homeTestingRoomsListAdapter.getItem(position);
                // A null item leaves currentSignalInfo on the previous room.
                if (info != null) {
                    currentSignalInfo = info;
                } else {
                    NtgrLog.log(CLASS_NAME, "handleRoomListClick:  info is null");
                }
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "handleRoomListClick: Error when clicking on item in homeTestingRoomsListview: ", e);
        }
    }

    /**
     * Method to initialize all the required data
     */
    private void initData() {
        NtgrLog.log(CLASS_NAME, "initData");

        try {
            // The API object is created once and reused by later refreshes.
            if (null == homeTestAPI) {
                homeTestAPI = HomeTestAPI.createInstance();
            }
            // SSID is read on every refresh so the add and edit handlers see the latest value.
            currentSSID = WifiInfoManager.getInstance().getWifiSSID();

            // Reload only when there is no list yet, or it is empty while an SSID is known.
            // Example: after the last room is deleted roomList is empty, so the next call reloads
            // from the API and selects index 0; with 3 rooms already loaded, a refresh just passes
            // the same list again.
            if (roomList == null || (roomList.isEmpty() && !CommonString.isEmpty2(currentSSID))) {
                roomList = homeTestAPI.getAllRooms(currentSSID);

                homeTestingRoomsListAdapter.setSelected(0);
                currentSignalInfo = roomList.get(0);
            }

            // Runs on every call so the adapter shows roomList after adds and deletes that changed
            // it in place.
            homeTestingRoomsListAdapter.setData(roomList);
            homeTestingRoomsListAdapter.notifyDataSetChanged();
            NtgrLog.log(CLASS_NAME, "initData: homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID);
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "initData: Error when initializing data: ", e);
        }
    }

    /**
     * Method to add the room in home testing screen as per requirements.
     */
    private void addRoom() {
        NtgrLog.log(CLASS_NAME, "addRoom");
        try {
            // Both checks end in the same wifi_is_off toast: WiFi disabled, or enabled with no
            // SSID.
            if (WifiInfoManager.getInstance().isWifiEnabled()) {
                if (CommonString.isEmpty2(WifiInfoManager.getInstance().getWifiSSID())) {
                    NtgrLog.log(CLASS_NAME, "addRoom: Not connected with any WiFi");
                    Toast.makeText(getActivity(), R.string.wifi_analy_wifi_is_off, Toast.LENGTH_SHORT).show();
                } else {
                    CommonCustomDialog dialog;
                    dialog = CommonCustomDialog.create(getActivity());
                    dialog.setContentView(R.layout.layout_add_room_view);
                    View mView = dialog.getContentView();
                    if (null != mView) {
                        EditText tvRoomName = mView.findViewById(R.id.edit_add_room_name);
                        dialog.setTitle(R.string.wifi_analy_add_room);
                        // Only the two buttons close the dialog.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setLeftButtonOnClickListener(R.string.cancel, (dialogInterface, i) -> {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            // cancelled need to show
                            showFabButtonAfterKeyboardShown();
                        });
                        dialog.setRightButtonOnClickListener(R.string.commongenie_ok, (dialogInterface, i) -> handleRightBtnClick2(tvRoomName, dialogInterface));
                        // OK does not close the dialog by itself; handleRightBtnClick2 dismisses
                        // it only when the API reports success, so a rejected name leaves it open
                        // for correction.
                        dialog.setClickButtonDismissDialog(false);
                        dialog.showDialog();
                    }
                }
            } else {
                NtgrLog.log(CLASS_NAME, "addRoom: WiFi is not enabled");
                Toast.makeText(getActivity(), R.string.wifi_analy_wifi_is_off, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "addRoom:Error when adding more room: ", e);
        }
    }

    /**
     * Method to add the room if the right button is clicked
     *
     * @param tvRoomName      (EditText) - EditText for getting the room name to add
     * @param dialogInterface (dialogInterface) - the add room dialog
     */
    private void handleRightBtnClick2(EditText tvRoomName, DialogInterface dialogInterface) {
        NtgrLog.log(CLASS_NAME, "handleRightBtnClick2");
        try {
            if (homeTestAPI != null) {
                // The name is trimmed before validation, so surrounding spaces are neither checked
                // nor stored.
                String roomName = tvRoomName.getText().toString().trim();
                ValidatorResult result = checkRoomNameRule(roomName);
                NtgrLog.log(CLASS_NAME, "handleRightBtnClick2: roomName = " + roomName + " isValid = " + result.isValid()
                        + " currentSSID = " + currentSSID);

                // Both the emptiness check and the length rule from the activity's validator must
                // pass; otherwise the validator's error text is shown.
                if (!CommonString.isEmpty2(roomName) && result.isValid()) {
                    if (!CommonString.isEmpty2(currentSSID)) {
                        Date date = new Date();

                        WifiRoomSignalInfo info = new WifiRoomSignalInfo();
                        info.setSSID(currentSSID);
                        info.setRoomName(roomName);
                        // -1 marks a room with no reading yet; initTestData skips copying -1 into
                        // the last-reading fields.
                        info.setSignalLevel(-1);
                        info.setSignalLinkSpeed(-1);
                        info.setCreateDateTime(date);
                        info.setLastModifyDateTime(date);

                        // addRoom returns a string resource id that serves as both result code and
                        // toast text; only wifi_analy_added_room_success counts as success.
                        int resultId = homeTestAPI.addRoom(info);
                        NtgrLog.log(CLASS_NAME, "handleRightBtnClick2: resultStrID = " + resultId);

                        if (resultId == R.string.wifi_analy_added_room_success) {

                            // Appended locally rather than reloaded: initData reloads only an
                            // empty list, so this is what puts the new room in the adapter.
                            roomList.add(info);

                            if (homeTestingRoomsListAdapter != null) {
                                // The new room is the last index; with 3 rooms before the add,
                                // selection moves to index 3 and currentSignalInfo to the new
                                // room.
                                homeTestingRoomsListAdapter.setSelected(roomList.size() - 1);
                                currentSignalInfo = roomList.get(homeTestingRoomsListAdapter.getSelected());
                            }
                            initData();

                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        }
                        // Shown for success and for any failure id the API returns.
                        Toast.makeText(getContext(), resultId, Toast.LENGTH_SHORT).show();
                    } else {
                        NtgrLog.log(CLASS_NAME, "handleRightBtnClick2: homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID);
                        Toast.makeText(getContext(), R.string.wifi_analy_adding_room_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //Add or Edit room : Room name validation
                    Toast.makeText(getContext(), result.getError(), Toast.LENGTH_SHORT).show();
                }
            } else {
                NtgrLog.log(CLASS_NAME, "handleRightBtnClick2: homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID);
                Toast.makeText(getContext(), R.string.wifi_analy_adding_room_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "handleRightBtnClick2: Exception : addRoom : homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID, e);
        }
        // restore view after dismissing dialog
        showFabButtonAfterKeyboardShown();
    }

    /**
     * Method to edit the room name as per requirements.
     */
    private void editRoom() {
        NtgrLog.log(CLASS_NAME, "editRoom");

        try {
            if (WifiInfoManager.getInstance().isWifiEnabled()) {
                if (CommonString.isEmpty2(WifiInfoManager.getInstance().getWifiSSID())) {
                    NtgrLog.log(CLASS_NAME, "editRoom: Not connected with any WiFi");
                    Toast.makeText(getActivity(), R.string.wifi_analy_wifi_is_off, Toast.LENGTH_SHORT).show();
                } else {
                    CommonCustomDialog dialog = CommonCustomDialog.create(getActivity());
                    dialog.setContentView(R.layout.layout_add_room_view);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(R.string.wifi_analy_edit_room);

                    if (null != dialog.getContentView()) {
                        EditText tvRoomName = dialog.getContentView().findViewById(R.id.edit_add_room_name);

                        // Prefills the current name; with no current room the field starts empty.
                        if (currentSignalInfo != null) {
                            tvRoomName.setText(currentSignalInfo.getRoomName());
                        }

                        dialog.setLeftButtonOnClickListener(R.string.cancel, (dialogInterface, i) -> {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            // cancelled need to show
                            showFabButtonAfterKeyboardShown();
                        });

                        dialog.setRightButtonOnClickListener(R.string.commongenie_ok, (dialogInterface, i) -> handleRightBtnClick1(tvRoomName, dialogInterface));

                        // As with add, OK leaves the dialog open unless the update succeeds.
                        dialog.setClickButtonDismissDialog(false);
                        dialog.showDialog();
                    }
                }
            } else {
                NtgrLog.log(CLASS_NAME, "editRoom: WiFi is not enabled");
                Toast.makeText(getActivity(), R.string.wifi_analy_wifi_is_off, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "editRoom: Error when editing the room: ", e);
        }
    }

    /**
     * Method to edit the room name
     *
     * @param roomNameET      (EditText) - EditText for getting the new room name
     * @param dialogInterface (dialogInterface) - the edit room dialog
     */
    private void handleRightBtnClick1(EditText roomNameET, DialogInterface dialogInterface) {
        NtgrLog.log(CLASS_NAME, "handleRightBtnClick1");
        try {
            if (homeTestAPI != null) {
                String roomName = roomNameET.getText().toString().trim();
                ValidatorResult result = checkRoomNameRule(roomName);

                NtgrLog.log(CLASS_NAME, "handleRightBtnClick1: roomName = " + roomName + " isValid = " + result.isValid()
                        + " currentSSID = " + currentSSID);

                if (!CommonString.isEmpty2(roomName) && result.isValid()) {
                    if (!CommonString.isEmpty2(currentSSID)) {
                        Date date = new Date();

                        // A fresh copy carries the id, SSID, readings and creation time of the
                        // current room, with only the name and modify time changed.
                        WifiRoomSignalInfo info = new WifiRoomSignalInfo();
                        // With no current room nothing is sent and no toast appears, though the
                        // FAB is still shown.
                        if (currentSignalInfo != null) {
                            info.setId(currentSignalInfo.getId());
                            info.setSSID(currentSignalInfo.getSSID());
                            info.setRoomName(roomName);
                            info.setSignalLevel(currentSignalInfo.getSignalLevel());
                            info.setSignalLinkSpeed(currentSignalInfo.getSignalLinkSpeed());
                            info.setLastSignalLevel(currentSignalInfo.getLastSignalLevel());
                            info.setLastSignalLinkSpeed(currentSignalInfo.getLastSignalLinkSpeed());
                            info.setCreateDateTime(currentSignalInfo.getCreateDateTime());
                            info.setLastModifyDateTime(date);

                            int resultId = homeTestAPI.updateRoom(info);

                            if (resultId == R.string.wifi_analy_edited_room_success) {
                                // The current object is renamed only after the API reports
                                // success, so a failed update leaves the list text unchanged.
                                currentSignalInfo.setRoomName(roomName);
                                homeTestingRoomsListAdapter.notifyDataSetChanged();

                                if (dialogInterface != null) {
                                    dialogInterface.dismiss();
                                }
                            }
                            Toast.makeText(getContext(), resultId, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        NtgrLog.log(CLASS_NAME, "handleRightBtnClick1: homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID);
                        Toast.makeText(getContext(), R.string.wifi_analy_editing_room_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //Add or Edit room : Room name validation
                    Toast.makeText(getContext(), result.getError(), Toast.LENGTH_SHORT).show();
                }
            } else {
                NtgrLog.log(CLASS_NAME, "handleRightBtnClick1: homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID);
                Toast.makeText(getContext(), R.string.wifi_analy_editing_room_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "handleRightBtnClick1: Exception : editRoom : homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID, e);
        }
        // restore view after dismissing dialog
        showFabButtonAfterKeyboardShown();
    }

    /**
     * Method to delete the room name as per requirements.
     */
    private void deleteRoom() {
        NtgrLog.log(CLASS_NAME, "deleteRoom");
        try {
            if (WifiInfoManager.getInstance().isWifiEnabled()) {

                if (CommonString.isEmpty2(WifiInfoManager.getInstance().getWifiSSID())) {
                    NtgrLog.log(CLASS_NAME, "deleteRoom: Not connected with any WiFi");
                    Toast.makeText(getActivity(), R.string.wifi_analy_wifi_is_off, Toast.LENGTH_SHORT).show();
                } else {
                    if (getActivity() != null) {
                        CommonMessageDialog dialog = CommonMessageDialog.create(getActivity());
                        dialog.setTitle(R.string.wifi_analy_delete_room);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        String deleteMsg = getResources().getString(R.string.wifi_analy_delete_room_msg);
                        // The {roomname} placeholder in the message is filled with the current
                        // room's name; with no current room the raw text is shown.
                        deleteMsg = (currentSignalInfo != null) ? deleteMsg.replace("{roomname}", currentSignalInfo.getRoomName()) : deleteMsg;
                        dialog.setMessage(deleteMsg);
                        dialog.setMessageColor(R.color.gray5);
                        dialog.setLeftButtonOnClickListener(R.string.cancel, (dialogInterface, i) -> {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        });

                        // Deletion happens only after OK; cancel just dismisses.
                        dialog.setRightButtonOnClickListener(R.string.commongenie_ok, (dialogInterface, i) -> handleRightBtnClick());
                        dialog.showDialog();
                    }
                }
            } else {
                NtgrLog.log(CLASS_NAME, "deleteRoom: WiFi is not enabled");
                Toast.makeText(getActivity(), R.string.wifi_analy_wifi_is_off, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "deleteRoom: Error when deleting room: ", e);
        }
    }

    /**
     * Method to delete the room if the right button is clicked
     */
    private void handleRightBtnClick() {
        NtgrLog.log(CLASS_NAME, "handleRightBtnClick");
        try {
            // Deletes by the current room's id.
            if (homeTestAPI != null && currentSignalInfo != null) {
                int resultId = homeTestAPI.deleteRoom(currentSignalInfo.getId());
                NtgrLog.log(CLASS_NAME, "handleRightBtnClick: resultStrID = " + resultId);
                if (resultId == R.string.wifi_analy_deleted_room_success) {
                    // The local copy is removed by matching room name, first match only; breaking
                    // right after remove ends the loop before the iterator would step over the
                    // changed list.
                    for (WifiRoomSignalInfo wifiInfo : roomList) {
                        if (wifiInfo.getRoomName().equals(currentSignalInfo.getRoomName())) {
                            roomList.remove(wifiInfo);
                            break;
                        }
                    }

                    // Selection falls back to the first remaining room, or null when none remain;
                    // initData then reloads from the API if the list became empty.
                    if (!roomList.isEmpty()) {
                        currentSignalInfo = roomList.get(0);
                    } else {
                        currentSignalInfo = null;
                    }
                    initData();

                    if (null != homeTestingRoomsListAdapter) {
                        homeTestingRoomsListAdapter.setSelected(0);
                        homeTestingRoomsListAdapter.notifyDataSetChanged();
                    }
                }

                // Shows the API's result string for success and failure alike.
                Toast.makeText(getContext(), resultId, Toast.LENGTH_SHORT).show();
            } else {
                NtgrLog.log(CLASS_NAME, "handleRightBtnClick: homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID
                        + " currentSignalInfo = " + currentSignalInfo);
                Toast.makeText(getContext(), R.string.wifi_analy_deleting_room_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "handleRightBtnClick: Exception : deleteRoom : homeTestAPI = " + homeTestAPI + " currentSSID = " + currentSSID, e);
            // Exceptions here also show the deletion-failure toast, whereas the add and edit
            // handlers only log.
            Toast.makeText(getContext(), R.string.wifi_analy_deleting_room_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Check if the room name is valid or not
     */
    private ValidatorResult checkRoomNameRule(String roomName) {
        // Uses the activity cached in onCreate; the result carries both the validity flag and the
        // error text shown by the callers.
        return activity.validator.validateRoomNameLength(roomName);
    }

    /**
     * Update testing data after signal strength initialized
     */
    private void initTestData() {
        NtgrLog.log(CLASS_NAME, "initTestData: isTesting = " + isTesting + " listAdapter = " + homeTestingRoomsListAdapter);
        // Only a refresh after a test tap stores a reading; isTesting is cleared at once so a
        // second callback cannot record the same test again.
        if (isTesting && null != homeTestingRoomsListAdapter) {
            try {
                homeTestingRoomsListAdapter.setFirstInit(false);
                isTesting = false;
                if (currentSignalInfo != null) {
                    // store last test signal level and linkspeed
                    if (currentSignalInfo.getSignalLevel() != -1) {
                        currentSignalInfo.setLastSignalLevel(currentSignalInfo.getSignalLevel());
                        currentSignalInfo.setLastSignalLinkSpeed(currentSignalInfo.getSignalLinkSpeed());
                    }
                    int signalPer = WifiDataInfo.createInstacnce().getSingal();
                    NtgrLog.log(CLASS_NAME, "initTestData: signalPer = " + signalPer);
                    currentSignalInfo.setSignalLevel(signalPer);
                    WifiManager wifiManager = WifiInfoManager.getInstance().getWifiManager();
                    if (null != wifiManager) {
                        // Link speed comes from the current connection info; without a WifiManager
                        // the previous link speed stays.
                        int linkSpeed = wifiManager.getConnectionInfo().getLinkSpeed();
                        currentSignalInfo.setSignalLinkSpeed(linkSpeed);
                        NtgrLog.log(CLASS_NAME, "initTestData: linkSpeed = " + linkSpeed);
                    }
                    if (null != homeTestAPI) {
                        // Persists the reading; the returned result id is not checked here.
                        homeTestAPI.updateRoom(currentSignalInfo);
                    }
                }
            } catch (Exception e) {
                NtgrLog.log(CLASS_NAME, "initTestData: Error initializing test data while testing: ", e);
            } finally {
                // The adapter is refreshed even when reading the signal fails.
                homeTestingRoomsListAdapter.notifyDataSetChanged();
            }
        }

        try {
            // The loading dialog is closed on every call, tested or not, so any refresh ends the
            // spinner started by a test tap.
            if (CommonLoadingDialog.isShowing()) {
                CommonLoadingDialog.closeDialog();
            }
        } catch (Exception | Error e) {
            NtgrLog.log(CLASS_NAME, "initTestData: Error when closing the CommonLoadingDialog" + e);
        }
    }

    @Override
    public void onSuccess(int key) {
        NtgrLog.log(CLASS_NAME, "onSuccess: key = " + key);
        // Posted with a 100 ms delay on the main thread; initData runs before initTestData, so if
        // it reloads the list the reading goes to the room it selects at index 0.
        handler.postDelayed(() -> {
            updateWifiStatusBanner(homeTestingConnectedWifiName, null, null, CLASS_NAME);
            initData();
            initTestData();
        }, 100);
    }

    @Override
    public void onFailed() {
        NtgrLog.log(CLASS_NAME, "onFailed");
        // Runs the same refresh as onSuccess, so a failed outcome still clears isTesting, stores
        // whatever reading initTestData obtains and closes the loading dialog.
        handler.postDelayed(() -> {
            updateWifiStatusBanner(homeTestingConnectedWifiName, null, null, CLASS_NAME);
            initData();
            initTestData();
        }, 100);
    }

    @Override
    public void onChange() {
        // Passes 1000 to setTime on the SingalStringceAPI instance each time this hook fires.
        SingalStringceAPI.createInstance().setTime(1000);
    }

    /**
     * Returns false when it consumed the back press by hiding a visible sheet, so the caller
     * should not go back, and true otherwise; if hideSheet throws, the false already set is kept.
     */
    public boolean goBack() {
        boolean allowBackPressed = true;
        try {
            if (materialSheetFab != null && materialSheetFab.isSheetVisible()) {
                allowBackPressed = false;
                materialSheetFab.hideSheet();
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "Error when hiding the materialSheetFab", e);
        }
        return allowBackPressed;
    }

    /**
     * Empties roomList in place without notifying the adapter; the next initData then reloads
     * rooms for the SSID current at that time.
     */
    public void onDataClear() {
        try {
            if (roomList != null) {
                roomList.clear();
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "Error when clearing the roomList", e);
        }
    }
}
