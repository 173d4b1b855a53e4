package Permission;

/**
 * 权限请求申请
 */
public interface PermissionInterface {

    // 权限申请成功回调
    void requestPermissionsSuccess();
    // 失败回调
    void requestPermissionsFail();
    // 请求的requesCode
    int getPermissionsRequestCode();
    // 请求的权限数组
    String[] getPermissions();

}
