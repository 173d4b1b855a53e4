package config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application. It opens the two preference files util.CustomerSpUtils reads and writes: user
 * fields in preUserInfo, UI state in preAppInfo.
 */
public class AppContext extends Application {

    public static SharedPreferences preUserInfo;
    public static SharedPreferences preAppInfo;
    public static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preUserInfo = getSharedPreferences("preUserInfo", Context.MODE_PRIVATE);
        preAppInfo = getSharedPreferences("preAppInfo", Context.MODE_PRIVATE);
    }
}
