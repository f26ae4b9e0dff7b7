package com.torvilor.commonbillingsdk.restcontroller;

import com.torvilor.commonbillingsdk.model.AutoRenewAppliedDiscountResponseModel;
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The billing cloud's endpoints the billing screens call, relative to the billing base URL the
 * host app set (RetrofitBaseApi), and the callback they report to.
 */
public class RestController {

    /**
     * success: a parsed answer; onError: the cloud's error code and text; failure: no answer.
     */
    public interface MethodsCallback<T> {
        void success(T response);

        void failure(Throwable error);

        void onError(String errorCode, String errorDescription);
    }

    public interface CheckOCAPIIfReachable {
        @GET("ocIsReachable")
        Call<ResponseBody> checkIfInternetIsAvailable();
    }

    public interface UpdateAutoRenewContract {
        @FormUrlEncoded
        @POST("ocUpdateAutoRenewContract")
        Call<BillingUpdateAutoRenewContractModel> updateAutoRenew(@Header("accessToken") String accessToken, @Field("contractId") String contractId,
                                                                  @Field("suppressionId") String suppressionId, @Field("source") String source,
                                                                  @Field("autoRenew") String autoRenewFlag);
    }

    public interface UpdateRenewDiscount {
        @FormUrlEncoded
        @POST("ocUpdateRenewDiscount")
        Call<AutoRenewAppliedDiscountResponseModel> updateRenewDiscount(@Header("accessToken") String accessToken, @Field("couponCode") String couponCode,
                                                                        @Field("planInstanceId") String planInstanceId);
    }
}
