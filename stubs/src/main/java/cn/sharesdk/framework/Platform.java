/*
 * Stand-in for a ShareSDK third-party sign-in platform. showUser "authorises" at once with the
 * account that the system properties sharesdk.NAME.id, sharesdk.NAME.name and sharesdk.NAME.icon
 * name (defaults below) and reports onComplete on the main thread; no sign-in service is contacted.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        db.set(System.getProperty("sharesdk." + name + ".id", name.toLowerCase() + "-10001"),
                System.getProperty("sharesdk." + name + ".name", name + "用户"),
                System.getProperty("sharesdk." + name + ".icon", ""));
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
                }
            });
        }
    }

    public void removeAccount() {
        db.set(null, null, null);
    }

}
