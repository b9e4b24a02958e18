/*
 * Wraps one shared OkHttp client for the app's HTTP traffic: streaming downloads, membership token
 * calls, analytics session posts, recommendation fetches and favourite or unfavourite signals,
 * plus two connectivity checks. Most calls run on the calling thread and, on a failed request or
 * JSON parse, log the error and return null, false, an empty list or the original token; only the
 * download methods rethrow IOException. postToServer and postToSAS instead queue their work on the
 * network executor and return at once, and postToSAS then notifies the playback manager on the
 * main thread. Membership calls pass each response through logAuthenticationResponse, so non-200
 * codes reach Firebase.
 */
package ule.android.cbc.ca.listenandroid.data.api.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.entity.ESSRecommendationsRequest;
import ule.android.cbc.ca.listenandroid.membership.MembershipEndpoints;
import ule.android.cbc.ca.listenandroid.membership.entities.CbcPlusIdRequestBody;
import ule.android.cbc.ca.listenandroid.membership.entities.CbcPlusIdRequestContext;
import ule.android.cbc.ca.listenandroid.membership.entities.UserData;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;
import ule.android.cbc.ca.listenandroid.utils.LocationProvider;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.StringHelper;
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics;
import ule.android.cbc.ca.listenandroid.utils.analytics.MediaTrackingManager;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsSession;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingSASJson;
import ule.android.cbc.ca.listenandroid.utils.network.ListenNetworkEventListener;
import ule.android.cbc.ca.listenandroid.utils.network.LoggingInterceptor;

public class NetworkHelper {
    private static final String TAG = "NetworkHelper";

    /**
     * Default client until a NetworkHelper is constructed; each constructor call replaces it with
     * a configured client, so all instances share whichever client was built last.
     */
    private static OkHttpClient sClient = new OkHttpClient();
    /**
     * Checked only in postToServer, to pull the error message out of failed posts to URLs
     * containing "dal".
     */
    private static final int STATUS_CODE_ERROR = 400;
    /**
     * Success checks compare for exactly 200, so a 201 or 204 reply counts as failure in
     * validateToken, the fetch methods and postForEss.
     */
    private static final int STATUS_CODE_SUCCESS = 200;
    /**
     * Non-standard codes from the token refresh endpoint; refreshUserToken answers either of them
     * with null instead of the old token.
     */
    private static final int MEMBERSHIP_EXPIRED_TOKEN_CODE = 906;
    private static final int MEMBERSHIP_INVALID_TOKEN_CODE = 905;

    /**
     * Media type for every JSON request body built here; token refresh sends a FormBody instead.
     */
    private static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    private static NetworkHelper sInstance;

    /**
     * Lazily creates the shared instance on the first call; that construction is also what
     * rebuilds sClient with timeouts and interceptors.
     */
    public static NetworkHelper getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkHelper();
        }
        return sInstance;
    }

    /**
     * Each timeout is 6000 ms, i.e. 6 seconds for connect, read and write. The same interceptor
     * type is registered twice: as an application interceptor it sees each call once, and as a
     * network interceptor it sees each actual exchange, including redirects and retries.
     */
    public NetworkHelper() {
        sClient = new OkHttpClient.Builder()
                .connectTimeout(6000, TimeUnit.MILLISECONDS)
                .readTimeout(6000, TimeUnit.MILLISECONDS)
                .writeTimeout(6000, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new LoggingInterceptor())
                .eventListener(new ListenNetworkEventListener())
                .build();
    }

    /**
     * Fetches a URL and hands back the raw body stream without checking the status code, so an
     * error response body is returned like content. The response is not closed here; the caller
     * owns the stream and must close it to free the connection.
     */
    public InputStream downloadStreamForMusic(final String url) throws IOException {
        String stringUrl = url;
        if (LocationProvider.INSTANCE.isMusicContentAllowed().getValue()) {
            if (stringUrl.contains("?")) {
                stringUrl += "&xcountry=CA";
            } else {
                stringUrl += "?xcountry=CA";
            }
        }

        // A null country code is sent as an empty X-Country header rather than omitted; unlike
        // downloadStream, this request also carries a Client-Key Authorization header.
        final Request request = new Request.Builder()
                .header("X-Country", Objects.requireNonNullElse(LocationProvider.INSTANCE.getCountryCode(), ""))
                .header("Authorization", "Client-Key YOUR_CLIENT_KEY")
                .url(stringUrl)
                .build();
        try {
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "downloadStreamForMusic Response: " + response);
            return response.body().byteStream();

        } catch (IOException e) {
            LogUtils.LOGE(TAG, stringUrl + " Failed: " + e.getLocalizedMessage());
            // Rethrows with only the message, so the original exception's type and stack trace are
            // not attached to the new IOException.
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Same URL rewriting, X-Country header and stream ownership as downloadStreamForMusic, without
     * the Authorization header; downloadString is built on top of it.
     */
    public InputStream downloadStream(final String url) throws IOException {
        String stringUrl = url;
        if (LocationProvider.INSTANCE.isMusicContentAllowed().getValue()) {
            if (stringUrl.contains("?")) {
                stringUrl += "&xcountry=CA";
            } else {
                stringUrl += "?xcountry=CA";
            }
        }

        final Request request = new Request.Builder()
                .header("X-Country", Objects.requireNonNullElse(LocationProvider.INSTANCE.getCountryCode(), ""))
                .url(stringUrl)
                .build();
        try {
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "downloadStream Response: " + response);
            return response.body().byteStream();

        } catch (IOException e) {
            LogUtils.LOGE(TAG, "downloadStream for " + stringUrl + " Failed: " + e.getLocalizedMessage());
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Reads the whole body line by line and joins the lines with no separator, so a body of "a\nb"
     * comes back as "ab". Closing the reader in try-with-resources also closes the stream from
     * downloadStream.
     */
    public String downloadString(final String url) throws IOException {
        final InputStream inputStream = downloadStream(url);
        String line;
        StringBuilder result = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
        }

        return result.toString();
    }

    /**
     * Builds the app part of the User-agent header: the app name with all whitespace removed, a
     * slash, then the version code, e.g. "My App" at version 42 gives "MyApp/42". On Android P and
     * later the long version code is used, otherwise the int versionCode field.
     */
    private String createAppStringForUserAgent() {
        try {
            PackageInfo pInfo = CBCListenApplication.getContext().getPackageManager()
                    .getPackageInfo(CBCListenApplication.getContext().getPackageName(), 0);

            String appUserAgent = CBCListenApplication.getContext().getString(R.string.app_name).replaceAll("\\s+",
                    "") + "/"
                    + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pInfo.getLongVersionCode() : pInfo.versionCode);

            return appUserAgent;

        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.LOGE(TAG, "createAppStringForUserAgent Failed: " + e.getLocalizedMessage());
            // On lookup failure callers still send a User-agent header, which then starts with a
            // space before the http.agent value.
            return "";
        }
    }

    /**
     * Fire-and-forget: the post runs on the network executor and the method returns before it is
     * sent, so callers get no result and failures are only logged.
     */
    public void postToServer(final String url, final String postVal) {
        AppExecutors.getInstance().networkIO().execute(() -> {
                try {
                    final String appUserAgent = createAppStringForUserAgent();
                    RequestBody body = RequestBody.create(JSON, postVal);
                    Request request = new Request.Builder()
                            .addHeader("User-agent", appUserAgent + " " + System.getProperty("http.agent"))
                            .url(url)
                            .post(body)
                            .build();

                    final Response response = sClient.newCall(request).execute();
                    LogUtils.LOGD(TAG, "postToServer Response: " + response + " With Post: " + postVal);

                    // Only a 400 reply from a URL containing "dal" is inspected; its JSON "error"
                    // value is passed with the original post body to analytics, and any other
                    // status is just logged.
                    if (response.body() != null && url.contains("dal") && response.code() == STATUS_CODE_ERROR) {
                        final JSONObject errorResponse = new JSONObject(response.body().string());
                        final String errorMessage = errorResponse.get("error").toString();
                        ListenAnalytics.INSTANCE.parsePostStringAndSendToFirebase(postVal, errorMessage);
                    }
                    response.close();

                } catch (IOException | JSONException e) {
                    LogUtils.LOGE(TAG, "postToServer for " + url + " Failed: " + e.getLocalizedMessage());
                }
        });
    }

    /**
     * Sends a GET, since no method is set on the builder, with the token as a Bearer header;
     * returns true only for status 200, and false for any other code or an IOException.
     */
    public Boolean validateToken(final String token){
        final String tokenUrl = MembershipEndpoints.INSTANCE.getValidateTokenUrl();
        Request request = new Request.Builder().url(tokenUrl)
                .addHeader("content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + token)
                .build();

        try {
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "validateToken Response: " + response);
            logAuthenticationResponse(response, tokenUrl);
            // Closing before reading code() still works because the status code is kept on the
            // Response object, not in the body.
            response.close();
            return response.code() == STATUS_CODE_SUCCESS;

        } catch (final IOException e) {
            LogUtils.LOGE(TAG, "validateToken Failed: " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same GET-and-compare-to-200 shape as validateToken, aimed at the invalidate URL; any non-200
     * code also goes to Firebase via logAuthenticationResponse.
     */
    public Boolean invalidateToken(final String token){
        final String tokenUrl = MembershipEndpoints.INSTANCE.getInvalidateTokenUrl();
        final Request request = new Request.Builder().url(tokenUrl)
                .addHeader("content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + token)
                .build();
        try {
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "invalidateToken Response: " + response);
            logAuthenticationResponse(response, tokenUrl);
            response.close();
            return response.code() == STATUS_CODE_SUCCESS;

        } catch (final IOException e) {
            LogUtils.LOGE(TAG, "invalidateToken Failed: " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a UserData only when the reply is 200 with a body; any other status returns null
     * without parsing, and a missing field or an empty Email array raises JSONException, which
     * also yields null.
     */
    public UserData fetchUserCredentials(final String token){
        final String fetchUserDataUrl = MembershipEndpoints.INSTANCE.getFetchUserDataUrl();
        final Request request = new Request.Builder().url(fetchUserDataUrl)
                .addHeader("content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + token)
                .build();
        try {
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "fetchUserCredentials Response: " + response);
            logAuthenticationResponse(response, fetchUserDataUrl);
            final ResponseBody responseBody = response.body();
            if (response.code() == STATUS_CODE_SUCCESS && responseBody != null) {
                final JSONObject authResponse = new JSONObject(response.body().string());
                final String firstName = authResponse.getString("FirstName");
                final String lastName = authResponse.getString("LastName");
                responseBody.close();
                // The email is the "Value" of the first entry in the "Email" array; later entries
                // are ignored. Initials come from the first and last names read above.
                return new UserData(
                        authResponse.getString("Uid"),
                        firstName,
                        lastName,
                        authResponse.getJSONArray("Email").getJSONObject(0).getString("Value"),
                        StringHelper.INSTANCE.getInitials(firstName, lastName));
            }
        } catch (IOException | JSONException e) {
            LogUtils.LOGE(TAG, "fetchUserCredentials Failed: " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * The token goes both into the URL, appended directly after the tier endpoint, and into the
     * Bearer header. Returns the "tier" string on 200, and null for any other status or an IO or
     * JSON failure.
     */
    public String fetchUserTier(final String token){
        final String fetchUserTierUrl = MembershipEndpoints.INSTANCE.getFetchUserTierUrl() + token;
        final Request request = new Request.Builder().url(fetchUserTierUrl)
                .addHeader("content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + token)
                .build();
        try {
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "fetchUserTier Response: " + response.code());
            // Logs the bare endpoint rather than fetchUserTierUrl, so the token appended to the
            // URL does not end up in the Firebase event.
            logAuthenticationResponse(response, MembershipEndpoints.INSTANCE.getFetchUserTierUrl());
            final ResponseBody responseBody = response.body();
            if (response.code() == STATUS_CODE_SUCCESS && responseBody != null) {
                final JSONObject userCredentials = new JSONObject(responseBody.string());
                final String tier = userCredentials.getString("tier");
                LogUtils.LOGD(TAG, "fetchUserTier Tier: " + tier);
                return tier;
            }
            response.close();
        } catch (final IOException | JSONException e) {
            LogUtils.LOGE(TAG, "fetchUserTier Failed: " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * POSTs a Gson-serialised request holding a default context and a one-element list with
     * userId, then returns the first element of the "cbc:cbc_plus_id" array from a 200 reply.
     * Non-200 replies, an empty array or any IO or JSON failure return null.
     */
    public String fetchCbcPlusId(final String userId){
        try {
            final Gson gson = new Gson();
            final String appUserAgent = createAppStringForUserAgent();
            final CbcPlusIdRequestContext lsRequestDetails = new CbcPlusIdRequestContext();
            // List.of rejects null elements, so a null userId throws NullPointerException here,
            // which the catch below does not handle.
            final CbcPlusIdRequestBody postVal = new CbcPlusIdRequestBody(lsRequestDetails, List.of(userId));
            final String postValJsonString = gson.toJson(postVal);
            final RequestBody requestBody = RequestBody.create(postValJsonString, JSON);
            final String fetchCbcPlusIdUrl = MembershipEndpoints.INSTANCE.getFetchCbcPlusIdUrl();
            Request request = new Request.Builder()
                    .addHeader("User-agent", appUserAgent + " " + System.getProperty("http.agent"))
                    .url(fetchCbcPlusIdUrl)
                    .post(requestBody)
                    .build();
            final Response response = sClient.newCall(request).execute();

            LogUtils.LOGD(TAG, "fetchCbcPlusId Response: " + response + " With Post: " + postValJsonString);

            logAuthenticationResponse(response, fetchCbcPlusIdUrl);
            final ResponseBody responseBody = response.body();
            if (response.code() == STATUS_CODE_SUCCESS && responseBody != null) {
                final JSONObject cbcPlusIdResponse = new JSONObject(responseBody.string());
                final JSONArray cbcPlusIdArray = cbcPlusIdResponse.getJSONArray("cbc:cbc_plus_id");
                final String cbcPlusId = cbcPlusIdArray.getString(0);

                LogUtils.LOGD(TAG, "fetchCbcPlusId cbcPlusId: " + cbcPlusId);
                return cbcPlusId;
            }
            LogUtils.LOGE(TAG, "fetchCbcPlusId Response Code: " + response.code());
            response.close();

        } catch (final IOException | JSONException e) {
            LogUtils.LOGE(TAG, "fetchCbcPlusId Failed: " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Exchanges the token for a new access token via a form POST. A 200 reply returns
     * "access_token"; 905 or 906 with a body returns null; any other status, an IOException or a
     * JSONException returns the token passed in, e.g. a 500 reply leaves the caller with its old
     * token.
     */
    public String refreshUserToken(String token){
        final String appUserAgent = createAppStringForUserAgent();
        final RequestBody postValue = new FormBody.Builder()
                .add("token", token)
                .build();

        final String refreshUserTokenUrl = MembershipEndpoints.INSTANCE.getRefreshUserTokenUrl();
        Request request = new Request.Builder()
                .url(refreshUserTokenUrl)
                .addHeader("User-agent", appUserAgent + " " + System.getProperty("http.agent"))
                .addHeader("content-Type", "application/x-www-form-urlencoded")
                .post(postValue)
                .build();
        try {
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "refreshUserToken Response: " + response);
            logAuthenticationResponse(response, refreshUserTokenUrl);
            final ResponseBody responseBody = response.body();

            if (response.code() == STATUS_CODE_SUCCESS && responseBody != null) {
                final JSONObject newToken = new JSONObject(responseBody.string());
                final String accessToken = newToken.getString("access_token");
                LogUtils.LOGD(TAG, "refreshUserToken accessToken received");
                return accessToken;
            }

            // Invalid or expired tokens are dropped so the caller signs the user out
            if (responseBody != null &&
                    (response.code() == MEMBERSHIP_INVALID_TOKEN_CODE || response.code() == MEMBERSHIP_EXPIRED_TOKEN_CODE)) {
                token = null;
                LogUtils.LOGE(TAG, "refreshUserToken Response Code: " + response.code());
            }
            response.close();
        } catch (final IOException | JSONException e) {
            LogUtils.LOGE(TAG, "refreshUserToken Failed: " + e.getLocalizedMessage());
            e.printStackTrace();
            // Every call that can throw runs before token can be cleared, so failures hand back
            // the caller's original token.
            return token;
        }
        return token;
    }

    /**
     * Reports any status other than 200 to the log and to Firebase as a MEMBERSHIP event with text
     * such as "401: <url>". It reads only the code, leaving the body unread for the caller.
     */
    private void logAuthenticationResponse(final Response response, final String url) {
        final int statusCode = response.code();
        if (statusCode != STATUS_CODE_SUCCESS) {
            LogUtils.LOGE(TAG, "logResponse: " + statusCode + ": " + url);
            FirebaseEvents.INSTANCE.logEvent(FirebaseEvents.Event.MEMBERSHIP, TAG, statusCode + ": " + url);
        }
    }

    /**
     * Returns show ids recommended for the stored ESS user, or an empty list when there is no ESS
     * id, no body, a non-200 status, a missing "data" array or an IO or JSON failure; every return
     * path yields a non-null, mutable list.
     */
    public List<Integer> postForRecommendations() {
        try {
            final Gson gson = new Gson();
            final String appUserAgent = createAppStringForUserAgent();
            final String essUserID = AppSettings.getInstance().getESSID();
            final String postVal;
            if (essUserID == null) {
                LogUtils.LOGE(TAG, "postForRecommendations Failed: essUserID is null");
                return new ArrayList<>(0);
            } else {
                postVal = gson.toJson(new ESSRecommendationsRequest(essUserID, true));
            }

            final String urlString = AppSettings.getInstance().getBaseUrl() + "shows/recommended/listened";
            final RequestBody requestBody = RequestBody.create(JSON, postVal);
            Request request = new Request.Builder()
                    .addHeader("User-agent", appUserAgent + " " + System.getProperty("http.agent"))
                    .url(urlString)
                    .post(requestBody)
                    .build();
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "postForRecommendations Response: " + response + " With Post: " + postVal);
            final ResponseBody responseBody = response.body();
            List<Integer> ids;
            if (responseBody != null) {
                // The body is parsed before the status is checked, so a non-JSON error page throws
                // JSONException and ends in the empty list from the catch.
                final JSONObject jsonObject = new JSONObject(responseBody.string());

                if (response.code() == STATUS_CODE_SUCCESS) {
                    final JSONArray jsonArray = jsonObject.getJSONArray("data");
                    ids = new ArrayList<>(jsonArray.length());
                    // Each element must be an integer; one non-numeric entry throws JSONException
                    // and discards the ids collected so far.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ids.add(jsonArray.getInt(i));
                    }
                    LogUtils.LOGD(TAG, "postForRecommendations Ids Fetched: " + ids);
                } else {
                    return new ArrayList<>(0);
                }
            } else {
                return new ArrayList<>(0);
            }
            return ids;
        } catch (IOException | JSONException e) {
            LogUtils.LOGE(TAG, "postForRecommendations Failed: " + e.getLocalizedMessage());
        }

        return new ArrayList<>(0);
    }


    /**
     * Asynchronously posts a tracking payload to the SAS URL and stores the returned session,
     * timestamp and id in MediaTrackingManager. A null SAS URL throws NullPointerException from
     * requireNonNull, which is caught alongside IOException.
     */
    public void postToSAS(final String post) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                final String appUserAgent = createAppStringForUserAgent();
                RequestBody body = RequestBody.create(JSON, post);
                Request request = new Request.Builder()
                        .addHeader("User-agent", appUserAgent + " " + System.getProperty("http.agent"))
                        .url(Objects.requireNonNull(AppSettings.getInstance().getSASUrl()))
                        .post(body)
                        .build();
                final Response response = sClient.newCall(request).execute();
                LogUtils.LOGD(TAG, "postToSAS Response: " + response + " With Post: " + post);
                if (response.body() != null) {
                    try {
                        final JSONObject jObj = new JSONObject(response.body().string());
                        String sess = jObj.getString("session");
                        // Strip the two wrapping characters on each side of the session id
                        sess = sess.substring(2, sess.length() - 2);
                        LogUtils.LOGD(TAG, "postToSAS SessionId: " + sess + " Length: " + sess.length());
                        MediaTrackingManager.INSTANCE.setSASResponseValues(sess, jObj.getString("ts"), jObj.getString("id"));
                    } catch (JSONException e) {
                        LogUtils.LOGE(TAG, "postToSAS Failed: " + e.getLocalizedMessage());
                    }
                }

            } catch (IOException | NullPointerException e) {
                LogUtils.LOGE(TAG, "postToSAS Failed: " + e.getLocalizedMessage());
            }
            // Posted to the main thread after the request, whether it succeeded or ended in a
            // caught exception, so the playback manager is told SAS is done in both cases; skipped
            // when no media service or playback manager exists.
            AppExecutors.getInstance().mainThread().execute(() -> {
                if (CBCListenApplication.getMediaService() != null &&
                        CBCListenApplication.getMediaService().getPlaybackManager() != null) {
                    CBCListenApplication.getMediaService().getPlaybackManager().sasRetrieved();
                }
            });
        });
    }

    /**
     * Synchronously opens an app session: a Moshi adapter using Kotlin reflection serialises a
     * fixed MediaTrackingSASJson(true, false, null), and the reply's "id" and numeric "ts" become
     * a ListenAnalyticsSession. Returns null when there is no body, the JSON lacks those fields,
     * the request fails or the SAS URL is null.
     */
    public ListenAnalyticsSession postForAppSession() {
        final Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        final JsonAdapter<MediaTrackingSASJson> sasJsonAdapter = moshi.adapter(MediaTrackingSASJson.class);
        MediaTrackingSASJson post = new MediaTrackingSASJson(true, false, null);
        try {
            String appUserAgent = createAppStringForUserAgent();
            RequestBody body = RequestBody.create(JSON, sasJsonAdapter.toJson(post));
            Request request = new Request.Builder()
                    .addHeader("User-agent", appUserAgent + " " + System.getProperty("http.agent"))
                    .url(Objects.requireNonNull(AppSettings.getInstance().getSASUrl()))
                    .post(body)
                    .build();
            final Response response = sClient.newCall(request).execute();
            // Logs the post object's toString() output, not the JSON string that was actually
            // sent.
            LogUtils.LOGD(TAG, "postForAppSession Response: " + response + " With Post: " + post);
            if (response.body() != null) {
                try {
                    final JSONObject jObj = new JSONObject(response.body().string());
                    return new ListenAnalyticsSession(jObj.getString("id"), jObj.getLong("ts"));
                } catch (JSONException e) {
                    LogUtils.LOGE(TAG, "postForAppSession Failed: " + e.getLocalizedMessage());
                }
            }

        } catch (IOException | NullPointerException e) {
            LogUtils.LOGE(TAG, "postForAppSession Failed: " + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Routes a favourite or unfavourite signal to the matching endpoint builder by content type.
     * Any other ESSType value returns false without a request; a null essType throws
     * NullPointerException from the switch.
     */
    public boolean postForEss(final String post, final ESSType essType, final boolean favouriteRequest) {
        switch (essType) {
            case CLIP:
                return postForEssClip(post, favouriteRequest);
            case SHOW:
                return postForEssShow(post, favouriteRequest);
            case PLAYLIST:
                return postForEssPlaylist(post, favouriteRequest);
            default:
                return false;
        }
    }

    /**
     * Returns the raw response body for any status code, including errors, so callers must inspect
     * its content; only an IOException or a missing body gives null.
     */
    public String postForEssVerify(final String post, final String url) {
        try {
            final String appUserAgent = createAppStringForUserAgent();
            RequestBody body = RequestBody.create(JSON, post);
            Request request = new Request.Builder()
                    .addHeader("User-agent", appUserAgent + " " + System.getProperty("http.agent"))
                    .url(url)
                    .post(body)
                    .build();
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "postForEssVerify Response: " + response + " With Post: " + post);
            if (response.body() != null) {
                final String responseBody = response.body().string();
                LogUtils.LOGD(TAG, "postForEssVerify Response Data: " + responseBody);
                return responseBody;
            }
        } catch (IOException e) {
            LogUtils.LOGE(TAG, "postForEssVerify Failed: " + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Shared sender for the signal endpoints: true only when the reply is exactly 200, false for
     * any other status or an IOException.
     */
    private boolean postForEss(final String post, final String url) {
        boolean success = false;
        try {
            String appUserAgent = createAppStringForUserAgent();
            RequestBody body = RequestBody.create(JSON, post);
            Request request = new Request.Builder()
                    .addHeader("User-agent", appUserAgent + " " + System.getProperty("http.agent"))
                    .url(url)
                    .post(body)
                    .build();
            final Response response = sClient.newCall(request).execute();
            LogUtils.LOGD(TAG, "postForEss Response: " + response + " With Post: " + post);
            if (response.body() != null) {
                // The text is discarded; string() reads the body to the end and closes it,
                // releasing the connection before the status is checked.
                response.body().string();
                int statusCode = response.code();
                LogUtils.LOGD(TAG, "postForEss statusCode: " + statusCode);
                if (statusCode > 0) {
                    if (statusCode == STATUS_CODE_SUCCESS) {
                        success = true;
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.LOGE(TAG, "postForEss Failed: " + e.getLocalizedMessage());
        }
        return success;
    }

    /**
     * Clips use bookmark and unbookmark paths, while shows and playlists below use favourite and
     * unfavourite; e.g. favouriting a clip posts to base URL + "signal/bookmark/clip". The logged
     * listen/api/v1 path is fixed text, not the URL actually used.
     */
    private boolean postForEssClip(final String post, final boolean favouriteRequest) {
        final String urlString;
        if (favouriteRequest) {
            LogUtils.LOGD(TAG, "postForEssClip FAVOURITE: listen/api/v1/signal/bookmark/clip");
            urlString = AppSettings.getInstance().getBaseUrl() + "signal/bookmark/clip";
        } else {
            LogUtils.LOGD(TAG, "postForEssClip UNFAVOURITE: listen/api/v1/signal/unbookmark/clip");
            urlString = AppSettings.getInstance().getBaseUrl() + "signal/unbookmark/clip";
        }
        return postForEss(post, urlString);
    }

    /**
     * Favouriting a show posts to base URL + "signal/favourite/show", unfavouriting to base URL +
     * "signal/unfavourite/show".
     */
    private boolean postForEssShow(final String post, final boolean favouriteRequest) {
        final String urlString;
        if (favouriteRequest) {
            LogUtils.LOGD(TAG, "postForEssShow FAVOURITE: listen/api/v1/signal/favourite/show");
            urlString = AppSettings.getInstance().getBaseUrl() + "signal/favourite/show";
        } else {
            LogUtils.LOGD(TAG, "postForEssShow UNFAVOURITE: listen/api/v1/signal/unfavourite/show");
            urlString = AppSettings.getInstance().getBaseUrl() + "signal/unfavourite/show";
        }
        return postForEss(post, urlString);
    }

    /**
     * Playlists use the "musicplaylist" path segment, e.g. base URL +
     * "signal/unfavourite/musicplaylist" when favouriteRequest is false.
     */
    private boolean postForEssPlaylist(final String post, final boolean favouriteRequest) {
        final String urlString;
        if (favouriteRequest) {
            LogUtils.LOGD(TAG, "postForEssPlaylist FAVOURITE: listen/api/v1/signal/favourite/musicplaylist");
            urlString = AppSettings.getInstance().getBaseUrl() + "signal/favourite/musicplaylist";
        } else {
            LogUtils.LOGD(TAG, "postForEssPlaylist UNFAVOURITE: listen/api/v1/signal/unfavourite/musicplaylist");
            urlString = AppSettings.getInstance().getBaseUrl() + "signal/unfavourite/musicplaylist";
        }
        return postForEss(post, urlString);
    }

    /**
     * True only when there is an active network and the older NetworkInfo API reports it
     * connected; with no active network it returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * True only when the active network's capabilities include the Wi-Fi transport; it does not
     * check whether that network actually reaches the internet.
     */
    public boolean checkWifiOnAndConnected(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities != null) {
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        return false;
    }
}
