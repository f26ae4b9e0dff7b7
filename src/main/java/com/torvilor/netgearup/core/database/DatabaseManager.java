package com.torvilor.netgearup.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.DeleteRecommedationModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.SpeedTestData;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.CircleProfileImage;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.SpeedTestUtil;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiRoomSignalInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DatabaseManager extends SQLiteOpenHelper implements ArmorTableQueryI {
    private static DatabaseManager instance;
    private final String TAG = "DatabaseManager";
    private SQLiteDatabase db;
    private final Context context;
    /**
     * All database work goes through this one thread, so submitted tasks run one at a time in the
     * order they were submitted. A task already running on it must never block on another Future
     * from this executor, because that second task can only start after the waiting one ends.
     */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    public DatabaseManager(@NonNull Context context) {
        super(context, "netgear_up_database.db", null, 27);
        this.context = context;
        // If this task is the first to open the database, onCreate or onUpgrade run on the
        // executor thread. Every task they submit is then queued behind this one and starts only
        // after the open call returns. Later tasks find the db field already set.
        // insertDataInArmorTable, insertDataInDeleteRecommendationTable and
        // getAndReturnLastVisitedTab rely on that, since they use the field without opening the
        // database themselves.
        dbExecutor.submit(() -> db = this.getWritableDatabase());
    }

    /**
     * @param context context used to create the database
     * @return the shared database instance
     * */
    @NonNull
    public static synchronized DatabaseManager getInstance(@NonNull Context context) {
        // Only the first caller's context is kept, and later calls get the same instance whatever
        // context they pass. The lock keeps two threads from building two helpers, each with its
        // own executor.
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * @param db This method call when database is created
     *           Creates all tables of the app
     * Executor Used to Execute the create queries in Background
     * */
    @Override
    public void onCreate(@Nullable final SQLiteDatabase db) {
        // A null database creates nothing. Each create call only queues a CREATE TABLE task on
        // dbExecutor; it does not run it here.
        if (db != null) {
            // create table for connected devices
            createConnectedAttachDeviceTable(db);

            // create table for speedtest data
            createSpeedTestDataTable(db);

            // create table for notification data
            createNotificationDataTable(db);

            // create table for update security score
            createArmorSecurityDataTable(db);
            //  create table for delete recommendations
            createArmorSecurityDeletedRecommendationDataTable(db);

            // create table for roomsignal
            createRoomSignalDatabase(db);

            // table for BST
            createBSTDataTable(db);

            // create table for circle usage data
            createCircleUsageDataTable(db);

            // create table for profile data
            createSpcProfileDatabase(db);

            // create table for profile image
            createSpcProfileImageDatabase(db);

            // create table for BD scan data
            createBDScanDataTable(db);
        }
    }

    /**
     * @param db Updates the Old Table For the Given version
     *           Every Old version have Specific Updation
     *           Unknown versions drop all tables and create them again
     * */
    @Override
    public void onUpgrade(@Nullable final SQLiteDatabase db, int oldVersion, int newVersion) {
        NtgrLogger.ntgrLog(TAG, "On Database update, Old Version: " + oldVersion + ", New Version: " + newVersion);

        // A null database skips every upgrade step.
        if (db == null) return;

        // The cases fall through on purpose, so an old version runs its own step and then every
        // later step in order. For example, oldVersion 13 runs the steps for 13, 14, 15 and so on
        // up to 26. oldVersion 25 or 26 only recreates the security table. A step for a version
        // after 26 belongs after updateForOlderVersion26 and before its break.
        switch (oldVersion) {
            case 1:
            case 2:
                updateForOlderVersion2(db);
            case 3:
            case 4:
            case 5:
                updateForOlderVersion5(db);
            case 6:
                updateForOlderVersion6(db);
            case 7:
            case 8:
            case 9:
            case 10:
                updateForOlderVersion10(db);
            case 11:
            case 12:
                updateForOlderVersion12(db);
            case 13:
                updateForOlderVersion13(db);
            case 14:
                updateForOlderVersion14(db);
            case 15:
                updateForOlderVersion15(db);
            case 16:
                updateForOlderVersion16(db);
            case 17:
                updateForOlderVersion17(db);
            case 18:
                updateForOlderVersion18(db);
            case 19:
                updateForOlderVersion19(db);
            case 20:
                updateForOlderVersion20(db);
            case 21:
                updateForOlderVersion21(db);
            case 22:
                updateForOlderVersion22(db);
            case 23:
                updateForOlderVersion23(db);
            case 24:
                updateForOlderVersion24(db);
            case 25:
            case 26:
                updateForOlderVersion26(db);
                break;
            // Any oldVersion not listed above loses all stored data. The drop task is queued first
            // and the CREATE tasks from onCreate after it, so on the single thread every table is
            // dropped before it is created again.
            default:
                dbExecutor.submit(() -> handleOnUpgradeDefaultCase(db));
                onCreate(db);
                break;
        }
    }

    /**
     * @param db database object
     *    Remove All the Tables
     * */
    private void handleOnUpgradeDefaultCase(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS connected_device_table");
        db.execSQL("DROP TABLE IF EXISTS speed_test_data_table");
        db.execSQL("DROP TABLE IF EXISTS notification_data_table");
        db.execSQL("DROP TABLE IF EXISTS armor_security_data_table");
        db.execSQL("DROP TABLE IF EXISTS bst_data_table");
        db.execSQL("DROP TABLE IF EXISTS WifiRoomSignal");
        db.execSQL("DROP TABLE IF EXISTS armor_security_delete_recommendation_data_table");
        db.execSQL("DROP TABLE IF EXISTS circle_usage_data_table");
        db.execSQL("DROP TABLE IF EXISTS spc_profile_data");
        db.execSQL("DROP TABLE IF EXISTS spc_profile_image_data");
        db.execSQL("DROP TABLE IF EXISTS bd_scan_devices");
    }

    /**
     * @param db Submit the Query to database Executer Drop the Old Security Table
     *           and calls to create new table
     * */
    private void updateForOlderVersion26(SQLiteDatabase db) {
        // The drop is queued before the create call queues its own task, so the old table is gone
        // before CREATE TABLE runs. With the two lines swapped, the CREATE would fail on the table
        // that still exists. Rows of the old table are not carried over.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS armor_security_data_table"));
        createArmorSecurityDataTable(db);
    }

    /**
     * @param db Submit the Query to database Executer Drop the Old BD Scan Devices Table
     *           and calls to create new table
     * */
    private void updateForOlderVersion24(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. The stored scan rows are
        // discarded.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS bd_scan_devices"));
        createBDScanDataTable(db);
    }

    /**
     * @param db Add the notification meta data coulmn
     * */
    private void updateForOlderVersion23(SQLiteDatabase db) {
        addNotificationMetaDataColumn(db);
    }

    /**
     * @param db update the the  Enable push wight particular data in security
     *           table
     * */
    private void updateForOlderVersion22(SQLiteDatabase db) {
        updateEnablePushWeight(db);
    }

    /**
     * @param db Add the profile  usage filter coulmn
     * */
    private void updateForOlderVersion21(SQLiteDatabase db) {
        addSPCProfileUsageFilterIndex(db);
    }

    /**
     * Submit the Query to delete old table and create new one
     * @param db database object
     * */
    private void updateForOlderVersion20(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. Stored profile images are
        // discarded.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS spc_profile_image_data"));
        createSpcProfileImageDatabase(db);
    }

    /**
     * submit the Query to delete the old table and create new one
     * @param db database object
     * */
    private void updateForOlderVersion19(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. The new table already includes
        // usage_filter_index, which is why updateForOlderVersion21 checks before adding it.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS spc_profile_data"));
        createSpcProfileDatabase(db);
    }

    /**
     * submit query to delete the old table and create new one
     * @param db database object
     * */
    private void updateForOlderVersion18(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. Stored usage data is discarded.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS circle_usage_data_table"));
        createCircleUsageDataTable(db);
    }

    /**
     * @param db adds the event id and notification id columns to the notification table
     * */
    private void updateForOlderVersion17(SQLiteDatabase db) {
        dbExecutor.submit(() -> {
            db.execSQL("ALTER TABLE notification_data_table ADD COLUMN notification_event_id TEXT ");
            db.execSQL("ALTER TABLE notification_data_table ADD COLUMN notification_id TEXT ");
        });
    }

    /**
     * submit query to delete the old table and create new one
     * @param db database object
     * */
    private void updateForOlderVersion16(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS circle_usage_data_table"));
        createCircleUsageDataTable(db);
    }

    /**
     * Drop the Armor Security delete table and create new one
     * @param db database object
     * */
    private void updateForOlderVersion15(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. Deleted recommendations stored
        // before the upgrade are lost.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS armor_security_delete_recommendation_data_table"));
        createArmorSecurityDeletedRecommendationDataTable(db);
    }

    /**
     * Drop the Old WifiRoomSignal table and create new one
     * @param db database object
     * */
    private void updateForOlderVersion14(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. Saved rooms are discarded.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS WifiRoomSignal"));
        createRoomSignalDatabase(db);
    }

    /**
     * Add the mac address column to the notification table
     * @param db database object
     * */
    private void updateForOlderVersion13(SQLiteDatabase db) {
        dbExecutor.submit(() -> db.execSQL("ALTER TABLE notification_data_table ADD COLUMN notification_mac_adddress TEXT "));
    }

    /**
     * Drop the Table and create the new one
     * @param db database object
     * */
    private void updateForOlderVersion12(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. All security rows are discarded.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS armor_security_data_table"));
        createArmorSecurityDataTable(db);
    }

    /**
     * start transform old db speed test data to current Bst db version
     * @param db database object
     * */
    private void updateForOlderVersion10(SQLiteDatabase db) {
        switchToBstDbVersion(db);
    }

    /**
     * Add the model number column to the notification table
     * @param db database object
     * */
    private void updateForOlderVersion6(SQLiteDatabase db) {
        dbExecutor.submit(() -> db.execSQL("ALTER TABLE notification_data_table ADD COLUMN notification_model_number TEXT "));
    }

    /**
     * Drop the Old notification table and create new one
     * @param db database object
     * */
    private void updateForOlderVersion5(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. The new table has every current
        // notification column, including notification_meta_data.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS notification_data_table"));
        createNotificationDataTable(db);
    }

    /**
     * Drop the Old Speet test table and create new one
     * @param db database object
     * */
    private void updateForOlderVersion2(SQLiteDatabase db) {
        // Same drop-then-create order as updateForOlderVersion26. Old speed test rows are
        // discarded.
        dbExecutor.submit(() -> db.execSQL("DROP TABLE IF EXISTS speed_test_data_table"));
        createSpeedTestDataTable(db);
    }

    /**
     * Update the enable push wight particular data in security table
     * @param database database object
     * */
    private void updateEnablePushWeight(SQLiteDatabase database){
         // A null database queues nothing.
         if(database!=null) {
             dbExecutor.submit(() -> {
                 NtgrLogger.ntgrLog(TAG, "updateEnablePushWeight ");
                 // This runs on dbExecutor after any table recreation queued earlier in the
                 // upgrade chain, so the column check sees the table as those steps left it. Only
                 // rows whose security_type equals the enum name ST_PUSH_ENABLED get the new
                 // weight.
                 if(columnExistsInTable(database, "armor_security_data_table", "security_weight")) {
                     ContentValues cv = new ContentValues();
                     cv.put("security_weight", SecurityScoreInitialize.getWEIGHT_5());
                     int affectedRow = database.update("armor_security_data_table", cv, "security_type=?",
                             new String[]{SecurityScoreInit.ScoreType.ST_PUSH_ENABLED.name()});
                     NtgrLogger.ntgrLog(TAG, "updateEnablePushWeight -> pushenable weight updated affected row count is "+affectedRow);
                 }
             });
         }
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create connected device table
     * */
    private void createConnectedAttachDeviceTable(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        // Other methods read these columns by position: 0 serial number, 1 name, 2 MAC, 3
        // is_new_device, 4 is_expend. Any new column must be appended at the end to keep those
        // positions.
        dbExecutor.submit(()-> mSQLiteDatabase.execSQL("CREATE TABLE connected_device_table (netgear_device_serial_number TEXT, attach_device_name TEXT, attach_device_mac TEXT, is_new_device INTEGER DEFAULT 0, is_expend INTEGER DEFAULT 0  )"));
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create BST table
     * */
    private void createBSTDataTable(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(() -> handleCreateBSTDataTable(mSQLiteDatabase));
    }

    /**
     * @param mSQLiteDatabase database object
     * Creates the BST data table
     * */
    private void handleCreateBSTDataTable(SQLiteDatabase mSQLiteDatabase) {
        // getSpeedTestDataAndReturn reads columns by position 0 to 7 in this order, so new columns
        // must go at the end.
        mSQLiteDatabase.execSQL("CREATE TABLE bst_data_table (speedtestdata_serial_number TEXT, speedtestdata_up_history TEXT, speedtestdata_down_history TEXT, speedtestdata_up_time_stamp TEXT, speedtestdata_latency TEXT, speedtestdata_isp TEXT, speedtestdata_serverIp TEXT, speedtestdata_type TEXT  )");
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create Speed test table
     * */
    private void createSpeedTestDataTable(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(()-> mSQLiteDatabase.execSQL("CREATE TABLE speed_test_data_table (speedtestdata_serial_number TEXT, speedtestdata_up_history TEXT, speedtestdata_down_history TEXT, speedtestdata_date TEXT, speedtestdata_up_time TEXT )"));
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create Circle Usage data table
     * */
    private void createCircleUsageDataTable(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(()-> mSQLiteDatabase.execSQL("CREATE TABLE circle_usage_data_table (circle_usage_sites_data TEXT, circle_usage_category_data TEXT, circle_usage_profile_id TEXT, circle_usage_filter TEXT, circle_usage_graph_data TEXT  )"));
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create Notification table
     * */
    private void createNotificationDataTable(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(() -> handleCreateNotificationTable(mSQLiteDatabase));
    }

    /**
     * @param mSQLiteDatabase database object
     * Creates the Notification table
     * */
    private void handleCreateNotificationTable(SQLiteDatabase mSQLiteDatabase) {
        // getAndReturnNotifications reads these twelve columns by position 0 to 11, so the order
        // here must not change.
        mSQLiteDatabase.execSQL("CREATE TABLE notification_data_table (notification_title TEXT, notification_message TEXT, notification_deeplink TEXT, notification_read_status TEXT, notification_time TEXT, notification_type TEXT, notification_device_name TEXT, notification_model_number TEXT, notification_mac_adddress TEXT, notification_event_id TEXT,notification_id TEXT, notification_meta_data TEXT )");
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create Armor Security table
     * */
    private void createArmorSecurityDataTable(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(() -> handleCreateArmorSecurityTable(mSQLiteDatabase));
    }

    /**
     * @param mSQLiteDatabase database object
     * Creates the Armor Security table
     * */
    private void handleCreateArmorSecurityTable(SQLiteDatabase mSQLiteDatabase) {
        // Every security read maps positions 0 to 7 in this order to the SecurityScoreModel
        // constructor, so new columns must go at the end.
        mSQLiteDatabase.execSQL("CREATE TABLE armor_security_data_table (security_type TEXT, security_weight INTEGER DEFAULT 0, security_score REAL DEFAULT 0.0, security_state INTEGER DEFAULT 0  , security_strIdScoreUp TEXT, security_strIdScoreDown TEXT ,priority INTEGER DEFAULT 0 ,cal_score REAL DEFAULT 0.0  )");
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create Armor deleted recommendation table
     * */
    private void createArmorSecurityDeletedRecommendationDataTable(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(()-> mSQLiteDatabase.execSQL("CREATE TABLE armor_security_delete_recommendation_data_table (security_type_delete TEXT, security_device_serial_no TEXT, security_delete_date TEXT  )"));
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create Signal Room table
     * */
    private void createRoomSignalDatabase(SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(() -> handleCreateRoomSignalTable(mSQLiteDatabase));
    }

    /**
     * @param mSQLiteDatabase database object
     * Creates Signal Room table
     * */
    private void handleCreateRoomSignalTable(SQLiteDatabase mSQLiteDatabase) {
        // This table is read by column name, so its column order is free. The dates are stored as
        // text in the pattern yyyy-MM-dd HH:mm:ss.
        mSQLiteDatabase.execSQL("CREATE TABLE WifiRoomSignal(Id VARCHAR(100), SSID VARCHAR(100), RoomName VARCHAR(100), SignalLevel INTEGER DEFAULT 0, SignalLinkSpeed INTEGER DEFAULT 0, CreateDateTime DATETIME, LastModifyDateTime DATETIME  )");
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create SPC table
     * */
    private void createSpcProfileDatabase(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(() -> hanldeCreateSPCTable(mSQLiteDatabase));
    }

    /**
     * @param mSQLiteDatabase database object
     * Creates SPC table
     * */
    private void hanldeCreateSPCTable(SQLiteDatabase mSQLiteDatabase) {
        // Reads depend on visited_tab being at position 1 and usage_filter_index at position 5.
        mSQLiteDatabase.execSQL("CREATE TABLE spc_profile_data(Id VARCHAR(100), visited_tab VARCHAR(100), serial_no TEXT, modified_at TEXT, profile_image BLOB, usage_filter_index INTEGER  )");
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create BD Scan table
     * */
    private void createBDScanDataTable(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        // getAndReturnBDScanTimeStamp reads timestamp at position 2.
        dbExecutor.submit(()-> mSQLiteDatabase.execSQL("CREATE TABLE bd_scan_devices(scan_type VARCHAR(100), device_id VARCHAR(100), timestamp VARCHAR(100)  )"));
    }

    /**
     * @param mSQLiteDatabase database object
     * calls the queries to Create SPC image table
     * */
    private void createSpcProfileImageDatabase(@NonNull final SQLiteDatabase mSQLiteDatabase) {
        // Reads depend on Id at 0, modified_at at 2 and profile_image at 3.
        dbExecutor.submit(() -> mSQLiteDatabase.execSQL("CREATE TABLE spc_profile_image_data(Id VARCHAR(100), serial_no TEXT, modified_at TEXT, profile_image BLOB  )"));
    }

    /**
     * @param mAttachedDevice device details
     * @param mNetgearDevice sr no.
     * inserts the attached device into database
     * */
    public void insertConnectedAttachDeviceData(@NonNull AttachedDevice mAttachedDevice,
                                                @NonNull String mNetgearDevice) {
        dbExecutor.submit(() -> handleInsertConnDeviceData(mAttachedDevice, mNetgearDevice));
    }

    /**
     * @param mAttachedDevice device details
     * @param mNetgearDevice sr no.
     * Inserts the device, or updates it if it is already stored
     * */
    private void handleInsertConnDeviceData(AttachedDevice mAttachedDevice, String mNetgearDevice) {
        try {
            // The row matched by serial number plus MAC decides between insert and update.
            Cursor cursor = checkThisDeviceAvailableWithSameNetgearDevice(mAttachedDevice.getMacAddress(), mNetgearDevice);
            cursor.moveToFirst();
            // A device seen for the first time is stored as new and collapsed.
            if (cursor.getCount() <= 0) {
                db = this.getWritableDatabase();
                mAttachedDevice.setIsNewDevice(1);  // set this device is new device
                mAttachedDevice.setIsExpanded(0);   // set is expand false , by default
                db.insert("connected_device_table", null, getContent(mAttachedDevice, mNetgearDevice));
            } else {
                db = this.getWritableDatabase();
                // The flags are taken from the stored row, so an update keeps what was already
                // saved. A NULL or non-numeric stored value makes parseInt throw, and the catch
                // logs it without writing anything.
                mAttachedDevice.setIsNewDevice(Integer.parseInt(cursor.getString(3)));  // get is new device from db
                mAttachedDevice.setIsExpanded(Integer.parseInt(cursor.getString(4))); // get is expanded from db
                db.update("connected_device_table", getContent(mAttachedDevice, mNetgearDevice), "netgear_device_serial_number=? AND attach_device_mac= ?", new String[]{mNetgearDevice, mAttachedDevice.getMacAddress()});
            }
            cursor.close();
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "insertConnectedAttachDeviceData -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * @param mNetgearDevice sr no.
     * @param deviceMAC device details
     * @return Cursor contain device details added
     * Queries to get the device Info
     * */
    @Nullable
    public Cursor getDeviceStoredInfo(@NonNull String mNetgearDevice, @NonNull String deviceMAC) {
        // Blocks until every task queued before it has run. The result is an open cursor that the
        // caller must close, or null when the query or the task fails.
        Future<Cursor> cursorFuture = dbExecutor.submit(() -> getDeviceStoredCursor(mNetgearDevice, deviceMAC));
        Cursor cursor = null;
        try {
            cursor = cursorFuture.get();
        } catch (ExecutionException e) {
            NtgrLogger.ntgrLog(TAG, "getDeviceStoredInfo -> Exception" + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            NtgrLogger.ntgrLog(TAG, "getDeviceStoredInfo -> Exception" + e.getMessage(), e);
        }
        return cursor;
    }

    /**
     * @param mNetgearDevice sr no.
     * @param deviceMAC device details
     * getDeviceStoredInfo helper method
     * */
    @Nullable
    private Cursor getDeviceStoredCursor(String mNetgearDevice, String deviceMAC) {
        Cursor cursor = null;
        try {
            cursor = this.getReadableDatabase().query("connected_device_table", null, "netgear_device_serial_number=?  AND attach_device_mac=?", new String[]{mNetgearDevice, deviceMAC}, null, null, null);
        }catch (Exception e){
            NtgrLogger.ntgrLog(TAG, "getDeviceStoredInfo -> Exception" + e.getMessage(), e);
        }
        return cursor;
    }

    /**
     * @param mNetgearDevice sr no.
     * @param deviceMAC device details
     * quiry is executed on background
     * @return true is device expanded
     *          false is not expanded
     * */
    public boolean getDeviceStatusExpended(@NonNull String mNetgearDevice, @NonNull String deviceMAC) {
        boolean status = false;
        // Blocks the caller until the task finishes. Because the queue is first-in first-out, the
        // read sees every write submitted before it. Must not be called from a task already on
        // dbExecutor.
        Future<Boolean> statusExpendFuture = dbExecutor.submit(() -> handleGetDeviceStatusExpended(mNetgearDevice, deviceMAC));
        try {
            status = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getDeviceStatusExpended -> Exception" + e.getMessage(), e);
        }
        return status;
    }

    /**
     * @param mNetgearDevice sr no
     * @param deviceMAC device details
     *                  Quiry is executed for the getting Expand Status of Device
     * @return true device Expanded
     *          false for not Expand
     * */
    private boolean handleGetDeviceStatusExpended(String mNetgearDevice, String deviceMAC) {
        boolean status = false;
        try {
            // With no matching row, reading column 4 on the empty cursor throws, and the method
            // returns false. Any non-zero stored value counts as expanded.
            Cursor cursor = this.getReadableDatabase().query("connected_device_table", null, "netgear_device_serial_number=?  AND attach_device_mac=?", new String[]{mNetgearDevice, deviceMAC}, null, null, null);
            cursor.moveToFirst();
            // column 4 is is_expend
            if(Integer.parseInt(cursor.getString(4)) == 0){
                status = false;
            } else {
                status = true;
            }
            cursor.close();
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "getDeviceStatusExpended -> Exception" + e.getMessage(), e);
        }
        return status;
    }

    /**
     * @param mNetgearDevice sr no
     * @param mDevice device details
     * Update the stored device with the given details
     * */
    public void setDeviceStatusExpended(@NonNull String mNetgearDevice, @NonNull AttachedDevice mDevice) {
        dbExecutor.submit(() -> handleDeviceStatusExpended(mNetgearDevice, mDevice));
    }

    /**
     * @param mNetgearDevice sr no
     * @param mDevice device details
     * Query is executed to update the db
     * */
    private void handleDeviceStatusExpended(String mNetgearDevice, AttachedDevice mDevice) {
        try {
            db = this.getWritableDatabase();
            db.update("connected_device_table", getContent(mDevice, mNetgearDevice), "netgear_device_serial_number=? AND attach_device_mac= ?", new String[]{mNetgearDevice, mDevice.getMacAddress()});
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "setDeviceStatusExpended -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * @param mNetgearDevice sr no.
     * executor is used to execute quiry
     * Set the device Expanded status to false
     * */
    public void setAllAvailableDeviceAsOldDevice(@NonNull String mNetgearDevice) {
       dbExecutor.submit(() -> hanldeSetDeviceAsOldDevice(mNetgearDevice));
    }

    /**
     * @param mNetgearDevice sr no.
     * Set the Device Expanded Status to False
     * */
    private void hanldeSetDeviceAsOldDevice(String mNetgearDevice) {
        // The list is read by a direct call rather than a submitted task, because this code
        // already runs on dbExecutor and waiting on a new task there would never return.
        try {
            List<AttachedDevice> lstAllDevice = getAllConnectedDeviceListOfNetgearDevice(mNetgearDevice);
            db = this.getWritableDatabase();
            for (AttachedDevice mAttachedDevice : lstAllDevice) {
                // setting device expanded to false
                mAttachedDevice.setIsExpanded(0);
                db.update("connected_device_table", getContent(mAttachedDevice, mNetgearDevice), "netgear_device_serial_number=? AND attach_device_mac= ?", new String[]{mNetgearDevice, mAttachedDevice.getMacAddress()});
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "setAllAvailableDeviceAsOldDevice -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * @param mAttachedDevice device details
     * @param mNetgearDevice serialnumber
     * @return Content Values for the to be added into database
     * Create the Content Value from the given Attachedevice vo
     * */
    private ContentValues getContent(AttachedDevice mAttachedDevice, String mNetgearDevice) {
        ContentValues cv = new ContentValues();
        cv.put("netgear_device_serial_number", mNetgearDevice);
        cv.put("attach_device_name", mAttachedDevice.getName());
        cv.put("attach_device_mac", mAttachedDevice.getMacAddress());
        cv.put("is_new_device", mAttachedDevice.getIsExpanded());
        cv.put("is_expend", mAttachedDevice.getIsExpanded());
        return cv;
    }

    /**
     * @param mAttachedDevice mac address of the attached device
     * @param mNetgearDevice serial number
     * @return Cursor with the stored rows of this device for the netgear device
      * */
    @NonNull
    public Cursor checkThisDeviceAvailableWithSameNetgearDevice(@NonNull String mAttachedDevice, @NonNull String mNetgearDevice) {
        // Runs on the calling thread, outside dbExecutor. The caller owns the returned cursor and
        // must close it.
        return this.getReadableDatabase().query("connected_device_table", null, "netgear_device_serial_number=?  AND attach_device_mac=?", new String[]{mNetgearDevice, mAttachedDevice}, null, null, null);
    }

    /**
     * @param mNetgearDevice serial number
     * @return List<Attachdevice></Attachdevice> get All device of netgearDeivce
     * query to get all devics from db for particular netgear device
     * */
    @NonNull
    public List<AttachedDevice> getAllConnectedDeviceListOfNetgearDevice(@NonNull String mNetgearDevice) {
        // Runs on whichever thread calls it, not on dbExecutor. A NULL or non-numeric flag is read
        // as 0.
        Cursor cursor = this.getReadableDatabase().query("connected_device_table", null, "netgear_device_serial_number=?", new String[]{mNetgearDevice}, null, null, null);
        List<AttachedDevice> lstAttachedDevice = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AttachedDevice device = new AttachedDevice();
                    device.setName(cursor.getString(1));
                    device.setMacAddress(cursor.getString(2));
                    device.setIsNewDevice(StringUtils.parseInt(cursor.getString(3), 0));
                    device.setIsExpanded(StringUtils.parseInt(cursor.getString(4), 0));
                    lstAttachedDevice.add(device);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return lstAttachedDevice;
    }

    /**
     * @param mSpeedTestData Insert Speed test data into database
     *                       executor is used to execute quiry
     * */
    public void addSpeedTestData(@NonNull SpeedTestData mSpeedTestData) {
        dbExecutor.submit(() -> handleAddSpeedTestData(mSpeedTestData));
    }

    /**
     * @param mSpeedTestData Insert Speed test data into database
     * quiry is executed
     * */
    private void handleAddSpeedTestData(SpeedTestData mSpeedTestData) {
        // Adds one row. speedtestdata_type is never written here, so it stays NULL.
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("speedtestdata_serial_number", mSpeedTestData.getSerialNumber());
        cv.put("speedtestdata_down_history", mSpeedTestData.getDownload());
        cv.put("speedtestdata_up_history", mSpeedTestData.getUpload());
        cv.put("speedtestdata_up_time_stamp", mSpeedTestData.getTimestamp());
        cv.put("speedtestdata_latency", mSpeedTestData.getLatency());
        cv.put("speedtestdata_serverIp", mSpeedTestData.getServerIp());
        cv.put("speedtestdata_isp", mSpeedTestData.getIsp());
        db.insert("bst_data_table", null, cv);
    }

    /**
     * @param mSpeedTestDataArrayList spped test details
     * @param mNetgearDevice sr no.
     * Executer executes a query to add multiple speed Test data into db
     * */
    public void addSpeedTestData(@Nullable List<SpeedTestData> mSpeedTestDataArrayList, @NonNull String mNetgearDevice) {
        dbExecutor.submit(() -> {
            // A null list queues nothing that changes the table, so existing rows are kept.
            if (mSpeedTestDataArrayList != null) {
                handleAddSpeedTestData(mSpeedTestDataArrayList, mNetgearDevice);
            }
        });
    }

    /**
     * @param mSpeedTestDataArrayList spped test details
     * @param mNetgearDevice sr no.
     * Replaces the stored speed test data with the given list
     * */
    private void handleAddSpeedTestData(List<SpeedTestData> mSpeedTestDataArrayList, String mNetgearDevice) {
        db = this.getWritableDatabase();
        // This clears the rows of every serial number, not only mNetgearDevice, so afterwards the
        // table holds exactly the given list. An empty list leaves the table empty.
        db.execSQL("delete from bst_data_table");
        for (SpeedTestData data : mSpeedTestDataArrayList) {
            ContentValues cv = new ContentValues();
            cv.put("speedtestdata_serial_number", mNetgearDevice);
            cv.put("speedtestdata_down_history", data.getDownload());
            cv.put("speedtestdata_up_history", data.getUpload());
            cv.put("speedtestdata_up_time_stamp", data.getTimestamp());
            cv.put("speedtestdata_latency", data.getLatency());
            cv.put("speedtestdata_serverIp", data.getServerIp());
            cv.put("speedtestdata_isp", data.getIsp());
            db.insert("bst_data_table", null, cv);
        }
        NtgrLogger.ntgrLog(TAG, "SpeedTestData size is " + mSpeedTestDataArrayList.size());
    }

    /**
     * @param mNetgearDevice serial number
     * @return list of SpeedTestData
     * Gets List of SpeedTestData using serial number
     * */
    @NonNull
    public List<SpeedTestData> getSpeedTestData(@NonNull String mNetgearDevice) {
        List<SpeedTestData> list = new ArrayList<SpeedTestData>();
        // Blocks until the read finishes and returns an empty list if it fails. The read can also
        // delete expired rows.
        Future<ArrayList<SpeedTestData>> statusExpendFuture = dbExecutor.submit(() -> getSpeedTestDataAndReturn(mNetgearDevice));
        try {
            list = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getSpeedTestData -> Exception" + e.getMessage(), e);
        }
        return list;
    }

    /**
     * @param mNetgearDevice serial number
     * @return list of SpeedTestData
     * Queries the Db to fetch data from database and stores into the List
     * */
    @NonNull
    private ArrayList<SpeedTestData> getSpeedTestDataAndReturn(String mNetgearDevice) {
        db = this.getReadableDatabase();
        ArrayList<SpeedTestData> list = new ArrayList<>();
        // The timestamp column is TEXT, so DESC orders by text. That gives newest-first while all
        // stored stamps have the same number of digits.
        Cursor cursor = db.query("bst_data_table", null, "speedtestdata_serial_number=? ", new String[]{mNetgearDevice}, null, null, "speedtestdata_up_time_stamp DESC ");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // order of values follows the column order of the table
                    SpeedTestData data = new SpeedTestData();
                    // Positions follow bst_data_table: upload history is at 1 and download history
                    // at 2.
                    data.setSerialNumber(cursor.getString(0));
                    data.setUpload(cursor.getString(1));
                    data.setDownload(cursor.getString(2));
                    data.setTimestamp(cursor.getString(3));
                    data.setLatency(cursor.getString(4));
                    data.setIsp(cursor.getString(5));
                    data.setServerIp(cursor.getString(6));
                    data.setType(cursor.getString(7));

                    // Rows below the cutoff from SpeedTestUtil.getMilliSecOfDays(183) are deleted
                    // and left out of the result. A missing or non-numeric timestamp parses as 0
                    // and is compared as 0. The delete removes every row with that timestamp text,
                    // whatever its serial number.
                    if (StringUtils.parseLong(data.getTimestamp(), 0L) < SpeedTestUtil.getMilliSecOfDays(183)) { // delete speed test old data
                        deleteOldSpeedTestData(data.getTimestamp());
                    } else {
                        list.add(data);
                    }
                } while (cursor.moveToNext());
                // The logged count includes rows that were deleted above.
                NtgrLogger.ntgrLog(TAG, "SpeedTestData size is " + cursor.getCount());
            }
            cursor.close();
        }
        return list;
    }


    /**
     * @param mNetgearDevice serial number
     * @return true data present
     *         false for data not exists
     * Queries the database to get the speedtest data and check if data exist
     * */
    public boolean checkSpeedTestData(@NonNull String mNetgearDevice) {
        boolean status = false;
        Future<Boolean> booleanFuture = dbExecutor.submit(()-> checkAndReturnSpeedTestData(mNetgearDevice));
        try {
            status = booleanFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "checkSpeedTestData -> Exception" + e.getMessage(), e);
        }
        return status;
    }

    /**
     * @param mNetgearDevice serial number
     * @return true data present
     *          false data not present
     * Additional function called by checkSpeedTestData
     * */
    private boolean checkAndReturnSpeedTestData(String mNetgearDevice) {
        boolean status;
        SQLiteDatabase mSQLiteDatabase = this.getReadableDatabase();
        Cursor cursor = mSQLiteDatabase.query("bst_data_table", null, "speedtestdata_serial_number=? ", new String[]{mNetgearDevice}, null, null, null);
        // True when at least one row exists for the serial number.
        status = cursor != null && cursor.moveToFirst();
        if (cursor != null) {
            cursor.close();
        }
        return status;
    }

    /**
     * @param mNotificationTitle notification tile
     * @param mNotificationMsg notification message
     * @param mNotificationDeeplink notification Deeplink
     * @param mNotificationTime notification time
     * @param mNotificationType notification type
     * @param mNotificationDeviceName notification device naem
     * @param mNotificationDeviceModelNo notification model number
     * @param mNotificationMacAddress notification mac address
     * @param mNotificationEventID notification eventId
     * @param mNotificationId notification Id
     * @param mMetaData notification meta data
     * Executer is used to execute the following quiry
     * */
    public void addNotification(@NonNull String mNotificationTitle, @NonNull String mNotificationMsg, @NonNull String mNotificationDeeplink, @NonNull String mNotificationTime, @NonNull String mNotificationType, @NonNull String mNotificationDeviceName, @NonNull String mNotificationDeviceModelNo, @NonNull String mNotificationMacAddress, @NonNull String mNotificationEventID, @NonNull String mNotificationId,@NonNull String mMetaData) {
        dbExecutor.submit(() -> handleAddNotificationData(mNotificationTitle, mNotificationMsg, mNotificationDeeplink, mNotificationTime, mNotificationType, mNotificationDeviceName, mNotificationDeviceModelNo, mNotificationMacAddress, mNotificationEventID, mNotificationId,mMetaData));
    }

    /**
     * @param mNotificationTitle notification tile
     * @param mNotificationMsg notification message
     * @param mNotificationDeeplink notification Deeplink
     * @param mNotificationTime notification time
     * @param mNotificationType notification type
     * @param mNotificationDeviceName notification device naem
     * @param mNotificationDeviceModelNo notification model number
     * @param mNotificationMacAddress notification mac address
     * @param mNotificationEventID notification eventId
     * @param mNotificationId notification Id
     * @param mMetaData notification meta data
     * Insert new Notification in to database
     * */
    private void handleAddNotificationData(String mNotificationTitle, String mNotificationMsg,
                                           String mNotificationDeeplink, String mNotificationTime, String mNotificationType,
                                           String mNotificationDeviceName, String mNotificationDeviceModelNo,
                                           String mNotificationMacAddress, String mNotificationEventID,
                                           String mNotificationId, String mMetaData) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("notification_title", mNotificationTitle);
        cv.put("notification_message", mNotificationMsg);
        cv.put("notification_deeplink", mNotificationDeeplink);
        cv.put("notification_time", mNotificationTime);
        // The column is TEXT, so the int that updateReadStatus writes is stored as text as well.
        // That keeps the "0" filter in updateAllRowsAsRead matching both kinds of rows.
        cv.put("notification_read_status", "0");  //default false status, 0: false, 1: true
        cv.put("notification_type", mNotificationType);
        cv.put("notification_device_name", mNotificationDeviceName);
        cv.put("notification_model_number", mNotificationDeviceModelNo);
        cv.put("notification_mac_adddress", mNotificationMacAddress);
        cv.put("notification_event_id", mNotificationEventID);
        cv.put("notification_id", mNotificationId);
        cv.put("notification_meta_data",mMetaData);
        db.insert("notification_data_table", null, cv);
    }

    /**
     * @return list of notifications
     * Executor is used to execute following query
     * */
    @NonNull
    public List<Notification> getNotifications() {
        List<Notification> lstNotification = new ArrayList<>();
        Future<ArrayList<Notification>> arrayListFuture = dbExecutor.submit(this::getAndReturnNotifications);
        try {
            lstNotification = arrayListFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getNotifications -> Exception" + e.getMessage(), e);
        }
        return lstNotification;
    }

    /**
     * @return list of notifications
     * Queries DB to get all notifications
     * */
    @NonNull
    private ArrayList<Notification> getAndReturnNotifications() {
        db = this.getReadableDatabase();
        ArrayList<Notification> lstNotification = new ArrayList<>();
        // Newest first, with notification_time compared as text.
        Cursor cursor = db.query("notification_data_table", null, null, null, null, null, "notification_time DESC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // order of value here must be sames as the table colum position
                    Notification notification = new Notification(cursor.getString(0), cursor.getString(1),
                            cursor.getString(4), cursor.getString(2), //here cursor.getString(2) is notification deeplink
                            StringUtils.parseInt(cursor.getString(3), 0) != 0, cursor.getString(5), cursor.getString(6),
                            cursor.getString(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11));
                    lstNotification.add(notification);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return lstNotification;
    }

    /**
     * @param time notification time
     * Executor is used to execute the delete quiry
     * */
    public void deleteNotification(@NonNull String time) {
        dbExecutor.submit(() -> {
            db = this.getWritableDatabase();
            // Every row with exactly this time string is deleted, so notifications that share a
            // time are removed together.
            db.delete("notification_data_table", "notification_time=?", new String[]{time});
        });
    }

    /**
     * @param time notification time
     * @param readStatus read status to store
     *                   Executor is used to execute query for update read status notification
     * */
    public void updateReadStatus(@NonNull String time, int readStatus) {
        dbExecutor.submit(() -> {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("notification_read_status", readStatus);
            // Every row with exactly this time string gets the new status.
            db.update("notification_data_table", cv, "notification_time=?", new String[]{time});
        });
    }

    /**
     * @param readStatus read status set on all unread notifications
     * Executor is used to execute following quiry
     * */
    public void updateAllRowsAsRead(int readStatus) {
        dbExecutor.submit(() -> {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("notification_read_status", readStatus);
            // Only rows still holding "0" are changed, and all of them receive the given
            // readStatus.
            db.update("notification_data_table", cv, "notification_read_status=?", new String[]{"0"});
        });
    }

    /**
     * @param securityScoreModel security model
     * Executor is used to execute the  insert in db
     * */
    @Override
    public void insertDataInArmorTable(@NonNull SecurityScoreModel securityScoreModel) {
        // Uses the db field without opening the database. It was set by the constructor's task,
        // which ran earlier on the same thread.
        this.dbExecutor.submit(() -> db.insert("armor_security_data_table", null, getContentOfSecurityTable(securityScoreModel)));
    }

    /**
     * @return List<SecurityScoreModel></SecurityScoreModel>
     * fetchs the included entries whose score is not full, ordered by priority
     * */
    @NonNull
    @Override
    public List<SecurityScoreModel> getDataWhereInclueZeroAndProrityNEZero() {
        List<SecurityScoreModel> mSecurityScoreModelList = new ArrayList<>();
        // Returns an empty list if the task fails.
        Future<List<SecurityScoreModel>> securityScoreModelFuture = dbExecutor.submit(this::getAndReturnZeroIncludeNEZeroPriorityData);
        try {
            mSecurityScoreModelList = securityScoreModelFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getDataWhereInclueZeroAndProrityNEZero -> Exception" + e.getMessage(), e);
        }
        return mSecurityScoreModelList;
    }

    /**
     * @return List<SecurityScoreModel></SecurityScoreModel>
     * Queries the DB for included entries whose cal score differs from the weight and priority is below 100
     * */
    @NonNull
    private List<SecurityScoreModel> getAndReturnZeroIncludeNEZeroPriorityData() {
        db = this.getWritableDatabase();
        List<SecurityScoreModel> mSecurityScoreModelList = new ArrayList<>();
        // security_state has INTEGER affinity, so SQLite turns the quoted ordinal into a number
        // before comparing; a quoted '1' matches a stored 1. A row whose cal_score equals its
        // weight is left out, since 5.0 and 5 compare equal. Rows with priority 100 or more are
        // also left out.
        String query = "SELECT * FROM armor_security_data_table"
                + " WHERE security_state='" + SecurityScoreInitialize.StateType.INCLUDE.ordinal() + "'"
                + " AND cal_score!=security_weight"
                + " AND priority<100"
                + " ORDER BY priority";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Positions 0 to 7 follow the armor table order. A NULL or non-numeric value
                    // becomes 0 or 0.0.
                    mSecurityScoreModelList.add(new SecurityScoreModel(cursor.getString(0), StringUtils.parseInt(cursor.getString(1), 0), StringUtils.parseDouble(cursor.getString(2), 0.0), StringUtils.parseInt(cursor.getString(3), 0), cursor.getString(4), cursor.getString(5), StringUtils.parseInt(cursor.getString(6), 0), StringUtils.parseDouble(cursor.getString(7), 0.0)));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return mSecurityScoreModelList;
    }

    /**
     * @return List<SecurityScoreModel></SecurityScoreModel>
     * Fetch the included entries
     * */
    @NonNull
    @Override
    public List<SecurityScoreModel> getDataWhereIncludeIsEqZero() {
        List<SecurityScoreModel> mSecurityScoreModelList = new ArrayList<>();
        Future<List<SecurityScoreModel>> securityScoreModelFuture = dbExecutor.submit(this::getAndReturnZeroIncludeData);
        try {
            mSecurityScoreModelList = securityScoreModelFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getDataWhereIncludeIsEqZero -> Exception" + e.getMessage(), e);
        }
        return mSecurityScoreModelList;
    }

    /**
     * @return List<SecurityScoreModel></SecurityScoreModel>
     * Queries the database for entries in the include state
     * */
    @NonNull
    private List<SecurityScoreModel> getAndReturnZeroIncludeData() {
        db = this.getWritableDatabase();
        List<SecurityScoreModel> mSecurityScoreModelList = new ArrayList<>();
        // The quoted ordinal is compared numerically against the INTEGER column, as in
        // getAndReturnZeroIncludeNEZeroPriorityData.
        String query = "SELECT * FROM armor_security_data_table WHERE security_state='" + SecurityScoreInitialize.StateType.INCLUDE.ordinal() + "'";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    mSecurityScoreModelList.add(new SecurityScoreModel(cursor.getString(0), StringUtils.parseInt(cursor.getString(1), 0), StringUtils.parseDouble(cursor.getString(2), 0.0), StringUtils.parseInt(cursor.getString(3), 0), cursor.getString(4), cursor.getString(5), StringUtils.parseInt(cursor.getString(6), 0), StringUtils.parseDouble(cursor.getString(7), 0.0)));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return mSecurityScoreModelList;
    }

    /**
     * @return List<SecurityScoreModel></SecurityScoreModel>
     * Returns the List in which are order by priorty
     * */
    @NonNull
    @Override
    public List<SecurityScoreModel> getDataWithPriorityOrder() {
        List<SecurityScoreModel> mSecurityScoreModelList = new ArrayList<>();
        Future<List<SecurityScoreModel>> securityScoreModelFuture = dbExecutor.submit(this::getAndReturnDataWithPriorityOrder);
        try {
            mSecurityScoreModelList = securityScoreModelFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getDataWithPriorityOrder -> Exception" + e.getMessage(), e);
        }
        return mSecurityScoreModelList;
    }

    /**
     * @return List<SecurityScoreModel></SecurityScoreModel>
     * Queries the DB to return list in which are arrange by Priority
     * */
    @NonNull
    private List<SecurityScoreModel> getAndReturnDataWithPriorityOrder() {
        db = this.getWritableDatabase();
        List<SecurityScoreModel> mSecurityScoreModelList = new ArrayList<>();
        // Rows with equal priority come back in no guaranteed order.
        String query = "SELECT * FROM armor_security_data_table ORDER BY priority";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    mSecurityScoreModelList.add(new SecurityScoreModel(cursor.getString(0), StringUtils.parseInt(cursor.getString(1), 0), StringUtils.parseDouble(cursor.getString(2), 0.0), StringUtils.parseInt(cursor.getString(3), 0), cursor.getString(4), cursor.getString(5), StringUtils.parseInt(cursor.getString(6), 0), StringUtils.parseDouble(cursor.getString(7), 0.0)));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return mSecurityScoreModelList;
    }

    /**
     * @param deleteRecommedationModel model
     * @return ContentValues
     * Contact Content value from the models
     * */
    @Override
    @NonNull
    public ContentValues getContentOfDeleteRecommendationTable(@NonNull DeleteRecommedationModel deleteRecommedationModel) {
        ContentValues cv = new ContentValues();
        cv.put("security_type_delete", deleteRecommedationModel.getType());
        cv.put("security_device_serial_no", deleteRecommedationModel.getSerialNumber());
        cv.put("security_delete_date", deleteRecommedationModel.getDatetime());
        return cv;
    }

    /**
     * @param deleteRecommedationModel model
     * Package the value and add into db
     * */
    @Override
    public void insertDataInDeleteRecommendationTable(@NonNull DeleteRecommedationModel deleteRecommedationModel) {
        // Like insertDataInArmorTable, this relies on the db field set by the constructor's task.
        this.dbExecutor.submit(() -> db.insert("armor_security_delete_recommendation_data_table", null, getContentOfDeleteRecommendationTable(deleteRecommedationModel)));
    }

    /**
     * @param mSerialNumber serial number
     * @return List<DeleteRecommedationModel></DeleteRecommedationModel>
     * Executor used to execute following query
     * */
    @Override
    @NonNull
    public List<DeleteRecommedationModel> getAllDataofDeleteRecommendationBasedOnSerialNumber(@NonNull String mSerialNumber) {
        List<DeleteRecommedationModel> mDeleteRecommedationModelList = new ArrayList<>();
        // Returns an empty list if the task fails.
        Future<List<DeleteRecommedationModel>> deleteRecommedationModelFuture = dbExecutor.submit(() -> getAndReturnAllDeletedRecommendationBasedOnSrNo(mSerialNumber));
        try {
            mDeleteRecommedationModelList = deleteRecommedationModelFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getAllDataofDeleteRecommendationBasedOnSerialNumber -> Exception" + e.getMessage(), e);
        }
        return mDeleteRecommedationModelList;
    }

    /**
     * @param mSerialNumber serial number
     * @return Empty list or an array containing deleting recommendation details for a given serial number
     * This method queries the database and returns a List<DeleteRecommedationModel></DeleteRecommedationModel>
     * containing all data from the table for the given serial number.
     */
    @NonNull
    private List<DeleteRecommedationModel> getAndReturnAllDeletedRecommendationBasedOnSrNo(String mSerialNumber) {
        db = this.getWritableDatabase();
        List<DeleteRecommedationModel> mDeleteRecommedationModelList = new ArrayList<>();
        String query = "SELECT * FROM armor_security_delete_recommendation_data_table WHERE security_device_serial_no=?";
        Cursor cursor = db.rawQuery(query, new String[]{mSerialNumber});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    mDeleteRecommedationModelList.add(new DeleteRecommedationModel(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return mDeleteRecommedationModelList;
    }

    /**
     * @param mDeleteRecommedationModel delete recomendation model
     * Deletes row from db using ExecuterService
     * */
    @Override
    public void deleteDeleteRecommendationData(@NonNull DeleteRecommedationModel mDeleteRecommedationModel) {
        dbExecutor.submit(() -> {
            db = this.getWritableDatabase();
            // Removes every row matching type and serial number. The logged value is the number of
            // deleted rows.
            long id = db.delete("armor_security_delete_recommendation_data_table", "security_type_delete=? AND security_device_serial_no=?", new String[]{mDeleteRecommedationModel.getType(), mDeleteRecommedationModel.getSerialNumber()});
            NtgrLogger.ntgrLog(TAG, "Delete from table armor_security_delete_recommendation_data_tableid=" + id);
        });
    }

    /**
     * @param mType security type
     * @param mSerialNo safety sr no.
     * @return DeleteRecommedationModel
     * returns the model based on the serial no. and type
     * */
    @NonNull
    @Override
    public DeleteRecommedationModel getRecommendationDataFromQuery(@Nullable String mType,
                                                                   @NonNull String mSerialNo) {
        Future<DeleteRecommedationModel> securityRecommendationFuture;
        // A null type skips the query. Then, and also on failure or when no row matches, the
        // result is a model holding three empty strings.
        if (mType != null) {
            securityRecommendationFuture = dbExecutor.submit(() -> getAndReturnRecommendationData(mType, mSerialNo));
            try {
                return securityRecommendationFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                NtgrLogger.ntgrLog(TAG, "getRecommendationDataFromQuery -> Exception" + e.getMessage(), e);
            }
        }
        return new DeleteRecommedationModel("", "", "");
    }

    @NonNull
    private DeleteRecommedationModel getAndReturnRecommendationData(String mType, String mSerialNo) {
        db = this.getWritableDatabase();
        DeleteRecommedationModel mModel = new DeleteRecommedationModel("", "", "");
        String query = "SELECT * FROM armor_security_delete_recommendation_data_table WHERE security_type_delete=? AND security_device_serial_no=?";
        Cursor cursor = db.rawQuery(query, new String[]{mType, mSerialNo});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is used.
                mModel = new DeleteRecommedationModel(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            }
            cursor.close();
        }
        return mModel;

    }

    @Override
    public void deleteArmorTableContent() {
        this.dbExecutor.submit(()-> {
            db = this.getWritableDatabase();
            db.execSQL("delete from armor_security_data_table");
        });
    }

    @Nullable
    @Override
    public SecurityScoreModel getDataFromArmorTable(@NonNull String securityType) {
        // Null when no row has this type or the task fails.
        SecurityScoreModel mSecurityScoreModel = null;
        Future<SecurityScoreModel> securityModelFuture = dbExecutor.submit(() -> getAndReturnDataFromArmorTable(securityType));
        try {
            mSecurityScoreModel = securityModelFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getDataFromArmorTable -> Exception" + e.getMessage(), e);
        }
        return mSecurityScoreModel;
    }

    @Nullable
    private SecurityScoreModel getAndReturnDataFromArmorTable(String securityType) {
        db = this.getWritableDatabase();
        SecurityScoreModel SecurityScoreModel = null;
        final String query = "SELECT * FROM armor_security_data_table WHERE security_type=?";
        Cursor cursor = db.rawQuery(query, new String[]{securityType});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                SecurityScoreModel = new SecurityScoreModel(cursor.getString(0), StringUtils.parseInt(cursor.getString(1), 0), StringUtils.parseDouble(cursor.getString(2), 0.0), StringUtils.parseInt(cursor.getString(3), 0), cursor.getString(4), cursor.getString(5), StringUtils.parseInt(cursor.getString(6), 0), StringUtils.parseDouble(cursor.getString(7), 0.0));
            }
            cursor.close();
        }
        return SecurityScoreModel;
    }

    /**
     * @param securityScoreModel model details
     * Update the ArmorSecurity Table
     * */
    @Override
    public void updateTheSecurityTable(@NonNull SecurityScoreModel securityScoreModel) {
        dbExecutor.submit(()-> {
            db = this.getWritableDatabase();
            ContentValues values = getContentOfSecurityTable(securityScoreModel);
            // Changes every row with this type and inserts nothing when none match.
            db.update("armor_security_data_table", values, "security_type=?", new String[]{securityScoreModel.getType()});
        });
    }

    /**
     * @return list of all data fron table
     * */
    @NonNull
    @Override
    public List<SecurityScoreModel> getAllDataFromSecurityTabe() {
        List<SecurityScoreModel> mSecurityScoreModelList = new ArrayList<>();
        // Returns an empty list if the task fails.
        Future<List<SecurityScoreModel>> securityModelListFuture = dbExecutor.submit(this::getAndReturnAllDataFromSecurityTable);
        try {
            mSecurityScoreModelList = securityModelListFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getAllDataFromSecurityTabe -> Exception" + e.getMessage(), e);
        }
        return mSecurityScoreModelList;
    }

    /**
     * @return list of all data fron table
     * */
    @NonNull
    private List<SecurityScoreModel> getAndReturnAllDataFromSecurityTable() {
        List<SecurityScoreModel> mSecurityScoreModelList = new ArrayList<>();
        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from armor_security_data_table", null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                mSecurityScoreModelList.add(new SecurityScoreModel(cursor.getString(0), StringUtils.parseInt(cursor.getString(1), 0), StringUtils.parseDouble(cursor.getString(2), 0.0), StringUtils.parseInt(cursor.getString(3), 0), cursor.getString(4), cursor.getString(5), StringUtils.parseInt(cursor.getString(6), 0), StringUtils.parseDouble(cursor.getString(7), 0.0)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return mSecurityScoreModelList;
    }

    /**
     * @param securityScoreModel model instance
     * @return ContentValues
     * Fill the content value of the table from model
     * */
    @NonNull
    @Override
    public ContentValues getContentOfSecurityTable(@NonNull SecurityScoreModel securityScoreModel) {
        ContentValues cv = new ContentValues();
        cv.put("security_type", securityScoreModel.getType());
        cv.put("security_weight", securityScoreModel.getWeight());
        cv.put("security_score", securityScoreModel.getScore());
        cv.put("security_state", securityScoreModel.getState());
        cv.put("security_strIdScoreUp", securityScoreModel.getStrIdScoreUp());
        cv.put("security_strIdScoreDown", securityScoreModel.getStrIdScoreDown());
        cv.put("priority", securityScoreModel.getPriority());
        cv.put("cal_score", securityScoreModel.getCalScore());
        return cv;
    }

    /**
     * @param mWifiRoomSignalInfo room signal info
     * @return boolean true data added Successfully
     * executor is user to execute the query
     * */
    public boolean addRoom(@NonNull WifiRoomSignalInfo mWifiRoomSignalInfo) {
        // Blocks until the insert finishes and returns false if the task fails.
        Future<Boolean> statusExpendFuture = dbExecutor.submit(() -> handleAddWifiSignalInfo(mWifiRoomSignalInfo));
        boolean status = false;
        try {
            status = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "addRoom -> Exception" + e.getMessage(), e);
        }
        return status;
    }

    /**
     * @param mWifiRoomSignalInfo room signal info
     * @return boolean true data added Successfully
     * Helper method for addRoom
     * */
    private boolean handleAddWifiSignalInfo(WifiRoomSignalInfo mWifiRoomSignalInfo) {
        boolean status = false;
        try {
            if (mWifiRoomSignalInfo != null) {
                ContentValues values = new ContentValues();
                // A null Id, SSID or RoomName throws on trim; the catch logs it and the method
                // returns false. Values are trimmed because every lookup and delete trims its
                // arguments too.
                values.put("Id", mWifiRoomSignalInfo.getId().trim());
                values.put("SSID", mWifiRoomSignalInfo.getSSID().trim());
                values.put("RoomName", mWifiRoomSignalInfo.getRoomName().trim());
                values.put("SignalLevel", mWifiRoomSignalInfo.getSignalLevel());
                values.put("SignalLinkSpeed", mWifiRoomSignalInfo.getSignalLinkSpeed());
                // Both dates use one fixed pattern in Locale.US, so the text always has the same
                // digits and separators and sorts chronologically in the CreateDateTime ASC
                // queries. A missing date is replaced by the current time.
                if (mWifiRoomSignalInfo.getCreateDateTime() != null)
                    values.put("CreateDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(mWifiRoomSignalInfo.getCreateDateTime()));
                else
                    values.put("CreateDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                if (mWifiRoomSignalInfo.getLastModifyDateTime() != null)
                    values.put("LastModifyDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(mWifiRoomSignalInfo.getLastModifyDateTime()));
                else
                    values.put("LastModifyDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                db = this.getWritableDatabase();
                if (null != db) {
                    // insert returns -1 on failure, which leaves status false.
                    if (db.insert("WifiRoomSignal", "Id=?", values) != -1) {
                        status = true;
                    }
                }
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "addRoom -> Exception" + e.getMessage(), e);
        }
        return status;
    }

    /**
     * @param mWifiRooSignalID Room ID
     * @return boolean true room exist
     * executor it used to executed the query
     * */
    public boolean isExistRoom(@NonNull String mWifiRooSignalID) {
        Future<Boolean> statusExpendFuture = dbExecutor.submit(() -> getAndReturnIfRoomExist(mWifiRooSignalID));
        boolean result = false;
        try {
            result = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "isExistRoom -> Exception" + e.getMessage(), e);
        }
        return result;
    }

    /**
     * @param mWifiRooSignalID Room ID
     * @return boolean true room exist
     * helper method for isExistRoom
     * */
    private boolean getAndReturnIfRoomExist(String mWifiRooSignalID) {
        boolean result = false;
        // A blank ID returns false without querying.
        if (mWifiRooSignalID != null && !"".equals(mWifiRooSignalID.trim())) {
            try {
                db = this.getReadableDatabase();
                if (db != null) {
                    Cursor cursor = db.query("WifiRoomSignal", new String[]{"Id", "SSID", "RoomName"}, "Id=?", new String[]{mWifiRooSignalID.trim()}, null, null, "CreateDateTime ASC");
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            result = true;
                        }
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "isExistRoom -> Exception" + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * @param mSSID ssid
     * @param mRoomName room name
     * @return true exist
     *          false data not exist
     * Executor is used to executed the committed quiery
     * */
    public boolean isExistRoomBySSIDAndRoomName(@NonNull String mSSID, @NonNull String mRoomName) {
        Future<Boolean> statusExpendFuture = dbExecutor.submit(() -> getAndReturnIfRoomExist(mSSID, mRoomName));
        boolean result = false;
        try {
            result = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "isExistRoomBySSIDAndRoomName -> Exception" + e.getMessage(), e);
        }
        return result;
    }

    /**
     * @param mSSID ssid
     * @param mRoomName room name
     * @return true exist
     *          false data not exist
     * helper method for isExistRoomBySSIDAndRoomName
     * */
    private boolean getAndReturnIfRoomExist(String mSSID, String mRoomName) {
        boolean result = false;
        // A blank SSID or room name returns false without querying.
        if (mSSID != null && !"".equals(mSSID.trim()) && mRoomName != null && !"".equals(mRoomName.trim())) {
            try {
                db = this.getReadableDatabase();
                if (db != null) {
                    Cursor cursor = db.query("WifiRoomSignal", new String[]{"SSID", "RoomName"}, "SSID=? and RoomName=?", new String[]{mSSID.trim(), mRoomName.trim()}, null, null, "CreateDateTime ASC");
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            result = true;
                        }
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "isExistRoomBySSIDAndRoomName -> Exception" + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * @param mWifiRooSignalID Room ID
     * @return boolean deleted -->true room exist
     *                           false data not delete
     * executor it used to executed the query
     * */
    public boolean deleteRoomById(@NonNull String mWifiRooSignalID) {
        Future<Boolean> statusExpendFuture = dbExecutor.submit(() -> handleDeleteRoom(mWifiRooSignalID));
        boolean result = false;
        try {
            result = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "deleteRoomById -> Exception" + e.getMessage(), e);
        }
        return result;
    }

    /**
     * @param mWifiRooSignalID Room ID
     * @return boolean deleted -->true room exist
     *                           false data not delete
     * helper method for deleteRoomById
     * */
    private boolean handleDeleteRoom(String mWifiRooSignalID) {
        boolean result = false;
        // A blank ID returns false without deleting anything. The result is true only when at
        // least one row was removed.
        if (mWifiRooSignalID != null && !"".equals(mWifiRooSignalID.trim())) {
            try {
                db = this.getWritableDatabase();
                if (db != null) {
                    long deletedRow = db.delete("WifiRoomSignal", "Id=?", new String[]{mWifiRooSignalID.trim()});
                    if (deletedRow > 0) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "deleteRoomById -> Exception" + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * @param mSSID ssid
     * @param mRoomName room name
     * boolean deleted -->true record deleted
     *                           false data not delete
     *                           Executor is used to execute the query
     * */
    public boolean deleteRoomByNameAndSSID(@NonNull String mSSID, @NonNull String mRoomName) {
        Future<Boolean> statusExpendFuture = dbExecutor.submit(() -> handleDeleteRoom(mSSID, mRoomName));
        boolean result = false;
        try {
            result = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "deleteRoomByNameAndSSID -> Exception" + e.getMessage(), e);
        }
        return result;
    }

    /**
     * @param mSSID ssid
     * @param mRoomName room name
     * boolean deleted -->true record deleted
     *                           false data not delete
     * helper method for deleteRoomByNameAndSSID
     * */
    private boolean handleDeleteRoom(String mSSID, String mRoomName) {
        boolean result = false;
        // Blank values delete nothing and return false. All rooms with this SSID and name are
        // removed together.
        if (mSSID != null && !"".equals(mSSID.trim()) && mRoomName != null && !"".equals(mRoomName.trim())) {
            try {
                db = this.getWritableDatabase();
                if (db != null) {
                    long deletedRow = db.delete("WifiRoomSignal", "SSID=? and RoomName=?", new String[]{mSSID.trim(), mRoomName.trim()});
                    if (deletedRow > 0) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "deleteRoomByNameAndSSID -> Exception" + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * @param mWifiRoomSignalInfo room signal info
     * @return boolean updated -->true room signal info updated
     *                           false otherwise
     * executor it used to executed the query
     * */
    public boolean updateRoom(@NonNull WifiRoomSignalInfo mWifiRoomSignalInfo) {
        Future<Boolean> statusExpendFuture = dbExecutor.submit(() -> handleUpdateRoom(mWifiRoomSignalInfo));
        boolean result = false;
        try {
            result = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "updateRoom -> Exception" + e.getMessage(), e);
        }
        return result;
    }

    /**
     * @param mWifiRoomSignalInfo room signal info
     * @return boolean updated -->true room signal info updated
     *                           false otherwise
     * helper method for updateRoom
     * */
    private boolean handleUpdateRoom(WifiRoomSignalInfo mWifiRoomSignalInfo) {
        boolean result = false;
        if (mWifiRoomSignalInfo != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("Id", mWifiRoomSignalInfo.getId().trim());
                values.put("SSID", mWifiRoomSignalInfo.getSSID().trim());
                values.put("RoomName", mWifiRoomSignalInfo.getRoomName().trim());
                values.put("SignalLevel", mWifiRoomSignalInfo.getSignalLevel());
                values.put("SignalLinkSpeed", mWifiRoomSignalInfo.getSignalLinkSpeed());
                // LastModifyDateTime changes only when one is given, and CreateDateTime is never
                // touched by an update.
                if (mWifiRoomSignalInfo.getLastModifyDateTime() != null)
                    values.put("LastModifyDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(mWifiRoomSignalInfo.getLastModifyDateTime()));
                db = this.getWritableDatabase();
                if (null != db) {
                    // The row must match both the trimmed SSID and the trimmed Id. A changed SSID
                    // therefore updates nothing and returns false.
                    long affectedRow = db.update("WifiRoomSignal", values, "SSID=? and Id=?", new String[]{mWifiRoomSignalInfo.getSSID().trim(), mWifiRoomSignalInfo.getId().trim()});
                    if (affectedRow > 0) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "updateRoom -> Exception" + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * @param mSSID ssid
     * @return List<WifiRoomSignalInfo></WifiRoomSignalInfo>  Exists,
     *          Empty otherwise
     * executor it used to executed the query
     * */
    @NonNull
    public List<WifiRoomSignalInfo> getRoomsBySSID(@NonNull String mSSID) {
        Future<List<WifiRoomSignalInfo>> roomsListFuture = dbExecutor.submit(() -> getAndReturnRoomBasedOnSSID(mSSID));
        List<WifiRoomSignalInfo> mRoomList = new ArrayList<>();
        try {
            mRoomList = roomsListFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getRoomsBySSID -> Exception" + e.getMessage(), e);
        }
        return mRoomList;
    }

    /**
     * @param mSSID ssid
     * @return List<WifiRoomSignalInfo></WifiRoomSignalInfo>  Exists
     *          Empty otherwise
     * helper method for getRoomsBySSID
     * */
    @NonNull
    private List<WifiRoomSignalInfo> getAndReturnRoomBasedOnSSID(String mSSID) {
        List<WifiRoomSignalInfo> result = new ArrayList<WifiRoomSignalInfo>();
        if (mSSID != null && !"".equals(mSSID.trim())) {
            try {
                db = this.getReadableDatabase();
                if (db != null) {
                    Cursor cursor = db.query("WifiRoomSignal", new String[]{"Id", "SSID", "RoomName", "SignalLevel", "SignalLinkSpeed", "CreateDateTime", "LastModifyDateTime"}, "SSID=?", new String[]{mSSID.trim()}, null, null, "CreateDateTime ASC");
                    if (cursor != null) {
                        // moveToNext from the starting position visits every row, and an empty
                        // cursor yields an empty list.
                        while (cursor.moveToNext()) {
                            WifiRoomSignalInfo mWifiRoomSignalInfo = new WifiRoomSignalInfo();
                            int columnIndex = 0;
                            columnIndex = cursor.getColumnIndex("Id");
                            if (columnIndex != -1) {
                                mWifiRoomSignalInfo.setId(cursor.getString(columnIndex));
                            }
                            columnIndex = cursor.getColumnIndex("SSID");
                            if (columnIndex != -1) {
                                mWifiRoomSignalInfo.setSSID(cursor.getString(columnIndex));
                            }
                            columnIndex = cursor.getColumnIndex("RoomName");
                            if (columnIndex != -1) {
                                mWifiRoomSignalInfo.setRoomName(cursor.getString(columnIndex));
                            }
                            columnIndex = cursor.getColumnIndex("SignalLevel");
                            if (columnIndex != -1) {
                                mWifiRoomSignalInfo.setLastSignalLevel(cursor.getInt(columnIndex));
                            }
                            columnIndex = cursor.getColumnIndex("SignalLinkSpeed");
                            if (columnIndex != -1) {
                                mWifiRoomSignalInfo.setLastSignalLinkSpeed(cursor.getInt(columnIndex));
                            }
                            columnIndex = cursor.getColumnIndex("CreateDateTime");
                            if (columnIndex != -1) {
                                // A date that does not match the pattern throws ParseException
                                // into the outer catch. The rooms read before it are still
                                // returned.
                                mWifiRoomSignalInfo.setCreateDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(cursor.getString(columnIndex)));
                            }
                            columnIndex = cursor.getColumnIndex("LastModifyDateTime");
                            if (columnIndex != -1) {
                                mWifiRoomSignalInfo.setLastModifyDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(cursor.getString(columnIndex)));

                            }
                            result.add(mWifiRoomSignalInfo);
                        }
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "getRoomsBySSID -> Exception" + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * @param mRoomName room Name
     * @return true if no room with this name is stored
     *          false Otherwise
     * executor it used to executed the query
     * */
    public boolean getRoomsByroomname(@NonNull String mRoomName) {
        Future<Boolean> statusExpendFuture = dbExecutor.submit(() -> getAndReturnRoomBasedOnName(mRoomName));
        // Defaults to true, which here means no room has this name, so a failed task reports the
        // name as free.
        boolean status = true;
        try {
            status = statusExpendFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getRoomsByroomname -> Exception" + e.getMessage(), e);
        }
        return status;
    }

    /**
     * @param mRoomName room Name
     * @return true if no room with this name is stored
     *          false Otherwise
     * helper method for getRoomsByroomname
     * */
    private boolean getAndReturnRoomBasedOnName(String mRoomName) {
        // The meaning is inverted: true when no stored room has this name. A blank name also
        // returns true without querying.
        boolean status = true;
        if (mRoomName != null && !"".equals(mRoomName.trim())) {
            try {
                db = this.getReadableDatabase();
                if (db != null) {
                    Cursor cursor = db.query("WifiRoomSignal", new String[]{"Id", "SSID", "RoomName", "SignalLevel", "SignalLinkSpeed", "CreateDateTime", "LastModifyDateTime"}, "RoomName=?", new String[]{mRoomName.trim()}, null, null, "CreateDateTime ASC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            status = false;
                        }
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "getRoomsByroomname -> Exception" + e.getMessage(), e);
            }
        }
        return status;
    }

    private void transferSpeedTestDataToBSTDataTable(SQLiteDatabase mSQLiteDatabase) {
        dbExecutor.submit(()-> handleTransferSpeedTestData(mSQLiteDatabase));
    }

    private void handleTransferSpeedTestData(SQLiteDatabase mSQLiteDatabase) {
        // The empty selection with no arguments selects every row of the old table.
        Cursor cursor = mSQLiteDatabase.query("speed_test_data_table", null, "", new String[]{}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The timestamp stays 0 when the old date columns are missing or cannot be
                // converted.
                long timeStamp = 0;
                try {
                    int columnIndexDate = cursor.getColumnIndexOrThrow("speedtestdata_date");
                    int columnIndexUpTime = cursor.getColumnIndexOrThrow("speedtestdata_up_time");

                    String speedtestData_date = cursor.getString(columnIndexDate);
                    String speedtestData_up_time = cursor.getString(columnIndexUpTime);
                    timeStamp = SpeedTestUtil.getSpeedTestTimeStamp(context, speedtestData_date, speedtestData_up_time, TimeZone.getDefault());
                } catch (Exception e) {
                    NtgrLogger.ntgrLog(TAG, "transferSpeedTestDataToBSTDataTable -> Exception" + e.getMessage(), e);
                }
                String mSrNo = cursor.getString(0);
                String mDownHistory = cursor.getString(1);
                String mUpHistory = cursor.getString(2);

                ContentValues cv = new ContentValues();
                cv.put("speedtestdata_up_time_stamp", timeStamp);
                cv.put("speedtestdata_serial_number", mSrNo);
                cv.put("speedtestdata_down_history", mDownHistory);
                cv.put("speedtestdata_up_history", mUpHistory);
                // The old table never stored latency, server IP or ISP, so "0" fills those
                // columns.
                cv.put("speedtestdata_latency", "0");
                cv.put("speedtestdata_serverIp", "0");
                cv.put("speedtestdata_isp", "0");
                mSQLiteDatabase.insert("bst_data_table", null, cv);
            }
            NtgrLogger.ntgrLog(TAG, "SpeedTestData transfer size is " + cursor.getCount());
            cursor.close();
        }
    }

    /**
     * @param database database object
     * Executor us used to execute query one at atime
     *    Transfer the data to new Table and drop old
     * */
    private void switchToBstDbVersion(SQLiteDatabase database) {
        dbExecutor.submit(()-> {
            // bst_data_table is only created and filled when it does not exist yet, so data
            // already in it is kept.
            if (!checkForTableExists(database, "bst_data_table")) {
                createBSTDataTable(database);
                transferSpeedTestDataToBSTDataTable(database);
            }
            database.execSQL("DROP TABLE IF EXISTS speed_test_data_table");
        });
    }

    /**
     * @param mNewDate speed test timestamp
     * Deletes the speed test rows with the given timestamp
     * */
    private void deleteOldSpeedTestData(String mNewDate) {
        db = getWritableDatabase();
        db.delete("bst_data_table", "speedtestdata_up_time_stamp=?", new String[]{mNewDate});
    }

    /**
     * @param database database object
     * @param tableName Table Name
     * @return true table name if exists
     *          false are table name not exist
     * Check if table exist if exist return true
     * */
    private boolean checkForTableExists(SQLiteDatabase database, String tableName) {
        // The table name is joined into the SQL text; only the constant bst_data_table is passed
        // here.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='" + tableName + "'", null);
        if (cursor.getCount() > 0) {
            return true;
        }
        cursor.close();
        return false;
    }
    /**
     * @param mAppSiteUsageJsonList Site usage list
     * @param mAppCategoryUsageJsonList category usage list
     * @param mGraphDataList graph data list
     * @param mProfileId profile Id
     * @param mFilterType filter type
     * Executor is used to execute the following quiry
     * */
    public void insetCircleUsageData(@NonNull String mAppSiteUsageJsonList,
                                     @NonNull String mAppCategoryUsageJsonList,
                                     @NonNull String mGraphDataList,
                                     @NonNull String mProfileId,
                                     @NonNull String mFilterType) {
        dbExecutor.submit(() -> handleInsertCircleUsageData(mAppSiteUsageJsonList, mAppCategoryUsageJsonList, mGraphDataList, mProfileId, mFilterType));
    }

    /**
     * @param mAppSiteUsageJsonList Site usage list
     * @param mAppCategoryUsageJsonList category usage list
     * @param mGraphDataList graph data list
     * @param mProfileId profile Id
     * @param mFilterType filter type
     * quiry is executed in background
     * */
    private void handleInsertCircleUsageData(String mAppSiteUsageJsonList, String mAppCategoryUsageJsonList, String mGraphDataList, String mProfileId, String mFilterType) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("circle_usage_sites_data", mAppSiteUsageJsonList);
        cv.put("circle_usage_category_data", mAppCategoryUsageJsonList);
        cv.put("circle_usage_profile_id", mProfileId);
        cv.put("circle_usage_graph_data", mGraphDataList);
        cv.put("circle_usage_filter", mFilterType);
        // Rows are keyed by profile id plus filter, so each pair has one row that is updated in
        // place.
        Cursor cursor = db.rawQuery("SELECT * FROM circle_usage_data_table WHERE circle_usage_profile_id = ? AND circle_usage_filter = ?", new String[]{mProfileId, mFilterType});
        if (cursor != null) {
            boolean isRowExist = cursor.getCount() > 0;
            if (isRowExist) {// we found data exists hence updating the data
                db.update("circle_usage_data_table", cv, " circle_usage_profile_id = ? AND circle_usage_filter = ?", new String[]{mProfileId, mFilterType});
            } else {// data not exits inserting new data
                db.insert("circle_usage_data_table", null, cv);
            }
            cursor.close();
        }
    }

    /**
     * @param mProfileId profile Id
     * @param mFilterType  filter type
     * @return List<String></String> sites usage, category usage and graph data
     * Executor is used to execute the following query
     * */
    @NonNull
    public List<String> getCircleUsageData(@NonNull String mProfileId, @NonNull String mFilterType) {
        Future<ArrayList<String>> arrayListFuture = dbExecutor.submit(() -> getAndReturnCircleUsageData(mProfileId, mFilterType));
        // Three empty strings are returned if the task fails.
        List<String> strings = new ArrayList(Arrays.asList("","",""));
        try {
            strings = arrayListFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getCircleUsageData -> Exception" + e.getMessage(), e);
        }
        return strings;
    }

    /**
     * @param mProfileId profile Id
     * @param mFilterType filter type
     * @return List<String></String> sites usage, category usage and graph data
     * Fetch the stored usage data of the profile for the filter
     * */
    @NonNull
    private ArrayList<String> getAndReturnCircleUsageData(String mProfileId, String mFilterType) {
        db = this.getWritableDatabase();
        ArrayList<String> strings = new ArrayList(Arrays.asList("","",""));
        Cursor cursor = db.rawQuery("SELECT * FROM circle_usage_data_table WHERE circle_usage_profile_id = ? AND circle_usage_filter = ?", new String[]{mProfileId, mFilterType});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String appSiteUsageJsonData = cursor.getString(0);
                String appCategoryUsageJsonData = cursor.getString(1);
                String graphData = cursor.getString(4);
                strings.add(0, appSiteUsageJsonData);
                strings.add(1, appCategoryUsageJsonData);
                strings.add(2, graphData);
            }
            cursor.close();
        }
        return strings;
    }

    /**
     * @param mProfileId profile Id
     * Executor is used to execute the below quiry
     * */
    public void removeCircleUsageDataContact(@NonNull String mProfileId) {
        dbExecutor.submit(() ->{
            db = this.getWritableDatabase();
            // Removes the rows for every filter of this profile.
            db.execSQL("DELETE FROM circle_usage_data_table WHERE circle_usage_profile_id= ?", new Object[]{mProfileId});
        } );
    }

    /**
     * @param mProfileId profile Id
     * @param mLastVisitedTab last visited tab id
     * Executor is used to execute the below quiry
     * */
    public void saveProfileData(@NonNull String mProfileId, @NonNull String mLastVisitedTab) {
        NtgrLogger.ntgrLog(TAG, "saveProfileData profileId: " + mProfileId + ": last visited tab:" + mLastVisitedTab);
        dbExecutor.submit(()-> handleSaveProfileData(mProfileId, mLastVisitedTab));
    }

    /**
     * @param mProfileId profile Id
     * @param mLastVisitedTab last visited tab id
     * Inserts or updates the profile row
     * */
    private void handleSaveProfileData(String mProfileId, String mLastVisitedTab) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Id", mProfileId);
        cv.put("visited_tab", mLastVisitedTab);
        // Keyed by Id. A fresh row gets only Id and visited_tab, and its other columns stay NULL.
        Cursor cursor = db.rawQuery("SELECT * FROM spc_profile_data WHERE Id = ?", new String[]{mProfileId});
        if (cursor != null) {
            boolean isRowExist = cursor.getCount()>0;
            if(isRowExist){
                NtgrLogger.ntgrLog(TAG, "saveProfileData --> profile exists so updating data");
                db.update("spc_profile_data", cv, " Id = ?", new String[]{mProfileId});
            } else {
                NtgrLogger.ntgrLog(TAG, "saveProfileData --> profile not exists so inserting data");
                db.insert("spc_profile_data", null, cv);
            }
            cursor.close();
        }
    }

    /**
     * @param mProfileId profile Id
     * @return Last visited tab id
     * executor is used to execute the following
     * */
    @NonNull
    public String getLastVisitedTab(@NonNull String mProfileId) {
        NtgrLogger.ntgrLog(TAG, "getLastVisitedTab profileId: " + mProfileId);
        String lastVisitedTab = "";
        Future<String> stringFuture = dbExecutor.submit(() -> getAndReturnLastVisitedTab(mProfileId));
        try {
            lastVisitedTab = stringFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getLastVisitedTab -> Exception" + e.getMessage(), e);
        }
        return lastVisitedTab;
    }

    /**
     * @param mProfileId profile Id
     * @return Last visited tab id
     * helper method for getLastVisitedTab
     * */
    private String getAndReturnLastVisitedTab(String mProfileId) {
        // Column 1 is visited_tab. The result is an empty string when no row exists.
        Cursor cursor = db.rawQuery("SELECT * FROM spc_profile_data WHERE Id = ?", new String[]{mProfileId});
        String profileLastVisitedTab = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                profileLastVisitedTab = cursor.getString(1);
            }
            cursor.close();
        }
        NtgrLogger.ntgrLog(TAG, "getLastVisitedTab -->returnig value :" + profileLastVisitedTab + ":");
        return profileLastVisitedTab;
    }

    /**
     * @param imagesByteArray profile image byte array
     * @param profileId profile Id
     * @param timeStamp time Stamp
     * @param srNo Sr Noo
     * Executor executes the following
     * */
    public void saveSPCProfileImageData(@NonNull byte[] imagesByteArray, @NonNull String profileId, @Nullable String timeStamp, @NonNull String srNo) {
        NtgrLogger.ntgrLog(TAG, "saveSPCProfileImageData profileId: " + profileId + ": timestamp:" + timeStamp);
        // The save is skipped without notice when profileId, timeStamp or srNo is null or empty.
        // The image bytes are not checked.
        if (!TextUtils.isEmpty(profileId) && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(srNo)) {
            dbExecutor.submit(() -> handleSaveSPCProfileImageData(imagesByteArray, profileId, timeStamp, srNo));
        }
    }

    /**
     * @param imagesByteArray profile image byte array
     * @param profileId profile Id
     * @param timeStamp time Stamp
     * @param srNo Sr Noo
     * Execution is done on background thread
     * */
    private void handleSaveSPCProfileImageData(byte[] imagesByteArray, String profileId, String timeStamp, String srNo) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Id", profileId);
        cv.put("modified_at", timeStamp);
        cv.put("profile_image", imagesByteArray);
        cv.put("serial_no", srNo);
        // One row per serial number and profile id, updated in place when present.
        Cursor cursor = db.rawQuery("SELECT * FROM spc_profile_image_data WHERE serial_no = ? AND Id = ?", new String[]{srNo, profileId});
        if (cursor != null) {
            boolean isRowExist = cursor.getCount() > 0;
            if (isRowExist) {
                NtgrLogger.ntgrLog(TAG, "saveSPCProfileImageData --> dat exists so updating data " + db.update("spc_profile_image_data", cv, " serial_no = ? AND Id = ?", new String[]{srNo, profileId}));
            } else {
                NtgrLogger.ntgrLog(TAG, "saveSPCProfileImageData --> profile not exists so inserting data " + db.insert("spc_profile_image_data", null, cv));
            }
            cursor.close();
        }
    }

    /**
     * @param srNo sr no.
     * @param mProfileList profile list
     * @return Map<String, CircleProfileImage></String>
     * Executor is used to execute the below quiry
     * */
    @NonNull
    public Map<String, CircleProfileImage> getSPCProfileImageMapBySrNo(@NonNull String srNo, @NonNull List<Profile> mProfileList) {
        HashMap<String, CircleProfileImage> circleProfileImageHashMap = new HashMap<>();
        // The map is created here and filled by the task. If the task fails, the caller still gets
        // any entries added before the failure.
        Future<HashMap<String,CircleProfileImage>> circleProfileFuture = dbExecutor.submit(()-> getAndReturnCircleProfileImageHashMapBySrNo(srNo, mProfileList, circleProfileImageHashMap));
        try {
            return circleProfileFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getSPCProfileImageMapBySrNo -> Exception" + e.getMessage(), e);
        }
        return circleProfileImageHashMap;
    }

    /**
     * @param srNo sr no.
     * @param mProfileList profile list
     * @return HashMap<String,CircleProfileImage></String>
     * Fetch the Circle Profile Image  Map Passed
     * */
    @NonNull
    private HashMap<String,CircleProfileImage> getAndReturnCircleProfileImageHashMapBySrNo(String srNo, List<Profile> mProfileList, HashMap<String, CircleProfileImage> circleProfileImageHashMap) {
        if (!TextUtils.isEmpty(srNo)) {
            NtgrLogger.ntgrLog(TAG, "getSPCProfileImageDataBySrNo sr no: " + srNo);
            // One query per profile. Profiles without a stored image are absent from the map, and
            // an empty srNo yields an empty map.
            for (Profile profile : mProfileList) {
                NtgrLogger.ntgrLog(TAG, "getSPCProfileImageDataBySrNo profile Id " + profile.getId());
                db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery("SELECT * FROM spc_profile_image_data WHERE serial_no = ? AND Id = ?", new String[]{srNo, profile.getId()});
                if (cursor != null) {
                    NtgrLogger.ntgrLog(TAG, "getSPCProfileImageDataBySrNo cursor: " + cursor.getCount());
                    if (cursor.moveToFirst()) {
                        do {
                            CircleProfileImage circleProfileImage = new CircleProfileImage();
                            // Column 2 is modified_at, 3 the image blob and 0 the profile Id.
                            circleProfileImage.setImageModifiedTimeStamp(cursor.getString(2));
                            circleProfileImage.setImageBlob(cursor.getBlob(3));
                            if (circleProfileImage.getImageBlob() != null) {
                                NtgrLogger.ntgrLog(TAG, "getSPCProfileImageDataBySrNo image size: " + circleProfileImage.getImageBlob().length);
                            }
                            circleProfileImage.setProfileId(cursor.getString(0));
                            circleProfileImageHashMap.put(circleProfileImage.getProfileId(), circleProfileImage);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        }
        NtgrLogger.ntgrLog(TAG, "getSPCProfileImageDataBySrNo  map size: " + circleProfileImageHashMap.size() + " " + srNo);
        return circleProfileImageHashMap;
    }

    /**
     * @param srNo sr no
     * @param mProfileId profile Id
     * @return CircleProfileImage
     * Executor is used to execute the below quiry
     * */
    @NonNull
    public CircleProfileImage getSPCProfilePicByProfileId(@NonNull String srNo, @NonNull String mProfileId) {
        CircleProfileImage circleProfileImage = new CircleProfileImage();
        Future<CircleProfileImage> circleProfileImageFuture =dbExecutor.submit(() -> getAndReturnProfilePicByProfileId(srNo, mProfileId, circleProfileImage));
        try {
            return circleProfileImageFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getSPCProfilePicByProfileId -> Exception" + e.getMessage(), e);
        }
        return circleProfileImage;
    }

    /**
     * @param srNo sr no
     * @param mProfileId profile Id
     * @return CircleProfileImage
     * Helper method for getSPCProfilePicByProfileId
     * */
    private CircleProfileImage getAndReturnProfilePicByProfileId(String srNo, String mProfileId, CircleProfileImage circleProfileImage) {
        // An empty profile id returns the blank image object without querying.
        if (!TextUtils.isEmpty(mProfileId)) {
            NtgrLogger.ntgrLog(TAG, "getSPCProfilePicByProfileId profileId: " + mProfileId);
            db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM spc_profile_image_data WHERE serial_no = ? AND Id = ?", new String[]{srNo, mProfileId});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    NtgrLogger.ntgrLog(TAG, "getSPCProfilePicByProfileId Entry found in DB");
                    circleProfileImage.setImageModifiedTimeStamp(cursor.getString(2));
                    circleProfileImage.setImageBlob(cursor.getBlob(3));
                    circleProfileImage.setProfileId(cursor.getString(0));
                }
                cursor.close();
            }


        }
        return circleProfileImage;
    }

    /**
     * @param srNo sr no
     * @param mProfileId profile Id
     * Execute the following quiry in background thread
     * */
    public void deleteSPCProfileImage(@NonNull String srNo, @NonNull String mProfileId) {
        // Nothing is deleted when either key is null or empty.
        if (!TextUtils.isEmpty(srNo) && !TextUtils.isEmpty(mProfileId)) {
            dbExecutor.submit(() -> {
                db = this.getWritableDatabase();
                NtgrLogger.ntgrLog(TAG, "deleteSPCProfileImage profileId: " + mProfileId + " " + srNo);
                db.execSQL("DELETE FROM spc_profile_image_data WHERE serial_no= ? AND Id= ?", new Object[]{srNo, mProfileId});
            });
        }
    }

    /**
     * @param db database object
     * Executer is used to execute the below quiry
     * */
    public void addSPCProfileUsageFilterIndex(@NonNull SQLiteDatabase db) {
        dbExecutor.submit(()-> {
                    NtgrLogger.ntgrLog(TAG, "addSPCProfileUsageFilterIndex ");
                    // The column is added only when missing. On an upgrade from version 19 or
                    // older, updateForOlderVersion19 has already queued a fresh spc_profile_data
                    // that includes usage_filter_index, and a second ADD COLUMN would fail.
                    if (!columnExistsInTable(db, "spc_profile_data", "usage_filter_index")) {
                        db.execSQL("ALTER TABLE  spc_profile_data ADD COLUMN usage_filter_index INTEGER DEFAULT 0 ");
                    }
                });
    }

    /**
     * @param db database object
     * @param tableName table name
     * @param columnToCheck column name to check
     * @return true column exist
     *          false Otherwise
     * Only called from tasks that already run on dbExecutor
     * */
    private boolean columnExistsInTable(SQLiteDatabase db, String tableName, String columnToCheck) {
        // dbExecutor has a single thread, so waiting here on another task of it would never return
        return checkAndReturnIfColumnExist(db, tableName, columnToCheck);
    }

    /**
     * @param db database object
     * @param tableName table name
     * @param columnToCheck column name to check
     * @return true column exist
     *          false Otherwise
     * Helper method for columnExistsInTable
     * */
    private boolean checkAndReturnIfColumnExist(SQLiteDatabase db, String tableName, String columnToCheck) {
        Cursor cursor = null;
        boolean isColumnExists = false;
        try {
            // query no rows, only the column set is needed
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            // getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
            if (cursor.getColumnIndex(columnToCheck) != -1)
                isColumnExists = true;
            else
                isColumnExists = false;
        }catch (SQLiteException e){
            // A missing table also throws here, and the column is then reported as absent.
            NtgrLogger.ntgrLog(TAG, "columnExistsInTable -> Exception" + e.getMessage(), e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        NtgrLogger.ntgrLog(TAG, "isColumnExists:" + isColumnExists + ", column name: " + columnToCheck);
        return isColumnExists;
    }

    /**
     * @param mProfileId Profile Id
     * @param usageFilterIndex filter index
     *  Executor is used to execute the below queys
     * */
    public void saveProfileUsageFilterIndex(@NonNull String mProfileId, int usageFilterIndex) {
        NtgrLogger.ntgrLog(TAG, "saveProfileUsageFilterIndex profileId: " + mProfileId + " , "+ usageFilterIndex);
        dbExecutor.submit(()-> handleSaveProfileUsageFilterIndex(mProfileId, usageFilterIndex));
    }

    /**
     * @param mProfileId Profile Id
     * @param usageFilterIndex filter index
     *  Execute the below quiry on background thread
     * */
    private void handleSaveProfileUsageFilterIndex(String mProfileId, int usageFilterIndex) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("usage_filter_index", usageFilterIndex);

        Cursor cursor = db.rawQuery("SELECT * FROM spc_profile_data WHERE Id = ?", new String[]{mProfileId});
        if (cursor != null) {
            boolean isRowExist = cursor.getCount() > 0;
            if (isRowExist) {
                NtgrLogger.ntgrLog(TAG, "saveProfileUsageFilterIndex --> profile exists so updating data");
                // Only usage_filter_index is changed; visited_tab and the other columns keep their
                // values.
                db.update("spc_profile_data", cv, " Id = ?", new String[]{mProfileId});
            } else {
                NtgrLogger.ntgrLog(TAG, "saveProfileUsageFilterIndex --> profile not exists so inserting data");
                db.insert("spc_profile_data", null, cv);
            }
            cursor.close();
        }
    }

    /**
     * @param mProfileId profile Id
     * @return filter index, 0 if none is stored
     * Executor is used to execute the following quiry
     * */
    public int getProfileUsageFilterIndex(@NonNull String mProfileId) {
        NtgrLogger.ntgrLog(TAG, "getProfileUsageFilterIndex profileId: " + mProfileId);
        int filterIndex = 0;
        // Returns 0 if the task fails.
        Future<Integer> stringFuture = dbExecutor.submit(() -> getAndReturnProfileUsageFilterIndex(mProfileId));
        try {
            filterIndex = stringFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getProfileUsageFilterIndex -> Exception" + e.getMessage(), e);
        }
        return filterIndex;

    }

    /**
     * @param mProfileId profile Id
     * @return filter index, 0 if none is stored
     * Helper method for getProfileUsageFilterIndex
     * */
    private int getAndReturnProfileUsageFilterIndex(String mProfileId) {
        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM spc_profile_data WHERE Id = ?", new String[]{mProfileId});
        int profileIndex = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Column 5 is usage_filter_index. The result is 0 when no row exists.
                profileIndex = cursor.getInt(5);
            }
            cursor.close();
        }
        NtgrLogger.ntgrLog(TAG, "getProfileUsageFilterIndex --> returning value :" + profileIndex + ":");

        return profileIndex;
    }

    /**
     *
     * @param database database object
     * Add the meta data column to the notification table if it does not exist,
     * Execute the below quiry in background thread
     */
    public void addNotificationMetaDataColumn(@NonNull SQLiteDatabase database) {
        dbExecutor.submit(()-> {
            NtgrLogger.ntgrLog(TAG, "addNotificationMetaDataColumn ");
            // The column is added only when missing. On an upgrade from version 5 or older,
            // updateForOlderVersion5 has already queued a fresh notification table that includes
            // notification_meta_data, and a second ADD COLUMN would fail.
            if (!columnExistsInTable(database, "notification_data_table", "notification_meta_data")) {
                database.execSQL("ALTER TABLE  notification_data_table ADD COLUMN notification_meta_data TEXT ");
            }
        });
    }

    /**
     * @param scanType scan type
     * @param deviceId device Id
     * @param timeStamp timestamp
     * Save BD Scan Data into db with the help of executor
     */
    public void saveBDScanData(@NonNull String scanType, @NonNull String deviceId, @NonNull String timeStamp) {
        NtgrLogger.ntgrLog(TAG, "saveBDScanData scanType: " + scanType + ": deviceId:" + deviceId);
        dbExecutor.submit(()-> handeSaveBDScanData(scanType, deviceId, timeStamp));
    }

    /**
     * @param scanType scan type
     * @param deviceId device Id
     * @param timeStamp timestamp
     * Handles DB operation to save the timestamp corresponding to the device id and scan type
     */
    private void handeSaveBDScanData(String scanType, String deviceId, String timeStamp) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("scan_type", scanType);
        cv.put("device_id", deviceId);
        cv.put("timestamp", timeStamp);

        // Keyed by scan type plus device id, so each pair keeps one timestamp that is overwritten
        // on the next save.
        Cursor cursor = db.rawQuery("SELECT * FROM bd_scan_devices WHERE scan_type = ? AND device_id = ?", new String[]{scanType, deviceId});
        if (cursor != null) {
            boolean isRowExist = cursor.getCount() > 0;
            if (isRowExist) {
                NtgrLogger.ntgrLog(TAG, "saveBDScanData --> data exists so updating data row affected: " + db.update("bd_scan_devices", cv, " scan_type = ? AND device_id = ?", new String[]{scanType, deviceId}));
            } else {
                NtgrLogger.ntgrLog(TAG, "saveBDScanData --> data not exists so inserting data row affected: " + db.insert("bd_scan_devices", null, cv));
            }
            cursor.close();
        }
    }

    /**
     * @param scanType scan type
     * @param deviceId device Id
     * Remove the BD Scan Data from the db with the help of executor
     */
    public void removeBDScanData(@NonNull String scanType, @NonNull String deviceId) {
        dbExecutor.submit(()-> handleRemoveBDScanData(scanType, deviceId));
    }

    /**
     * @param scanType scan type
     * @param deviceId device Id
     * Handles DB operation to remove the timestamp corresponding to the device id and scan type
     */
    private void handleRemoveBDScanData(String scanType, String deviceId) {
        NtgrLogger.ntgrLog(TAG, "removeBDScanData scanType: " + scanType + ": deviceId:" + deviceId);
        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM bd_scan_devices WHERE scan_type = ? AND device_id = ?", new String[]{scanType, deviceId});
        if (cursor != null) {
            boolean isRowExist = cursor.getCount() > 0;
            // The delete runs only when a matching row exists, and the logged number is the count
            // of deleted rows.
            if (isRowExist) {
                NtgrLogger.ntgrLog(TAG, "removeBDScanData --> data exists deleting : rows affected " + db.delete("bd_scan_devices", "scan_type=? AND device_id=?", new String[]{scanType, deviceId}));
            }
            cursor.close();
        }
    }

    /**
     * @param scanType scan type
     * @param deviceId device Id
     * @return returning the timestamp corresponding to the scan type and device id.
     * Execute the query to fetch the timestamp from the DB with help of executor
     */
    @NonNull
    public String getSavedBDScanTimeStamp(@NonNull String scanType, @NonNull String deviceId) {
        NtgrLogger.ntgrLog(TAG, "getSavedBDScanTimeStamp scanType: " + scanType + ": deviceId:" + deviceId);
        // Empty when no timestamp is stored or the task fails.
        String timeStamp = "";
        Future<String> stringFuture = dbExecutor.submit(() -> getAndReturnBDScanTimeStamp(scanType, deviceId));
        try {
            timeStamp = stringFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            NtgrLogger.ntgrLog(TAG, "getProfileUsageFilterIndex -> Exception" + e.getMessage(), e);
        }
        return timeStamp;
    }

    /**
     * @param scanType scan type
     * @param deviceId device Id
     * @return returning the timestamp corresponding to the scan type and device id.
     * Returns the timestamp from the DB corresponding scan type and device id if exists
     */
    private String getAndReturnBDScanTimeStamp(String scanType, String deviceId) {
        db = this.getWritableDatabase();
        String timeStamp = "";
        Cursor cursor = db.rawQuery("SELECT * FROM bd_scan_devices WHERE scan_type = ? AND device_id = ?", new String[]{scanType, deviceId});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Column 2 is the stored timestamp. The first matching row is used.
                timeStamp = cursor.getString(2);
            }
            cursor.close();
        }
        NtgrLogger.ntgrLog(TAG, "getSavedBDScanTimeStamp --> returning value :" + timeStamp + ":");
        return timeStamp;
    }
}
