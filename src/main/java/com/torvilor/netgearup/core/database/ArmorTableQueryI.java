/*
 * Declares the queries an implementation runs against two stores: security score records
 * (SecurityScoreModel), which can be inserted, updated, listed, filtered and cleared, and
 * delete-recommendation records (DeleteRecommedationModel), which are listed per serial number and
 * deleted one at a time.
 */
package com.torvilor.netgearup.core.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.DeleteRecommedationModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;

import java.util.List;

/**
 * The queries on the armor security score table and on its delete-recommendation table, which
 * DatabaseManager carries out.
 */
public interface ArmorTableQueryI {

    void insertDataInArmorTable(@NonNull SecurityScoreModel securityScoreModel);

    @NonNull
    List<SecurityScoreModel> getDataWhereInclueZeroAndProrityNEZero();

    @NonNull
    List<SecurityScoreModel> getDataWhereIncludeIsEqZero();

    @NonNull
    List<SecurityScoreModel> getDataWithPriorityOrder();

    /**
     * Builds the column-to-value map that an insert into the delete-recommendation table writes;
     * ContentValues is the map form Android's SQLite insert and update calls accept.
     */
    @NonNull
    ContentValues getContentOfDeleteRecommendationTable(@NonNull DeleteRecommedationModel deleteRecommedationModel);

    void insertDataInDeleteRecommendationTable(@NonNull DeleteRecommedationModel deleteRecommedationModel);

    @NonNull
    List<DeleteRecommedationModel> getAllDataofDeleteRecommendationBasedOnSerialNumber(@NonNull String mSerialNumber);

    void deleteDeleteRecommendationData(@NonNull DeleteRecommedationModel mDeleteRecommedationModel);

    @NonNull
    DeleteRecommedationModel getRecommendationDataFromQuery(@Nullable String mType, @NonNull String mSerialNo);

    void deleteArmorTableContent();

    /**
     * Callers must handle null, which the annotation allows when no row holds the given security
     * type.
     */
    @Nullable
    SecurityScoreModel getDataFromArmorTable(@NonNull String securityType);

    void updateTheSecurityTable(@NonNull SecurityScoreModel securityScoreModel);

    @NonNull
    List<SecurityScoreModel> getAllDataFromSecurityTabe();

    /**
     * Gives the ContentValues form of one security score record, used to write it as a row.
     */
    @NonNull
    ContentValues getContentOfSecurityTable(@NonNull SecurityScoreModel securityScoreModel);
}
