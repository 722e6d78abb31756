package com.zaldanor.base.viewmodel;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.lifecycle.MutableLiveData;

import com.zaldanor.android.core.app.AppContext;
import com.zaldanor.android.core.route.billing.GetSkuTrialDaysRequest;
import com.zaldanor.android.core.utils.data.PersistData;
import com.zaldanor.android.ui.base.LocaleManager;
import com.zaldanor.base.routers.UserChangedRequest;
import com.zaldanor.base.storage.PersistKey;
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode;
import com.zaldanor.component.generatedAPI.kotlinAPI.recognize.Location;
import com.zaldanor.component.generatedAPI.kotlinAPI.user.ClientConfig;
import com.zaldanor.component.generatedAPI.kotlinAPI.user.DeviceDetailInfo;
import com.zaldanor.component.generatedAPI.kotlinAPI.user.DeviceInfo;
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo;
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User;
import com.zaldanor.component.generatedAPI.kotlinAPI.user.UserAdditionalData;
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo;
import com.zaldanor.network.ApiServer;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The session of the process: the signed-in user and its token, the VIP card the server gave, the
 * login used, the server's client config, and the language, country and device sent with the
 * messages. One instance per process; user and card are also LiveData for the screens. Everything is
 * kept in PersistData and read back by init() when the application starts, before any message goes
 * out.
 *
 * Java, so that Kotlin callers may use both instance and getInstance(), and both the property and
 * the getter forms of the members.
 */
public class AppViewModel {

    /** Where the device id is kept; a deleted account gets a new one (ManagerFragment). */
    private static final String KEY_DEVICE_ID = "device_id";

    public static final AppViewModel instance = new AppViewModel();

    /** The signed-in user's id, 0 when nobody is signed in. Follows the user LiveData. */
    public static volatile long userId = 0L;

    /** Screen size in pixels, set by init(). */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    /** The build's DEBUG flag, set by init(). */
    public static boolean isDebugMode = false;

    private final MutableLiveData<User> user = new MutableLiveData<>();
    private final MutableLiveData<VipInfo> vipInfo = new MutableLiveData<>();

    /* The latest values, readable at once from any thread (LiveData posts them later off main). */
    private volatile User currentUser;
    private volatile VipInfo currentVipInfo;
    private volatile LoginInfo loginInfo;
    private volatile UserAdditionalData userAdditionalData;
    private volatile ClientConfig clientConfig;
    private volatile Location location;

    /** The size pictures are scaled to before they are uploaded for recognition. */
    private int uploadWidth = 800;
    private int uploadHeight = 800;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppViewModel() {
    }

    public static AppViewModel getInstance() {
        return instance;
    }

    /**
     * Reads the saved session back: user, token (into ApiServer.accessToken), VIP card, login info
     * and client config. Called by the application once AppContext is set up.
     */
    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        isDebugMode = AppContext.INSTANCE.isDebugMode();

        String token = PersistData.INSTANCE.get(PersistKey.KEY_ACCESS_TOKEN, "");
        ApiServer.setAccessToken(TextUtils.isEmpty(token) ? null : token);
        User savedUser = read(PersistKey.KEY_USER, User.class);
        currentUser = savedUser;
        userId = savedUser != null ? savedUser.getUserId() : 0L;
        setLiveValue(user, savedUser);
        VipInfo savedVipInfo = read(PersistKey.KEY_VIP_INFO, VipInfo.class);
        currentVipInfo = savedVipInfo;
        setLiveValue(vipInfo, savedVipInfo);
        loginInfo = read(PersistKey.KEY_LOGIN_INFO, LoginInfo.class);
        userAdditionalData = read(PersistKey.KEY_USER_ADDITIONAL_DATA, UserAdditionalData.class);
        clientConfig = read(PersistKey.KEY_CLIENT_CONFIG, ClientConfig.class);
    }

    private static <T> T read(String key, Class<T> type) {
        Object value = PersistData.INSTANCE.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    private <T> void setLiveValue(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    // ---- VIP ----

    /** Whether the signed-in user's VIP card (from the server) says VIP. */
    public static boolean isVip() {
        VipInfo info = instance.currentVipInfo;
        return info != null && info.isVip();
    }

    /**
     * Whether the user is VIP within the free trial of the sku on the card: the trial length of that
     * sku (billing's answer) has not yet passed since the card's start.
     */
    public static boolean isTrial() {
        VipInfo info = instance.currentVipInfo;
        if (info == null || !info.isVip() || info.getSku() == null || info.getStartAt() == null) {
            return false;
        }
        Integer trialDays = new GetSkuTrialDaysRequest(info.getSku()).toResult();
        if (trialDays == null || trialDays <= 0) {
            return false;
        }
        long trialEnd = info.getStartAt().getTime() + TimeUnit.DAYS.toMillis(trialDays);
        return System.currentTimeMillis() < trialEnd;
    }

    /** Whether the user has had a membership, now or before (the card names a sku or a start). */
    public boolean isVipInHistory() {
        VipInfo info = currentVipInfo;
        return info != null && (info.isVip() || info.getSku() != null || info.getStartAt() != null);
    }

    public MutableLiveData<VipInfo> getVipInfo() {
        return vipInfo;
    }

    /** Keeps the card the server gave for the signed-in user; null drops it. */
    public void updateUserVipInfo(VipInfo info) {
        currentVipInfo = info;
        PersistData.INSTANCE.set(PersistKey.KEY_VIP_INFO, info);
        setLiveValue(vipInfo, info);
    }

    // ---- user and session ----

    public static long getUserId() {
        return userId;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    /** A guest is a user the app created without a login; nobody signed in counts as a guest. */
    public boolean isUserGuest() {
        User current = currentUser;
        return current == null || current.getGuestUser();
    }

    /** When the user was created, in milliseconds; now when nobody is signed in. */
    public long userCreateTime() {
        User current = currentUser;
        if (current != null) {
            try {
                return current.getCreatedAt().getTime();
            } catch (RuntimeException e) {
                // createdAt not set
            }
        }
        return new Date().getTime();
    }

    public UserAdditionalData getUserAdditionalData() {
        return userAdditionalData;
    }

    /**
     * Keeps the user and session token a login (or initialise) returned: the token goes to
     * ApiServer for the following messages, and all three are saved. A change of user drops the
     * old user's VIP card and is announced with UserChangedRequest.
     */
    public void updateUserAndToken(User newUser, String accessToken, UserAdditionalData additionalData) {
        ApiServer.setAccessToken(accessToken);
        PersistData.INSTANCE.set(PersistKey.KEY_ACCESS_TOKEN, accessToken);
        userAdditionalData = additionalData;
        PersistData.INSTANCE.set(PersistKey.KEY_USER_ADDITIONAL_DATA, additionalData);
        setUser(newUser);
    }

    private void setUser(User newUser) {
        User old = currentUser;
        currentUser = newUser;
        userId = newUser != null ? newUser.getUserId() : 0L;
        PersistData.INSTANCE.set(PersistKey.KEY_USER, newUser);
        setLiveValue(user, newUser);
        VipInfo card = currentVipInfo;
        if (card != null && (newUser == null || card.getUserId() != newUser.getUserId())) {
            updateUserVipInfo(null);
        }
        Long oldId = old != null ? old.getUserId() : null;
        Long newId = newUser != null ? newUser.getUserId() : null;
        if (oldId == null ? newId != null : !oldId.equals(newId)) {
            UserChangedRequest request = new UserChangedRequest(oldId, newId);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                request.post();
            } else {
                mainHandler.post(request::post);
            }
        }
    }

    /** The login the user signed in with (type and key); empty when none is saved. */
    public LoginInfo getLoginInfo() {
        LoginInfo info = loginInfo;
        return info != null ? info : new LoginInfo();
    }

    public void updateLoginInfo(LoginInfo info) {
        loginInfo = info;
        PersistData.INSTANCE.set(PersistKey.KEY_LOGIN_INFO, info);
    }

    /** Ends the session: the token is no longer sent and is forgotten. */
    public void clearSession() {
        ApiServer.setAccessToken(null);
        PersistData.INSTANCE.remove(PersistKey.KEY_ACCESS_TOKEN);
    }

    /** Forgets the user, its VIP card, its login and its additional data. */
    public void removeUserInformation() {
        loginInfo = null;
        PersistData.INSTANCE.remove(PersistKey.KEY_LOGIN_INFO);
        userAdditionalData = null;
        PersistData.INSTANCE.remove(PersistKey.KEY_USER_ADDITIONAL_DATA);
        updateUserVipInfo(null);
        setUser(null);
    }

    // ---- config ----

    /** The server's client config (GetConfigMessage); null until one has been loaded. */
    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public void updateClientConfig(ClientConfig config) {
        clientConfig = config;
        PersistData.INSTANCE.set(PersistKey.KEY_CLIENT_CONFIG, config);
    }

    /** The free key/value part of the client config; empty until a config has been loaded. */
    public Map<String, Object> getOtherConfig() {
        ClientConfig config = clientConfig;
        Map<String, Object> other = config != null ? config.getOtherConfig() : null;
        return other != null ? other : Collections.emptyMap();
    }

    // ---- language, country, device ----

    /** The language of the texts asked from the server: the app's language, English when unsupported. */
    public LanguageCode getLanguageCode() {
        Locale locale = LocaleManager.getInstance().getLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String code;
        if ("en".equals(language) && "GB".equals(country)) {
            code = "en_GB";
        } else if ("zh".equals(language)) {
            code = "TW".equals(country) || "HK".equals(country) || "Hant".equals(locale.getScript()) ? "zh_TW" : "";
        } else if ("id".equals(language)) {
            code = "in";
        } else {
            code = language;
        }
        for (LanguageCode value : LanguageCode.values()) {
            if (value.getValue().equals(code)) {
                return value;
            }
        }
        return LanguageCode.English;
    }

    /** The country of the app's locale, else the device's. */
    public String getCountryCode() {
        String country = LocaleManager.getInstance().getLocale().getCountry();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country;
    }

    /** This device as sent with login and initialise; a new object on each call. */
    public DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.setDeviceId(getDeviceId());
        info.setDeviceType(0);
        info.setDeviceModel(Build.MODEL != null ? Build.MODEL : "");
        info.setOsVersion(Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "");
        info.setAppVersion(AppContext.INSTANCE.getVersionName());
        info.setTimeZone(TimeZone.getDefault().getID());
        return info;
    }

    public DeviceDetailInfo getDeviceDetailInfo() {
        DeviceDetailInfo info = new DeviceDetailInfo();
        info.setManufacturer(Build.MANUFACTURER);
        info.setBrand(Build.BRAND);
        info.setScreenWidth(SCREEN_WIDTH);
        info.setScreenHeight(SCREEN_HEIGHT);
        return info;
    }

    private static String getDeviceId() {
        String id = PersistData.INSTANCE.get(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PersistData.INSTANCE.set(KEY_DEVICE_ID, id);
        }
        return id;
    }

    // ---- recognition (legacy) ----

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public int getUploadWidth() {
        return uploadWidth;
    }

    public int getUploadHeight() {
        return uploadHeight;
    }

    /** How many pictures the user has recognised on the device. */
    public int getRecognizeOwnCount() {
        return PersistData.INSTANCE.get(PersistKey.KEY_LOCAL_RECOGNIZE_OWN_COUNT, 0);
    }
}
