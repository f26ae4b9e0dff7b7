/*
 * Makes blocking HTTP calls to the support cloud with one shared OkHttp client and Gson, so
 * callers must be off the main thread. The case, product, chat, contract and return calls go
 * through post or get, then call, and always return a model with a meta: the server's meta when
 * present, otherwise one built from the HTTP status, or code 0 with a message when the URL is bad
 * or the call fails. The knowledge base calls build their URL from the SDK's base URL and return
 * null on failure.
 */
package netgear.support.com.support_sdk.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.beans.Sp_ChatInfoModel;
import netgear.support.com.support_sdk.beans.Sp_CommunityModel;
import netgear.support.com.support_sdk.beans.Sp_ContactUSSupportCaseModel;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_KBModel;
import netgear.support.com.support_sdk.beans.Sp_NewArticleModel;
import netgear.support.com.support_sdk.beans.Sp_OpenSearchModel;
import netgear.support.com.support_sdk.beans.Sp_ProductRegisterModel;
import netgear.support.com.support_sdk.beans.Sp_RMAModel;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking calls to the support cloud, made from the support SDK's background tasks. The case,
 * product, contract and return calls get their full URL from the caller (the base URL set in
 * Sp_SupportSDKInit); the knowledge base and community calls use the same base URL. A call that
 * fails on the network answers a model whose meta carries code 0 and the failure's message.
 */
public class Sp_WebService {
    /**
     * Media type of every POST body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static Sp_WebService instance;
    /**
     * Shared by all calls: 10 seconds to connect and 30 seconds to read.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();

    /**
     * Created on first use; synchronized, so concurrent first calls get the same instance.
     */
    public static synchronized Sp_WebService getInstance() {
        if (instance == null) {
            instance = new Sp_WebService();
        }
        return instance;
    }

    public Sp_BaseModel<Sp_ProductRegisterModel> customerAddProduct(String json, String url, String token, String apiKey) {
        return post(json, url, token, apiKey, new TypeToken<Sp_BaseModel<Sp_ProductRegisterModel>>() { }.getType());
    }

    public Map<String, Object> createTicket(String json, String url, String token, String apiKey) {
        // The model from post is never null, so both keys are always present; data holds whatever
        // Gson built for Object, such as maps and lists.
        Sp_BaseModel<Object> answer = post(json, url, token, apiKey, new TypeToken<Sp_BaseModel<Object>>() { }.getType());
        Map<String, Object> result = new HashMap<>();
        result.put("meta", answer.getMeta());
        result.put("data", answer.getData());
        return result;
    }

    public Sp_BaseModel<Sp_CaseData> getMyTickets(String url, String token, String xCloudId, String apiKey) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return failed("Bad URL: " + url);
        }
        // Adds the cloud id as a query parameter, so ".../tickets" with "abc" becomes
        // ".../tickets?xCloudId=abc".
        return get(httpUrl.newBuilder().addQueryParameter("xCloudId", xCloudId).build(), token, apiKey,
                new TypeToken<Sp_BaseModel<Sp_CaseData>>() { }.getType());
    }

    public Sp_BaseModel<Sp_ChatInfoModel> getChatButtonID(String json, String url, String token, String apiKey) {
        return post(json, url, token, apiKey, new TypeToken<Sp_BaseModel<Sp_ChatInfoModel>>() { }.getType());
    }

    public Sp_BaseModel<Sp_ContactUSSupportCaseModel> createContactUSSupportTicket(String json, String url, String token, String apiKey) {
        return post(json, url, token, apiKey, new TypeToken<Sp_BaseModel<Sp_ContactUSSupportCaseModel>>() { }.getType());
    }

    public Sp_BaseModel<List<Sp_CustomerGetProductModel>> getMyProduct(String json, String url, String token, String apiKey) {
        return post(json, url, token, apiKey, new TypeToken<Sp_BaseModel<List<Sp_CustomerGetProductModel>>>() { }.getType());
    }

    public Sp_BaseModel<List<Sp_ContractModel>> getProductContract(String url, String token, String apiKey) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return failed("Bad URL: " + url);
        }
        return get(httpUrl, token, apiKey, new TypeToken<Sp_BaseModel<List<Sp_ContractModel>>>() { }.getType());
    }

    public Sp_BaseModel<List<Sp_RMAModel>> getProductRMA(String json, String url, String token, String apiKey) {
        return post(json, url, token, apiKey, new TypeToken<Sp_BaseModel<List<Sp_RMAModel>>>() { }.getType());
    }

    public Sp_NewArticleModel getArticle(String method, String articleNumber, String lang) {
        return knowledgeBase("kbArticle", Sp_NewArticleModel.class, "article", articleNumber, "lang", lang);
    }

    public Sp_CommunityModel getCommunity(String product, int count, String apiKey, String lang) {
        return knowledgeBase("kbCommunity", Sp_CommunityModel.class, "product", product, "count", String.valueOf(count), "lang", lang);
    }

    public Sp_KBModel GetLatestKb(String productName, int check, String lang) {
        return knowledgeBase("kbLatest", Sp_KBModel.class, "product", productName, "check", String.valueOf(check), "lang", lang);
    }

    public Sp_OpenSearchModel getKbOpenSearchList(String text, String mode, String requiredString, Integer startPos, String lang) {
        return knowledgeBase("kbSearch", Sp_OpenSearchModel.class, "q", text, "mode", mode, "required", requiredString,
                "start", String.valueOf(startPos), "lang", lang);
    }

    /**
     * The query is given as name/value pairs; pairs with a null value are skipped and an unpaired
     * trailing name is ignored. For example ("q", "wifi", "mode", null, "lang", "en") gives
     * ?q=wifi&lang=en.
     */
    private <T> T knowledgeBase(String path, Class<T> type, String... query) {
        // A null base URL becomes "null", which does not parse, so the call returns null.
        HttpUrl base = HttpUrl.parse(String.valueOf(Sp_SupportSDKInit.getInstance().getBaseUrl()));
        if (base == null) {
            return null;
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegment(path);
        for (int i = 0; i + 1 < query.length; i += 2) {
            if (query[i + 1] != null) {
                url.addQueryParameter(query[i], query[i + 1]);
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        String apiKey = Sp_SupportSDKInit.getInstance().getOcApiKey();
        if (apiKey != null) {
            request.header("X-DreamFactory-Api-Key", apiKey);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // An empty body makes Gson return null; unlike the other calls, an IOException here
            // also gives null rather than a code-0 model.
            return response.body() == null ? null : gson.fromJson(response.body().string(), type);
        } catch (IOException e) {
            return null;
        }
    }

    private <T> Sp_BaseModel<T> post(String json, String url, String token, String apiKey, Type type) {
        // A null URL becomes "null", which does not parse, so the answer is a code-0 model instead
        // of an exception.
        HttpUrl httpUrl = HttpUrl.parse(String.valueOf(url));
        if (httpUrl == null) {
            return failed("Bad URL: " + url);
        }
        return call(request(httpUrl, token, apiKey).post(RequestBody.create(JSON, json)).build(), type);
    }

    private <T> Sp_BaseModel<T> get(HttpUrl url, String token, String apiKey, Type type) {
        return call(request(url, token, apiKey).get().build(), type);
    }

    /**
     * Each header is set only when its value is non-null.
     */
    private Request.Builder request(HttpUrl url, String token, String apiKey) {
        Request.Builder builder = new Request.Builder().url(url);
        if (token != null) {
            builder.header("accessToken", token);
        }
        if (apiKey != null) {
            builder.header("X-DreamFactory-Api-Key", apiKey);
        }
        return builder;
    }

    private <T> Sp_BaseModel<T> call(Request request, Type type) {
        try (Response response = client.newCall(request).execute()) {
            // A missing body is read as an empty string, which Gson turns into null; an empty
            // model is used then.
            String body = response.body() == null ? "" : response.body().string();
            Sp_BaseModel<T> model = gson.fromJson(body, type);
            if (model == null) {
                model = new Sp_BaseModel<>();
            }
            // A body without meta gets the HTTP status and reason, so an empty 200 answer still
            // reads as a success in parseApiResult.
            if (model.getMeta() == null) {
                Sp_BaseModel.Meta meta = new Sp_BaseModel.Meta();
                meta.setCode(response.code());
                meta.setMessage(response.message());
                model.setMeta(meta);
            }
            return model;
        } catch (IOException | RuntimeException e) {
            return failed(e.getMessage());
        }
    }

    private static <T> Sp_BaseModel<T> failed(String message) {
        Sp_BaseModel<T> model = new Sp_BaseModel<>();
        Sp_BaseModel.Meta meta = new Sp_BaseModel.Meta();
        // Code 0 is never 200 and no error number is set, so parseApiResult reports such a model
        // through onError.
        meta.setCode(0);
        meta.setMessage(message);
        model.setMeta(meta);
        return model;
    }
}
