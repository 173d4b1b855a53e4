/*
 * Runs a runtime-permission request for an Activity, with a PermissionInterface supplying the
 * permission list, the request code and the success and failure callbacks. requestPermissions asks
 * PermissionUtil which permissions are still missing, then either starts the system request or
 * reports success at once. When the system answers, the Activity is expected to pass the result to
 * requestPermissionsResult, which reports success or failure through the same interface.
 */
package Permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

/**
 * 权限请求申请
 */
public class PermissionHelper {

    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(@NonNull Activity activity, @NonNull PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }
    /**
     * 请求动态权限
     */
    public void requestPermissions() {

        //筛选出还没授权的权限
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());

        // getDeniedPermissions returns null both when nothing is missing and below API 23, so both
        // cases go straight to success.
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            //请求权限
            PermissionUtil.requestPermissions(mActivity, deniedPermissions, mPermissionInterface.getPermissionsRequestCode());
        } else {
            //如果没有没授权的权限 则直接回调允许授予权限方法
            mPermissionInterface.requestPermissionsSuccess();
        }

    }

    /**
     * 回调
     */

    public boolean requestPermissionsResult( int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {

        // Only a matching code returns true, so the Activity can tell whether this helper consumed
        // the result; other codes return false and no callback fires.
        if (requestCode == mPermissionInterface.getPermissionsRequestCode()) {

            boolean isAllGranted = grantResults.length > 0;
            // An empty grantResults array means the request was cancelled, so failure is reported.
            for (int grantResult : grantResults) {
                // Example: grantResults {GRANTED, DENIED} stops at the second entry and reports
                // failure.
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }

            //如果全部同意则执行允许授予权限的方法 否则 执行权限拒绝的方法
            if (isAllGranted) {
                mPermissionInterface.requestPermissionsSuccess();
            } else {
                mPermissionInterface.requestPermissionsFail();
            }

            return true;

        } else {
            return false;
        }
    }
}
