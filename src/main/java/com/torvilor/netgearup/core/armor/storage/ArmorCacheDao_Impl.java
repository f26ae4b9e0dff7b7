/*
 * Caches four kinds of rows in SQLite through Room (connected_device, bd_device, threat and
 * vulnerability), and reads and deletes them by their serialNo column. The constructor builds one
 * insertion adapter per table and one reusable DELETE statement for each of three tables; there is
 * none for threat. Each insert and delete method runs its SQL inside an explicit write transaction
 * on a background executor through CoroutinesRoom. Each read method binds its argument into a
 * pooled RoomSQLiteQuery, maps each cursor row into an entity, and then frees the cursor and the
 * query. Every bind index must follow the column order in its INSERT text, and every column name
 * read back must exist in the table.
 */
package com.torvilor.netgearup.core.armor.storage;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvilor.netgearup.core.armor.storage.entity.ArmorDevice;
import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice;
import com.torvilor.netgearup.core.armor.storage.entity.Threat;
import com.torvilor.netgearup.core.armor.storage.entity.Vulnerability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The DAO methods are Kotlin suspend functions seen from Java, so each one takes a Continuation
 * and returns Object, which is either the finished result or Kotlin's suspended marker.
 */
public final class ArmorCacheDao_Impl implements ArmorCacheDao {
    /**
     * The one database that every adapter, shared statement and query here runs against; its
     * beginTransaction, setTransactionSuccessful and endTransaction calls frame every write.
     */
    private final RoomDatabase __db;
    /**
     * Writes bd_device rows; a single insert(list) call reuses one compiled INSERT statement for
     * every item in the list.
     */
    private final EntityInsertionAdapter<ArmorDevice> __insertionAdapterOfArmorDevice;
    private final EntityInsertionAdapter<ConnectedDevice> __insertionAdapterOfConnectedDevice;
    private final EntityInsertionAdapter<Threat> __insertionAdapterOfThreat;
    private final EntityInsertionAdapter<Vulnerability> __insertionAdapterOfVulnerability;
    /**
     * A SharedSQLiteStatement hands out one compiled statement through acquire and takes it back
     * through release. Despite the field name, its SQL removes only connected_device rows for a
     * single serial.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * The same reusable-statement pattern, applied to the bd_device rows of one serial.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllBdDevices;
    /**
     * The same reusable-statement pattern, applied to the vulnerability rows of one serial.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllVulnerabilities;

    /**
     * Nothing runs against the database here. The SQL text is only supplied through the
     * createQuery overrides and is used when a statement is acquired.
     */
    public ArmorCacheDao_Impl(RoomDatabase database) {
        this.__db = database;
        // The bind method fills 20 placeholders in the order of the column list in createQuery:
        // serialNo is 1 and id is 20. Adding a column means changing both the list and every later
        // index, or values land in the wrong columns.
        this.__insertionAdapterOfConnectedDevice = new EntityInsertionAdapter<ConnectedDevice>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ConnectedDevice value) {
                if (value.getSerialNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerialNo());
                }
                if (value.getCdName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCdName());
                }
                if (value.getCdMac() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCdMac());
                }
                if (value.getCdIp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCdIp());
                }
                if (value.getCdModel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCdModel());
                }
                if (value.getCdBrand() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCdBrand());
                }
                if (value.getCdType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCdType());
                }
                if (value.getCdConnInterface() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCdConnInterface());
                }
                if (value.getCdNetworkInfo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCdNetworkInfo());
                }
                if (value.getDeviceSignalStrength() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDeviceSignalStrength());
                }
                if (value.getDeviceLinkRate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeviceLinkRate());
                }
                // These three numeric columns are bound with no null check, so NULL is never
                // stored for them. getAllCD relies on that when it reads them with plain getInt.
                stmt.bindLong(12, value.getCdStatus());
                stmt.bindLong(13, value.getCdTaggedStatus());
                stmt.bindLong(14, value.getCdBlockedStatus());
                if (value.getConnApMac() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getConnApMac());
                }
                if (value.getProfileId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getProfileId());
                }
                // A boolean is stored as 1 or 0. getAllCD turns it back with != 0, so any nonzero
                // value in the column reads as true.
                stmt.bindLong(17, value.isAdminMac() ? 1L : 0L);
                if (value.getStatus() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getStatus());
                }
                if (value.getDeviceTypev2() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDeviceTypev2());
                }
                // The id goes last, and the SQL wraps it in nullif(?, 0).
                stmt.bindLong(20, value.getId());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the id when
                // that column is an integer primary key. An id of 5 is inserted as 5. Under INSERT
                // OR ABORT, a constraint conflict, such as an existing row 5, aborts the statement
                // with an exception instead of replacing the row.
                return "INSERT OR ABORT INTO `connected_device` (`serialNo`,`cdName`,`cdMac`,`cdIp`,`cdModel`,`cdBrand`,`cdType`,`cdConnInterface`,`cdNetworkInfo`,`deviceSignalStrength`,`deviceLinkRate`,`cdStatus`,`cdTaggedStatus`,`cdBlockedStatus`,`connApMac`,`profileId`,`isAdminMac`,`status`,`deviceTypev2`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // A second adapter with 20 placeholders, for bd_device, built the same way as the
        // connected_device one. Position 9 binds onBox to the column spelled `onbox`.
        this.__insertionAdapterOfArmorDevice = new EntityInsertionAdapter<ArmorDevice>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ArmorDevice value) {
                if (value.getSerialNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerialNo());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceId());
                }
                if (value.getMacs() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMacs());
                }
                if (value.getDeviceType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDeviceType());
                }
                if (value.getDeviceOS() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDeviceOS());
                }
                // The created value is bound as an integer, and getAllBdDevices reads it back with
                // getLong.
                stmt.bindLong(6, value.getCreated());
                if (value.getDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDisplayName());
                }
                if (value.getBoxDeviceId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBoxDeviceId());
                }
                // The Java getter is onBox, but the column is `onbox`. The read side looks the
                // column up by the same lowercase name, so a rename has to change both places.
                stmt.bindLong(9, value.getOnBox());
                if (value.getDeviceCategory() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDeviceCategory());
                }
                if (value.getDeviceState() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeviceState());
                }
                if (value.getDeviceIcon() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDeviceIcon());
                }
                // isProtected is numeric, not boolean, here: it is bound directly with no 1/0
                // ternary and read back with getInt, so a stored 2 comes back as 2.
                stmt.bindLong(13, value.isProtected());
                if (value.getProtectionApp() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getProtectionApp());
                }
                // This is a numeric column. It is bound without a null check and read back with
                // getInt.
                stmt.bindLong(15, value.getVulnerabilities());
                if (value.getLastSeenTraffic() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastSeenTraffic());
                }
                if (value.getAgentStatus() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAgentStatus());
                }
                if (value.getBoxDetectedName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getBoxDetectedName());
                }
                if (value.getDeviceModel() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDeviceModel());
                }
                // The id is bound last, and the SQL wraps it in nullif(?, 0).
                stmt.bindLong(20, value.getId());
            }

            @Override
            public String createQuery() {
                // This statement has the same nullif and abort-on-conflict behaviour as the
                // connected_device INSERT.
                return "INSERT OR ABORT INTO `bd_device` (`serialNo`,`deviceId`,`macs`,`deviceType`,`deviceOS`,`created`,`displayName`,`boxDeviceId`,`onbox`,`deviceCategory`,`deviceState`,`deviceIcon`,`isProtected`,`protectionApp`,`vulnerabilities`,`lastSeenTraffic`,`agentStatus`,`boxDetectedName`,`deviceModel`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // The threat adapter has 16 placeholders. It holds two similarly named columns:
        // blockedStatus, a number, at position 4, and blockStatus, a boolean stored as 1 or 0, at
        // position 15.
        this.__insertionAdapterOfThreat = new EntityInsertionAdapter<Threat>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Threat value) {
                if (value.getSerialNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerialNo());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceId());
                }
                if (value.getAppId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppId());
                }
                // blockedStatus is stored as a number with no null check. Don't confuse it with
                // the boolean blockStatus at position 15.
                stmt.bindLong(4, value.getBlockedStatus());
                if (value.getBlockUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBlockUrl());
                }
                if (value.getDomain() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDomain());
                }
                if (value.getObjectType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getObjectType());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                // The timestamp is bound as a long, and both getAllThreats and getThreat read it
                // back with getLong.
                stmt.bindLong(9, value.getTimestamp());
                if (value.getThreatId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getThreatId());
                }
                if (value.getExceptionId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getExceptionId());
                }
                if (value.getSubType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSubType());
                }
                if (value.getSrcIp() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSrcIp());
                }
                if (value.getDstIp() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDstIp());
                }
                // The boolean blockStatus becomes 1 or 0, and both threat readers turn it back
                // with != 0.
                stmt.bindLong(15, value.getBlockStatus() ? 1L : 0L);
                stmt.bindLong(16, value.getId());
            }

            @Override
            public String createQuery() {
                // Threat rows are inserted with the same nullif(?, 0) id handling and the same
                // abort-on-conflict rule as the other tables.
                return "INSERT OR ABORT INTO `threat` (`serialNo`,`deviceId`,`appId`,`blockedStatus`,`blockUrl`,`domain`,`objectType`,`type`,`timestamp`,`threatId`,`exceptionId`,`subType`,`srcIp`,`dstIp`,`blockStatus`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // The vulnerability adapter has 10 placeholders. port and score are bound as text, not
        // numbers, and are read back as strings.
        this.__insertionAdapterOfVulnerability = new EntityInsertionAdapter<Vulnerability>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Vulnerability value) {
                if (value.getSerialNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerialNo());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceId());
                }
                if (value.getPort() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPort());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getInfo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getInfo());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getScore());
                }
                if (value.getCweType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCweType());
                }
                if (value.getCveId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCveId());
                }
                // The timestamp is bound as a long, and getAllVulnerabilities reads it back with
                // getLong.
                stmt.bindLong(9, value.getTimestamp());
                stmt.bindLong(10, value.getId());
            }

            @Override
            public String createQuery() {
                // Vulnerability rows are inserted with the same nullif(?, 0) id handling and the
                // same abort-on-conflict rule as the other tables.
                return "INSERT OR ABORT INTO `vulnerability` (`serialNo`,`deviceId`,`port`,`type`,`info`,`score`,`cweType`,`cveId`,`timestamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // This statement has a single placeholder, the serial, which deleteAll binds before each
        // run.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // In SQLite, == means the same as =. If the serial is bound as NULL, the
                // comparison yields NULL and matches no row, so a null serial deletes nothing.
                return "DELETE FROM connected_device WHERE serialNo == ?";
            }
        };
        this.__preparedStmtOfDeleteAllBdDevices = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Like the connected_device delete, this matches nothing when the serial is bound
                // as NULL.
                return "DELETE FROM bd_device WHERE serialNo == ?";
            }
        };
        this.__preparedStmtOfDeleteAllVulnerabilities = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Like the other two deletes, this matches nothing when the serial is bound as
                // NULL.
                return "DELETE FROM vulnerability WHERE serialNo == ?";
            }
        };
    }

    @Override
    public Object insertCDList(final List<ConnectedDevice> list, Continuation<? super Unit> continuation) {
        // The true flag makes CoroutinesRoom run the callable on Room's transaction executor and
        // suspend the caller until it finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // An explicit transaction turns all the inserts in the list into a single commit,
                // instead of one commit per row.
                ArmorCacheDao_Impl.this.__db.beginTransaction();
                try {
                    ArmorCacheDao_Impl.this.__insertionAdapterOfConnectedDevice.insert(list);
                    // This call must come after the insert and before the return. Marking success
                    // any earlier would commit whatever rows were inserted before a failure.
                    ArmorCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs on both the normal and the exception path. It commits
                    // only if the transaction was marked successful; otherwise it rolls back.
                    ArmorCacheDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertBdDevices(final List<ArmorDevice> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ArmorCacheDao_Impl.this.__db.beginTransaction();
                try {
                    // Each ArmorDevice's id passes through nullif(?, 0), so devices built with id
                    // 0 get ids chosen by SQLite.
                    ArmorCacheDao_Impl.this.__insertionAdapterOfArmorDevice.insert(list);
                    ArmorCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArmorCacheDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertThreats(final List<Threat> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ArmorCacheDao_Impl.this.__db.beginTransaction();
                try {
                    ArmorCacheDao_Impl.this.__insertionAdapterOfThreat.insert(list);
                    ArmorCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArmorCacheDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertVulnerabilities(final List<Vulnerability> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ArmorCacheDao_Impl.this.__db.beginTransaction();
                try {
                    ArmorCacheDao_Impl.this.__insertionAdapterOfVulnerability.insert(list);
                    ArmorCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArmorCacheDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final String serial, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction starts. Its release
                // sits in the finally block, so the statement goes back even if the delete throws.
                SupportSQLiteStatement statement = ArmorCacheDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                if (serial == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serial);
                }
                ArmorCacheDao_Impl.this.__db.beginTransaction();
                try {
                    // The number of deleted rows is discarded. Deleting zero rows is not an error,
                    // and the method still completes with Unit.
                    statement.executeUpdateDelete();
                    ArmorCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArmorCacheDao_Impl.this.__db.endTransaction();
                    // Releasing after endTransaction returns the compiled statement for the next
                    // call. Every acquire in these methods is matched by exactly one release.
                    ArmorCacheDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllBdDevices(final String serial, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = ArmorCacheDao_Impl.this.__preparedStmtOfDeleteAllBdDevices.acquire();
                if (serial == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serial);
                }
                ArmorCacheDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ArmorCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArmorCacheDao_Impl.this.__db.endTransaction();
                    // This release has to name the same shared statement that was acquired above,
                    // or the wrong statement goes back.
                    ArmorCacheDao_Impl.this.__preparedStmtOfDeleteAllBdDevices.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllVulnerabilities(final String serial, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = ArmorCacheDao_Impl.this.__preparedStmtOfDeleteAllVulnerabilities.acquire();
                if (serial == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serial);
                }
                ArmorCacheDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ArmorCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArmorCacheDao_Impl.this.__db.endTransaction();
                    ArmorCacheDao_Impl.this.__preparedStmtOfDeleteAllVulnerabilities.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllCD(final String serial, Continuation<? super List<ConnectedDevice>> continuation) {
        // The 1 is the number of bind arguments. RoomSQLiteQuery.acquire reuses a pooled query
        // object that has room for at least that many.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM connected_device WHERE serialNo == ?", 1);
        if (serial == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serial);
        }
        // The false flag runs this read outside a transaction. CoroutinesRoom is also given a
        // cancellation signal, which it uses when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ConnectedDevice>>() {
            @Override
            public List<ConnectedDevice> call() throws Exception {
                // The false argument returns the database cursor directly, without copying it into
                // memory first.
                Cursor cursor = DBUtil.query(ArmorCacheDao_Impl.this.__db, statement, false, null);
                try {
                    // Columns are looked up once by name, before the loop, rather than by their
                    // position in SELECT *. getColumnIndexOrThrow throws if a name is missing, for
                    // example after a column is renamed in only one place.
                    int serialNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNo");
                    int cdNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdName");
                    int cdMacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdMac");
                    int cdIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdIp");
                    int cdModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdModel");
                    int cdBrandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdBrand");
                    int cdTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdType");
                    int cdConnInterfaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdConnInterface");
                    int cdNetworkInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdNetworkInfo");
                    int deviceSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceSignalStrength");
                    int deviceLinkRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceLinkRate");
                    int cdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdStatus");
                    int cdTaggedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdTaggedStatus");
                    int cdBlockedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdBlockedStatus");
                    int connApMacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connApMac");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int isAdminMacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAdminMac");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int deviceTypev2Index = CursorUtil.getColumnIndexOrThrow(cursor, "deviceTypev2");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized from the row count. With no matching rows, or a null
                    // serial, the method returns an empty list, never null.
                    ArrayList<ConnectedDevice> devices = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // deviceTypev2 starts as null and is assigned only when the column is not
                        // NULL. That gives the same result as the one-line ternaries used for the
                        // other strings.
                        String deviceTypev2 = null;
                        String serialNo = cursor.isNull(serialNoIndex) ? null : cursor.getString(serialNoIndex);
                        String cdName = cursor.isNull(cdNameIndex) ? null : cursor.getString(cdNameIndex);
                        String cdMac = cursor.isNull(cdMacIndex) ? null : cursor.getString(cdMacIndex);
                        String cdIp = cursor.isNull(cdIpIndex) ? null : cursor.getString(cdIpIndex);
                        String cdModel = cursor.isNull(cdModelIndex) ? null : cursor.getString(cdModelIndex);
                        String cdBrand = cursor.isNull(cdBrandIndex) ? null : cursor.getString(cdBrandIndex);
                        String cdType = cursor.isNull(cdTypeIndex) ? null : cursor.getString(cdTypeIndex);
                        String cdConnInterface = cursor.isNull(cdConnInterfaceIndex) ? null : cursor.getString(cdConnInterfaceIndex);
                        String cdNetworkInfo = cursor.isNull(cdNetworkInfoIndex) ? null : cursor.getString(cdNetworkInfoIndex);
                        String deviceSignalStrength = cursor.isNull(deviceSignalStrengthIndex) ? null : cursor.getString(deviceSignalStrengthIndex);
                        String deviceLinkRate = cursor.isNull(deviceLinkRateIndex) ? null : cursor.getString(deviceLinkRateIndex);
                        // These columns are read without isNull checks. The adapter always binds
                        // them with bindLong, so it never writes NULL there.
                        int cdStatus = cursor.getInt(cdStatusIndex);
                        int cdTaggedStatus = cursor.getInt(cdTaggedStatusIndex);
                        int cdBlockedStatus = cursor.getInt(cdBlockedStatusIndex);
                        String connApMac = cursor.isNull(connApMacIndex) ? null : cursor.getString(connApMacIndex);
                        String profileId = cursor.isNull(profileIdIndex) ? null : cursor.getString(profileIdIndex);
                        // Any nonzero value reads as true, which reverses the 1 or 0 that the
                        // adapter wrote.
                        boolean isAdminMac = cursor.getInt(isAdminMacIndex) != 0;
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        if (!cursor.isNull(deviceTypev2Index)) {
                            deviceTypev2 = cursor.getString(deviceTypev2Index);
                        }
                        // The arguments must stay in the order of ConnectedDevice's constructor.
                        // The id is not one of them, so it is set separately below.
                        ConnectedDevice connectedDevice = new ConnectedDevice(serialNo, cdName, cdMac, cdIp, cdModel, cdBrand, cdType, cdConnInterface, cdNetworkInfo, deviceSignalStrength, deviceLinkRate, cdStatus, cdTaggedStatus, cdBlockedStatus, connApMac, profileId, isAdminMac, status, deviceTypev2);
                        // The id is read as an int and applied after construction. Without this
                        // line, every returned device would keep its default id.
                        connectedDevice.setId(cursor.getInt(idIndex));
                        devices.add(connectedDevice);
                    }
                    return devices;
                } finally {
                    // The cursor is closed and the query is returned to the pool in finally, so a
                    // mapping exception partway through the loop still frees both.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllBdDevices(final String serial, Continuation<? super List<ArmorDevice>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM bd_device WHERE serialNo == ?", 1);
        if (serial == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serial);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ArmorDevice>>() {
            @Override
            public List<ArmorDevice> call() throws Exception {
                Cursor cursor = DBUtil.query(ArmorCacheDao_Impl.this.__db, statement, false, null);
                try {
                    int serialNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNo");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int macsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "macs");
                    int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
                    int deviceOSIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceOS");
                    int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int boxDeviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boxDeviceId");
                    // The lookup uses the lowercase column name `onbox`, matching the INSERT, even
                    // though the Java side calls the field onBox.
                    int onBoxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onbox");
                    int deviceCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCategory");
                    int deviceStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceState");
                    int deviceIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIcon");
                    int isProtectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isProtected");
                    int protectionAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "protectionApp");
                    int vulnerabilitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vulnerabilities");
                    int lastSeenTrafficIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeenTraffic");
                    int agentStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "agentStatus");
                    int boxDetectedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boxDetectedName");
                    int deviceModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceModel");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList<ArmorDevice> devices = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String serialNo = cursor.isNull(serialNoIndex) ? null : cursor.getString(serialNoIndex);
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        String macs = cursor.isNull(macsIndex) ? null : cursor.getString(macsIndex);
                        String deviceType = cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex);
                        String deviceOS = cursor.isNull(deviceOSIndex) ? null : cursor.getString(deviceOSIndex);
                        // The created value is read with getLong, matching the long written by the
                        // adapter.
                        long created = cursor.getLong(createdIndex);
                        String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        String boxDeviceId = cursor.isNull(boxDeviceIdIndex) ? null : cursor.getString(boxDeviceIdIndex);
                        int onBox = cursor.getInt(onBoxIndex);
                        String deviceCategory = cursor.isNull(deviceCategoryIndex) ? null : cursor.getString(deviceCategoryIndex);
                        String deviceState = cursor.isNull(deviceStateIndex) ? null : cursor.getString(deviceStateIndex);
                        String deviceIcon = cursor.isNull(deviceIconIndex) ? null : cursor.getString(deviceIconIndex);
                        // isProtected is read as an int, not turned into a boolean, which keeps
                        // whatever number was stored.
                        int isProtected = cursor.getInt(isProtectedIndex);
                        String protectionApp = cursor.isNull(protectionAppIndex) ? null : cursor.getString(protectionAppIndex);
                        int vulnerabilities = cursor.getInt(vulnerabilitiesIndex);
                        String lastSeenTraffic = cursor.isNull(lastSeenTrafficIndex) ? null : cursor.getString(lastSeenTrafficIndex);
                        String agentStatus = cursor.isNull(agentStatusIndex) ? null : cursor.getString(agentStatusIndex);
                        String boxDetectedName = cursor.isNull(boxDetectedNameIndex) ? null : cursor.getString(boxDetectedNameIndex);
                        String deviceModel = cursor.isNull(deviceModelIndex) ? null : cursor.getString(deviceModelIndex);
                        ArmorDevice armorDevice = new ArmorDevice(serialNo, deviceId, macs, deviceType, deviceOS, created, displayName, boxDeviceId, onBox, deviceCategory, deviceState, deviceIcon, isProtected, protectionApp, vulnerabilities, lastSeenTraffic, agentStatus, boxDetectedName, deviceModel);
                        // The id is applied after construction because the ArmorDevice constructor
                        // has no id parameter.
                        armorDevice.setId(cursor.getInt(idIndex));
                        devices.add(armorDevice);
                    }
                    return devices;
                } finally {
                    cursor.close();
                    // Releasing the query here, after the cursor is closed, returns it to the pool
                    // for the next read.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllThreats(final String serial, Continuation<? super List<Threat>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM threat WHERE serialNo == ?", 1);
        if (serial == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serial);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<Threat>>() {
            @Override
            public List<Threat> call() throws Exception {
                Cursor cursor = DBUtil.query(ArmorCacheDao_Impl.this.__db, statement, false, null);
                try {
                    int serialNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNo");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
                    int blockedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedStatus");
                    int blockUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockUrl");
                    int domainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
                    int objectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objectType");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int threatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threatId");
                    int exceptionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exceptionId");
                    int subTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
                    int srcIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "srcIp");
                    int dstIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dstIp");
                    int blockStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockStatus");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized from the row count, so an empty result gives an empty list
                    // rather than null.
                    ArrayList<Threat> threats = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String serialNo = cursor.isNull(serialNoIndex) ? null : cursor.getString(serialNoIndex);
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        String appId = cursor.isNull(appIdIndex) ? null : cursor.getString(appIdIndex);
                        // blockedStatus is read as a plain int. blockStatus, read below, is the
                        // boolean column.
                        int blockedStatus = cursor.getInt(blockedStatusIndex);
                        String blockUrl = cursor.isNull(blockUrlIndex) ? null : cursor.getString(blockUrlIndex);
                        String domain = cursor.isNull(domainIndex) ? null : cursor.getString(domainIndex);
                        String objectType = cursor.isNull(objectTypeIndex) ? null : cursor.getString(objectTypeIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String threatId = cursor.isNull(threatIdIndex) ? null : cursor.getString(threatIdIndex);
                        String exceptionId = cursor.isNull(exceptionIdIndex) ? null : cursor.getString(exceptionIdIndex);
                        String subType = cursor.isNull(subTypeIndex) ? null : cursor.getString(subTypeIndex);
                        String srcIp = cursor.isNull(srcIpIndex) ? null : cursor.getString(srcIpIndex);
                        String dstIp = cursor.isNull(dstIpIndex) ? null : cursor.getString(dstIpIndex);
                        // blockStatus is read as an int and turned into a boolean with != 0,
                        // reversing the 1 or 0 stored by the adapter.
                        boolean blockStatus = cursor.getInt(blockStatusIndex) != 0;
                        // The arguments must stay in the order of the Threat constructor, which
                        // takes 15 values and leaves out the id.
                        Threat threat = new Threat(serialNo, deviceId, appId, blockedStatus, blockUrl, domain, objectType, type, timestamp, threatId, exceptionId, subType, srcIp, dstIp, blockStatus);
                        threat.setId(cursor.getInt(idIndex));
                        threats.add(threat);
                    }
                    return threats;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getThreat(final String threatId, Continuation<? super Threat> continuation) {
        // The rows are filtered by threatId rather than by serialNo, so this lookup can return a
        // threat stored under any serial.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM threat WHERE threatId == ?", 1);
        if (threatId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, threatId);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Threat>() {
            @Override
            public Threat call() throws Exception {
                Cursor cursor = DBUtil.query(ArmorCacheDao_Impl.this.__db, statement, false, null);
                try {
                    int serialNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNo");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
                    int blockedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedStatus");
                    int blockUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockUrl");
                    int domainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
                    int objectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objectType");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int threatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threatId");
                    int exceptionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exceptionId");
                    int subTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
                    int srcIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "srcIp");
                    int dstIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dstIp");
                    int blockStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockStatus");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // threat stays null when moveToFirst finds no row, and that null is what the
                    // caller receives.
                    Threat threat = null;
                    // Only the first row is mapped. Any further matching rows are ignored.
                    if (cursor.moveToFirst()) {
                        String serialNo = cursor.isNull(serialNoIndex) ? null : cursor.getString(serialNoIndex);
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        String appId = cursor.isNull(appIdIndex) ? null : cursor.getString(appIdIndex);
                        int blockedStatus = cursor.getInt(blockedStatusIndex);
                        String blockUrl = cursor.isNull(blockUrlIndex) ? null : cursor.getString(blockUrlIndex);
                        String domain = cursor.isNull(domainIndex) ? null : cursor.getString(domainIndex);
                        String objectType = cursor.isNull(objectTypeIndex) ? null : cursor.getString(objectTypeIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        // rowThreatId holds the threatId read from the row, separate from the
                        // threatId argument used for the filter.
                        String rowThreatId = cursor.isNull(threatIdIndex) ? null : cursor.getString(threatIdIndex);
                        String exceptionId = cursor.isNull(exceptionIdIndex) ? null : cursor.getString(exceptionIdIndex);
                        String subType = cursor.isNull(subTypeIndex) ? null : cursor.getString(subTypeIndex);
                        String srcIp = cursor.isNull(srcIpIndex) ? null : cursor.getString(srcIpIndex);
                        String dstIp = cursor.isNull(dstIpIndex) ? null : cursor.getString(dstIpIndex);
                        boolean blockStatus = cursor.getInt(blockStatusIndex) != 0;
                        threat = new Threat(serialNo, deviceId, appId, blockedStatus, blockUrl, domain, objectType, type, timestamp, rowThreatId, exceptionId, subType, srcIp, dstIp, blockStatus);
                        // The id is read and set after construction, the same way as in the list
                        // readers.
                        threat.setId(cursor.getInt(idIndex));
                    }
                    return threat;
                } finally {
                    cursor.close();
                    // The cursor is closed and the query released in finally, whether a threat was
                    // found, none was found, or mapping threw.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllVulnerabilities(final String serial, Continuation<? super List<Vulnerability>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM vulnerability WHERE serialNo == ?", 1);
        if (serial == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serial);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<Vulnerability>>() {
            @Override
            public List<Vulnerability> call() throws Exception {
                Cursor cursor = DBUtil.query(ArmorCacheDao_Impl.this.__db, statement, false, null);
                try {
                    int serialNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNo");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int portIndex = CursorUtil.getColumnIndexOrThrow(cursor, "port");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    int cweTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cweType");
                    int cveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cveId");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized from the row count. No matching rows gives an empty list.
                    ArrayList<Vulnerability> vulnerabilities = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String serialNo = cursor.isNull(serialNoIndex) ? null : cursor.getString(serialNoIndex);
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        String port = cursor.isNull(portIndex) ? null : cursor.getString(portIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        // score and port come back as text, just as the adapter wrote them with
                        // bindString.
                        String score = cursor.isNull(scoreIndex) ? null : cursor.getString(scoreIndex);
                        String cweType = cursor.isNull(cweTypeIndex) ? null : cursor.getString(cweTypeIndex);
                        String cveId = cursor.isNull(cveIdIndex) ? null : cursor.getString(cveIdIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        // The arguments must stay in the order of the Vulnerability constructor,
                        // which takes nine values and leaves out the id.
                        Vulnerability vulnerability = new Vulnerability(serialNo, deviceId, port, type, info, score, cweType, cveId, timestamp);
                        // The id is set after construction, because the constructor has no id
                        // parameter.
                        vulnerability.setId(cursor.getInt(idIndex));
                        vulnerabilities.add(vulnerability);
                    }
                    return vulnerabilities;
                } finally {
                    cursor.close();
                    // Releasing the query returns it to RoomSQLiteQuery's pool once the cursor is
                    // closed.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reports that this DAO needs no TypeConverter classes. Every value above is bound and read
     * directly as text or as an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
