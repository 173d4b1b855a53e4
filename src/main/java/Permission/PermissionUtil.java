/*
 * Static helpers that check and request runtime permissions, treating devices below API 23 (M) as
 * already granted: checks pass and requests are skipped.
 */
package Permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionUtil {
    /**
     * 检查是否授予权限
     * <p>
     * Context 上下文
     * permission  权限
     */
    public static boolean hasPermission(Context context,
            String permission) {
        // The short-circuit means checkSelfPermission is only reached from API 23 up, the level
        // that added it to Context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context
                .checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 nothing is requested, so no result callback will follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
    /**  筛选未授予的权限，即还没授权的权限
     *
     * Context 上下文
     *  permissions  权限数组
     * @return 没授权的权限数组
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> deniedPermissionList = new ArrayList<>();

            for (String permisson : permissions) {
                //筛选出还没授权的权限
                if (context.checkSelfPermission(permisson) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permisson);
                }
            }
            // Example: {CAMERA, LOCATION} with CAMERA granted yields {LOCATION}. A list with
            // nothing denied returns null rather than an empty array, so callers must check for
            // null.
            if (deniedPermissionList.size() > 0) {
                //转数组
                return deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
            }
        }

        return null;

    }

}
