/*
 * Loads the game-center layout, partial layout pages and game details from three JSON POST
 * endpoints, caches layouts per scene on disk and reports results through the three callback
 * interfaces. Every request body carries common parameters and an order version held in a static
 * field backed by preferences, which successful responses update through saveOrderVersion. Layout
 * responses from the network or the per-scene cache go through handleLayoutResponse, which hands
 * payload and game data to PayloadStore and GameDataStore; for the scene "main" any layout failure
 * falls back to a layout bundled as an asset.
 */
package com.cmcm.cmgame.cube;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.PayloadStore;
import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.gamedata.AssetLoader;
import com.cmcm.cmgame.gamedata.GameDataStore;
import com.cmcm.cmgame.gamedata.LayoutViews;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.cmcm.cmgame.gamedata.response.GetGameInfoRes;
import com.cmcm.cmgame.gamedata.response.GetLayoutRes;
import com.cmcm.cmgame.api.ApiHost;
import com.cmcm.cmgame.api.params.CommonParams;
import com.cmcm.cmgame.utils.CacheDirs;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.NetConstants;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CubeModel {
    private static final String layoutConfigUrl = ApiHost.baseUrl + "/operate/layout/config";
    private static final String layoutGamesUrl = ApiHost.baseUrl + "/operate/layout/games";
    private static final String layoutPartUrl = ApiHost.baseUrl + "/operate/layout/config/part";
    /**
     * 0 means not yet loaded; getOrderVersion then reads preferences, and keeps rereading them
     * while the stored value is also 0.
     */
    private static int orderVersion = 0;

    /**
     * localData is true for results taken from the scene cache or the bundled default, false for a
     * fresh network response.
     */
    public interface LayoutCallback {
        void onSuccess(List<CubeLayoutInfo> layoutInfoList, boolean localData);

        void onFailure(Throwable t);
    }

    public interface GameInfoCallback {
        void onSuccess(List<GameInfo> gameInfoList);

        void onFailure();
    }

    public interface LayoutPartCallback {
        void onSuccess(List<CubeLayoutInfo> layoutInfoList);
        void onFailure(Throwable t);
    }

    /**
     * With the "force_local" preference set only the cache is used and nothing is requested; an
     * empty cache goes through handleLayoutError, so "main" still gets the bundled default.
     */
    public static void loadLayout(String sceneId, LayoutCallback callback) {
        if (PreferencesUtils.getBoolean("force_local", false)) {
            handleLayoutResponse(sceneId, readLayoutCache(sceneId), callback, true);
        } else {
            requestLayout(sceneId, callback, false);
        }
    }

    /**
     * With useCache the cached or default layout is delivered first and the network request still
     * follows, so the callback can receive onSuccess twice, first with localData true.
     */
    public static void requestLayout(String sceneId, LayoutCallback callback, boolean useCache) {
        if (useCache) {
            String localContent = readLayoutCache(sceneId);
            if (TextUtils.isEmpty(localContent)) {
                // An empty cache on other scenes delivers nothing here and waits for the network
                // result.
                if ("main".equals(sceneId)) {
                    loadDefaultLayout(callback);
                }
            } else {
                handleLayoutResponse(sceneId, localContent, callback, true);
            }
        }

        String layoutParams = buildLayoutParams(sceneId);
        RequestBody body = RequestBody.create(NetConstants.JSON, layoutParams);
        Headers headers = NetConstants.headers(layoutParams);

        NetConstants.post(layoutConfigUrl, headers, body, new NetConstants.Callback() {
            @Override
            public void onSuccess(String responseBodyValue) {
                handleLayoutResponse(sceneId, responseBodyValue, callback, false);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A network failure for "main" delivers the bundled default even if a cached
                // layout was already delivered above.
                handleLayoutError(sceneId, callback, throwable);
                Logger.e("gamesdk_GameData", "onRequestLayoutDataFailed", throwable);
            }
        });
    }

    @Nullable
    private static String readLayoutCache(String sceneId) {
        return FileUtils.readText(layoutCacheFile(sceneId));
    }

    private static void writeLayoutCache(String sceneId, String value) {
        FileUtils.writeText(layoutCacheFile(sceneId), value);
    }

    /**
     * Returns "" when the cache directory cannot be created; otherwise, for scene "main", the path
     * ends in "layout_main.cache".
     */
    private static String layoutCacheFile(String sceneId) {
        File dir = FileUtils.createDir(CacheDirs.getLayoutCacheDir());
        if (dir == null) {
            return "";
        }

        String fileName = String.format("layout_%s.cache", sceneId);
        return PathUtils.addSeparator(dir.getPath()) + fileName;
    }

    /**
     * Body has the common parameters, a views array with one {"view": name} entry per name in
     * LayoutViews.views, the scene id and the order version; a JSONException is only logged and
     * whatever was built so far is sent.
     */
    private static String buildLayoutParams(String sceneId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("common", new CommonParams().build());

            JSONArray viewArray = new JSONArray();

            for (String view : LayoutViews.views) {
                JSONObject viewObject = new JSONObject();
                viewObject.put("view", view);
                viewArray.put(viewObject);
            }

            jsonObject.put("views", viewArray);
            jsonObject.put("scene_id", sceneId);
            jsonObject.put("order_version", getOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "getRequestLayoutParams ", e);
        }

        return jsonObject.toString();
    }

    public static void requestPartLayout(String sceneId,
                                         String view,
                                         String id,
                                         GameCardDescInfo cursorInfo,
                                         LayoutPartCallback callback) {
        // cursorInfo must be non-null; a missing action sends an empty rule.
        String cursor = cursorInfo.getCursor();
        GameCardDescInfo.ActionInfo actionInfo = cursorInfo.getAction();
        String rule = actionInfo != null ? actionInfo.getRule() : "";
        String partParams = buildPartParams(sceneId, view, id, cursor, rule);
        RequestBody body = RequestBody.create(NetConstants.JSON, partParams);
        Headers headers = NetConstants.headers(partParams);

        NetConstants.post(layoutPartUrl, headers, body, new NetConstants.Callback() {
            @Override
            public void onSuccess(String responseBodyValue) {
                handlePartResponse(responseBodyValue, callback);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (null != callback) { callback.onFailure(throwable); }
                Logger.e("gamesdk_GameData", "requestLayoutPartData", throwable);
            }
        });
    }

    private static void handlePartResponse(String responseBody, LayoutPartCallback callback) {
        // With no callback the response is not parsed at all, so its order version is not saved.
        if (null == callback) { return; }

        // Checks run in order: empty body, unsuccessful or unparsable response, empty layout list;
        // each ends in onFailure with its own message.
        if (TextUtils.isEmpty(responseBody)) {
            callback.onFailure(new RuntimeException("Response was empty."));
            return;
        }

        try {
            GetLayoutRes response = new Gson().fromJson(responseBody, GetLayoutRes.class);
            if (response == null || response.isNotSuccessful()) {
                callback.onFailure(new RuntimeException("The request was failed."));
                return;
            }

            List<CubeLayoutInfo> layoutInfoList = response.getLayout();
            if (CollectionUtils.isEmpty(layoutInfoList)) {
                callback.onFailure(new RuntimeException("The data was invalid."));
                return;
            }

            // The order version is saved only after a successful, non-empty result; an exception
            // thrown inside onSuccess lands in the catch and also triggers onFailure.
            callback.onSuccess(layoutInfoList);
            saveOrderVersion(response.getOrderVersion());
        } catch (Exception e) {
            callback.onFailure(e);
            Logger.e("CubeModel", "onRequestLayoutDataSuccess", e);
        }
    }

    /**
     * Sends a single view entry with its id and an "extend" object holding rule and cursor, plus
     * scene id and order version.
     */
    private static String buildPartParams(String sceneId, String view, String id, String cursor, String rule) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("common", new CommonParams().build());

            JSONArray viewArray = new JSONArray();

            JSONObject viewObject = new JSONObject();
            viewObject.put("view", view);
            viewObject.put("id", id);

            JSONObject extendObject = new JSONObject();
            extendObject.put("rule", rule);
            extendObject.put("cursor", cursor);
            viewObject.put("extend", extendObject);

            viewArray.put(viewObject);
            jsonObject.put("views", viewArray);
            jsonObject.put("scene_id", sceneId);
            jsonObject.put("order_version", getOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "requestPartLayout ", e);
        }

        return jsonObject.toString();
    }

    public static void requestGameInfo(List<String> gameIds, GameInfoCallback callback) {
        // gameIds must be non-null because buildGameInfoParams iterates it.
        String gameInfoParams = buildGameInfoParams(gameIds);
        RequestBody body = RequestBody.create(NetConstants.JSON, gameInfoParams);
        Headers headers = NetConstants.headers(gameInfoParams);

        NetConstants.post(layoutGamesUrl, headers, body, new NetConstants.Callback() {
            @Override
            public void onSuccess(String responseBodyValue) {
                handleGameInfoResponse(responseBodyValue, callback);
            }

            @Override
            public void onFailure(Throwable throwable) {
                handleGameInfoError(throwable, callback);
            }
        });
    }

    private static String buildGameInfoParams(List<String> gameIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("common", new CommonParams().build());

            JSONArray gameIDArray = new JSONArray();
            // Each id is added as a plain string to "game_ids", in the order given.
            for (String gameID : gameIds) {
                gameIDArray.put(gameID);
            }
            jsonObject.put("game_ids", gameIDArray);
            jsonObject.put("order_version", getOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "getRequestGameInfoParams ", e);
        }

        return jsonObject.toString();
    }

    /**
     * A null or unsuccessful response and an empty data list both report failure without touching
     * the order version or GameDataStore.
     */
    private static void handleGameInfoResponse(String response, GameInfoCallback callback) {
        try {
            GetGameInfoRes gameInfoRes = new Gson().fromJson(response, GetGameInfoRes.class);
            if (gameInfoRes == null || gameInfoRes.isNotSuccessful()) {
                notifyGameInfoFailure(callback);
                return;
            }

            List<GameInfoWrapper> responseData = gameInfoRes.getData();
            if (CollectionUtils.isEmpty(responseData)) {
                notifyGameInfoFailure(callback);
                return;
            }

            // Steps run in order: callback, order version, then the wrappers are stored; an
            // exception in any step, including inside onSuccess, reports onFailure, possibly after
            // onSuccess already ran.
            notifyGameInfoSuccess(callback, extractGameInfos(responseData));
            saveOrderVersion(gameInfoRes.getOrderVersion());
            GameDataStore.save(responseData);
        } catch (Exception e) {
            notifyGameInfoFailure(callback);

            Logger.e("CubeModel", "onRequestGameInfoSuccess", e);
        }
    }

    private static void notifyGameInfoSuccess(GameInfoCallback callback, List<GameInfo> gameInfoList) {
        if (callback != null) {
            callback.onSuccess(gameInfoList);
        }
    }

    private static void notifyGameInfoFailure(GameInfoCallback callback) {
        if (callback != null) { callback.onFailure(); }
    }

    /**
     * Wrappers without info are skipped, so the list can be empty even when responseData is not;
     * the callback gets clone() of each info while GameDataStore receives the wrappers themselves.
     */
    private static List<GameInfo> extractGameInfos(List<GameInfoWrapper> responseData) {
        List<GameInfo> gameInfoList = new ArrayList<>(responseData.size());
        for (GameInfoWrapper gameInfoData : responseData) {
            GameInfo gameInfo = gameInfoData.getInfo();
            if (gameInfo != null) {
                gameInfoList.add(gameInfo.clone());
            }
        }

        return gameInfoList;
    }

    private static void handleGameInfoError(Throwable throwable, GameInfoCallback callback) {
        notifyGameInfoFailure(callback);
        Logger.e("gamesdk_GameData", "onRequestGameInfoFailed", throwable);
    }

    /**
     * Used for network responses, cached text and nothing else; every rejection goes through
     * handleLayoutError so "main" still ends with the bundled default.
     */
    private static void handleLayoutResponse(String sceneId,
                                             String responseBody,
                                             LayoutCallback callback,
                                             boolean localData) {
        if (TextUtils.isEmpty(responseBody)) {
            handleLayoutError(sceneId, callback, new RuntimeException("Response was empty."));
            return;
        }

        try {
            GetLayoutRes response = new Gson().fromJson(responseBody, GetLayoutRes.class);
            if (response == null || response.isNotSuccessful()) {
                handleLayoutError(sceneId, callback, new RuntimeException("The request was failed."));
                return;
            }

            List<CubeLayoutInfo> layoutInfoList = response.getLayout();
            if (CollectionUtils.isEmpty(layoutInfoList)) {
                handleLayoutError(sceneId, callback, new RuntimeException("The data was invalid."));
                return;
            }

            // Without a respCommon block neither the payload nor the order version is updated.
            if (response.getRespCommon() != null) {
                String payload = response.getRespCommon().getPayload();
                PreferencesUtils.putString("sp_layout_payload", payload);
                PayloadStore.save(payload);
                saveOrderVersion(response.getOrderVersion());
            }

            // Game data is stored before the callback runs, so a listener can already read it.
            GameDataStore.save(response.getData());
            notifyLayoutSuccess(callback, layoutInfoList, localData);
            // Only network responses are cached, and the raw body is written, so a later cache
            // read passes through the same parsing and checks.
            if (!localData) {
                writeLayoutCache(sceneId, responseBody);
            }
        } catch (Exception e) {
            Logger.e("CubeModel", "onRequestLayoutDataSuccess", e);

            handleLayoutError(sceneId, callback, e);
        }
    }

    private static void notifyLayoutSuccess(LayoutCallback callback, List<CubeLayoutInfo> infoList, boolean localData) {
        if (callback != null) {
            callback.onSuccess(infoList, localData);
        }
    }

    private static void notifyLayoutFailure(LayoutCallback callback, Throwable throwable) {
        if (callback != null) { callback.onFailure(throwable); }
    }

    /**
     * Only the scene "main" has a fallback; for any other scene the original throwable reaches the
     * callback, while a failing default reports its own exception instead.
     */
    private static void handleLayoutError(String sceneId, LayoutCallback callback, Throwable throwable) {
        if ("main".equals(sceneId)) {
            loadDefaultLayout(callback);
        } else {
            notifyLayoutFailure(callback, throwable);
        }
    }

    /**
     * Needs both a non-empty layout and non-empty game data in the asset; it reports localData
     * true and, unlike handleLayoutResponse, stores game data after the callback and leaves
     * payload and order version alone.
     */
    private static void loadDefaultLayout(LayoutCallback callback) {
        Log.d("CubeModel", "useDefaultLayoutData: ");
        GetLayoutRes getLayoutRes =
                AssetLoader.load("cmgamesdk_layout_main.json", GetLayoutRes.class);
        if (getLayoutRes == null) {
            Log.d("CubeModel", "useDefaultLayoutData: fail");
            notifyLayoutFailure(callback, new RuntimeException("Get default data failed."));
            return;
        }

        List<CubeLayoutInfo> layoutInfoList = getLayoutRes.getLayout();
        List<GameInfoWrapper> gameInfoList = getLayoutRes.getData();
        if (CollectionUtils.isNotEmpty(layoutInfoList)
                && CollectionUtils.isNotEmpty(gameInfoList)) {
            Log.d("CubeModel", "useDefaultLayoutData: " + layoutInfoList.size());
            notifyLayoutSuccess(callback, layoutInfoList, true);
            GameDataStore.save(gameInfoList);
        } else {
            Log.d("CubeModel", "useDefaultLayoutData layoutInfoList=" +
                    CollectionUtils.isNotEmpty(layoutInfoList) +" " +
                    CollectionUtils.isNotEmpty(gameInfoList));
            notifyLayoutFailure(callback, new RuntimeException("Default data is invalid."));
        }
    }

    /**
     * Writes preferences only on change; e.g. a response carrying 5 while 5 is cached causes no
     * write.
     */
    private static void saveOrderVersion(int newOrderVersion) {
        if (orderVersion != newOrderVersion) {
            orderVersion = newOrderVersion;
            PreferencesUtils.putInt("sp_sdk_cube_order_version", orderVersion);
        }
    }

    private static int getOrderVersion() {
        // A positive cached value is returned directly; otherwise preferences are read, and 0 is
        // returned if nothing was stored.
        if (orderVersion > 0) { return orderVersion; }

        orderVersion = PreferencesUtils.getInt("sp_sdk_cube_order_version", 0);
        return orderVersion;
    }
}
