/*
 * Static entry point that keeps process-wide SDK state in public fields and forwards ad and
 * consent calls to a core object once one exists. init stores the context, channel, launcher
 * activity, app id and user id, then sets up storage, settings, registry and tracking. start later
 * builds the core from a package name and notifies the listener. Until start succeeds, getAd
 * returns null, applyConsent returns false, initSdk does nothing, and showAd falls back to loading
 * an AdImpl directly.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.shear.AdHolder;
import com.shear.AdImpl;
import com.shear.AdLoadCallback;
import com.shear.Config;
import com.shear.SdkCore;
import com.shear.SdkFactory;
import com.shear.Registry;
import com.shear.Settings;
import com.shear.Storage;
import com.shear.Tracker;
import com.shear.UserTracker;
import com.shear.Warmup;

/**
 * SDK 对外的总入口
 */
public class AdSdk {
    /**
     * Stays null until start succeeds; every delegating method checks it first.
     */
    public static SdkCore sdk;
    public static String userId;
    public static Context context;
    public static String apiKey, token;
    public static String channel;
    public static Class<? extends Activity> mainActivity;
    public static int appId;
    public static boolean debugMode;
    public static InitListener initListener;
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void warmUp() {
        Warmup.start();
    }

    public static Context getContext() {
        return context;
    }

    public static AdHolder getAd(int index) {
        return sdk != null ? sdk.getIAS(index) : null;
    }

    public static AdHolder showAd(int index, Activity activity, int maxCount, AdLoadCallback callback) {
        // Without a core, the ad is loaded directly from the given activity; activity and maxCount
        // are used only on this path.
        return sdk != null ? sdk.lA(index, callback) : createAd(activity, maxCount, callback);
    }

    public static AdHolder createAd(Context context, int maxCount, AdLoadCallback callback) {
        // A null context yields null rather than an unloaded ad object.
        if (context == null) return null;
        AdImpl ad = new AdImpl();
        ad.load(context, maxCount, callback);
        return ad;
    }

    public static void init(Context c, String ch, Class<? extends Activity> cls, int id, String user) {
        context = c;
        apiKey = "YOUR_API_KEY";
        token = "YOUR_TOKEN";
        Storage.init();
        channel = ch;
        mainActivity = cls;
        appId = id;
        userId = user;
        Settings.init();
        Registry.getInstance().register(context);
        UserTracker.init(context);
        Tracker.init();
    }

    /**
     * Synchronized, so concurrent callers build the core only while none is set. The listener
     * fires only on that creation, while registry registration runs on every call.
     */
    public static synchronized void start(String pkg) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (sdk == null) {
            sdk = SdkFactory.getInstance().create(pkg);
            if (initListener != null) initListener.onInit();
        }
        Registry.getInstance().register();
    }

    public static void setConfig(String baseUrl, String secretKey) {
        Config.baseUrl = baseUrl;
        Config.appKey = secretKey;
    }

    public static void setInitListener(InitListener listener) {
        initListener = listener;
    }

    /**
     * The result tells whether the consent choice reached the core.
     */
    public static boolean applyConsent(Activity activity, boolean agree) {
        if (sdk != null) {
            sdk.cop(activity, agree);
            return true;
        }
        return false;
    }

    public static void initSdk() {
        if (sdk != null) sdk.initS();
    }

    public static SdkCore getSdk() {
        return sdk;
    }

    public static void setUserId(String id) {
        UserTracker.setUserId(id);
    }

    public interface InitListener {
        void onInit();
    }
}
