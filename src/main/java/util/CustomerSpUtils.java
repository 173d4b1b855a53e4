/*
 * Saves the logged-in user's account values and the app's UI state, message counts and cached
 * message payloads as string entries in two preference objects held by AppContext, using one
 * static put and get pair per key. User and account values go to preUserInfo, and everything from
 * the point name onward goes to preAppInfo. Every setter ends with commit(), and every getter
 * falls back to "" when its key is absent. Only two values change on the way in: the password,
 * which is replaced by a salted digest, and the ID list, which is stored as Gson JSON.
 */
package util;

import android.util.Base64;

import com.google.gson.Gson;

import config.AppContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * Holds no state of its own. Each method dereferences AppContext.preUserInfo or
 * AppContext.preAppInfo directly, so those must be set before any call.
 */
public class CustomerSpUtils {
    public static void putTel(String tel){
        // A put and its get must use the same key literal. Changing it in only one of them makes
        // saved values unreadable, and changing it in both leaves existing saved data behind under
        // the old key.
        AppContext.preUserInfo.edit().putString("tel",tel).commit();
    }
    public static String getTel(){
        // An absent key reads back as "", never null, so callers can test with isEmpty without a
        // null check.
        return AppContext.preUserInfo.getString("tel", "");
    }

    public static void putPwd(String pwd){
        // Only whether a password is saved is read back (MainActivity), and the login digest would
        // itself log in, so a salted one-way digest of it is kept instead.
        AppContext.preUserInfo.edit().putString("pwd",pwd == null || pwd.isEmpty() ? pwd : saltedDigest(pwd)).commit();
    }

    /**
     * Draws a fresh 16-byte salt on each call, hashes the salt followed by the UTF-8 password with
     * SHA-256, and returns the Base64 salt and hash joined by ':'. That is 24 + 1 + 44 = 69
     * characters. Because the salt is random, saving the same password twice stores two different
     * strings.
     */
    private static String saltedDigest(String pwd){
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The salt is fed in before the password, so the hash covers salt then password.
            // Feeding them in the other order gives a different hash for the same inputs.
            digest.update(salt);
            byte[] hash = digest.digest(pwd.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps each part free of line breaks. The Base64 alphabet has no ':', so the
            // first ':' always separates salt from hash.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is an algorithm every Java platform must provide, so this checked exception
            // is not expected. It is rethrown unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    public static void putLogin(String login){
        AppContext.preUserInfo.edit().putString("login",login).commit();
    }

    public static String getLogin(){
        return AppContext.preUserInfo.getString("login","");
    }

    public static void putToken(String token){
        AppContext.preUserInfo.edit().putString("token",token).commit();
    }
    public static String getToKen(){
        return AppContext.preUserInfo.getString("token","");
    }
    /**
     * Returns the stored salt:hash text, never the password itself, except when an empty password
     * was saved, which passes through unchanged.
     */
    public static String getPwd(){
        return AppContext.preUserInfo.getString("pwd","");
    }
    public static void putName(String name){
        AppContext.preUserInfo.edit().putString("name",name).commit();
    }
    public static String getName(){
        return AppContext.preUserInfo.getString("name","");
     }
    public static void putUnitBranchName(String unitBranchName){
        AppContext.preUserInfo.edit().putString("unitBranchName",unitBranchName).commit();
    }
    public static String getUnitBranchName(){
        return AppContext.preUserInfo.getString("unitBranchName","");
    }
    public static void putAccountId(String accountId){
        AppContext.preUserInfo.edit().putString("accountId",accountId).commit();
    }
    public static String getAccountId(){
        return AppContext.preUserInfo.getString("accountId","");
    }
    public static void putRegistId(String registId){
        AppContext.preUserInfo.edit().putString("registId",registId).commit();
    }
    public static String getRegistId(){
        return AppContext.preUserInfo.getString("registId","");
    }

    /**
     * 警情地址
     */
    public static void putAlarmAddres(String AlarmAddres){
        AppContext.preUserInfo.edit().putString("AlarmAddres",AlarmAddres).commit();
    }
    public static String getAlarmAddres(){
        return AppContext.preUserInfo.getString("AlarmAddres","");
    }

    /**
     *
     * 程序下载地址
     */
    public static void putAppDownloadUrl(String AppDownloadUrl){
        AppContext.preUserInfo.edit().putString("AppDownloadUrl",AppDownloadUrl).commit();
    }
    public static String getAppDownloadUrl(){
        return AppContext.preUserInfo.getString("AppDownloadUrl","");
    }

    /**
     * 设备管理IP及端口
     */
    //IP
    public static void putDeviceManageIp(String deviceManageIp){
        AppContext.preUserInfo.edit().putString("deviceManageIp",deviceManageIp).commit();
    }
    public static String getDeviceManageIp(){
        return AppContext.preUserInfo.getString("deviceManageIp","");
    }

    //端口
    public static void putDeviceManagePort(String deviceManagePort){
        AppContext.preUserInfo.edit().putString("deviceManagePort",deviceManagePort).commit();
    }
    public static String getDeviceManagePort(){
        return AppContext.preUserInfo.getString("deviceManagePort","");
    }

    /**
     * 公司人员巡检IP
     */

    public static void putPatrolAddress(String patrolAddress){
        AppContext.preUserInfo.edit().putString("patrolAddress",patrolAddress).commit();
    }
    public static String getPatrolAddress(){
        return AppContext.preUserInfo.getString("patrolAddress","");
    }

    /**
     * 维修地址
     */
    public static void putRepairAddress(String repairAddress){
        AppContext.preUserInfo.edit().putString("repairAddress",repairAddress).commit();
    }
    public static String getRepairAddress(){
        return AppContext.preUserInfo.getString("repairAddress","");
    }

    /**
     * 分公司ID
     */
    public static void putUnitBranchId(String UnitBranchId){
        AppContext.preUserInfo.edit().putString("UnitBranchId",UnitBranchId).commit();
    }
    public static String getUnitBranchId(){
        return AppContext.preUserInfo.getString("UnitBranchId","");
    }

    /**
     * 用户的SESSIONID
     */
    public static void putSessionId(String sessionId){
        // The key is "session", not "sessionId". Anything reading this store directly must use
        // that literal.
        AppContext.preUserInfo.edit().putString("session",sessionId).commit();
    }
    public static String getSessionId(){
        return AppContext.preUserInfo.getString("session","");
    }

    /**
     * 单位id
     */
    public static void putEstateid(String estateid){
        AppContext.preUserInfo.edit().putString("estateid",estateid).commit();
    }
    public static String getEstateid(){
        return AppContext.preUserInfo.getString("estateid","");
    }

    /**
     * 单位名称
     */
    public static void putEstateName(String estateName){
        AppContext.preUserInfo.edit().putString("estateName",estateName).commit();
    }
    public static String getEstateName(){
        return AppContext.preUserInfo.getString("estateName","");
    }


    /**
     * 消息
     */
    public static void putMessage(String MessageId){
        AppContext.preUserInfo.edit().putString("message",MessageId).commit();
    }
    public static String getMessage(){
        return AppContext.preUserInfo.getString("message","");
    }



     /*以上是用户名有关的信息*/

    /*以下是用户软件中对一些东西的UI维护方面的判断*/

    /**
     * 定位的点名称
     */

    public static void putPointName(String pointName){
        // From here on, values go to preAppInfo rather than preUserInfo. A key of the same name in
        // the other object is a separate entry.
        AppContext.preAppInfo.edit().putString("pointName",pointName).commit();
    }
    public static String getPointName(){
        return AppContext.preAppInfo.getString("pointName","");
    }

    /**
     * 定位的经纬度
     */

    public static void putPointLocation(String pointLocation){
        // The coordinates are kept as one string exactly as given. Nothing here splits, formats or
        // validates them.
        AppContext.preAppInfo.edit().putString("pointLocation",pointLocation).commit();
    }
    public static String getPointLocation(){
        return AppContext.preAppInfo.getString("pointLocation","");
    }

    /**
     * 移动的区域ID
     */
    public static void putchannelAreaId(String channelAreaId){
        // channelAreaId and channelAreaIdinit are independent keys, so setting one never updates
        // the other.
        AppContext.preAppInfo.edit().putString("channelAreaId",channelAreaId).commit();
    }
    public static String getchannelAreaId(){
        return AppContext.preAppInfo.getString("channelAreaId","");
    }



    /**
     * 移动的区域ID（初始）
     */
    public static void putchannelAreaIdinit(String channelAreaIdinit){
        AppContext.preAppInfo.edit().putString("channelAreaIdinit",channelAreaIdinit).commit();
    }
    public static String getchannelAreaIdinit(){
        return AppContext.preAppInfo.getString("channelAreaIdinit","");
    }

    /**
     * 移动的区域名字
     */
    public static void putAreaName(String AreaName){
        // Stored under lower-case "areaName", which differs from the parameter name. Code reading
        // the store directly must use this key.
        AppContext.preAppInfo.edit().putString("areaName",AreaName).commit();
    }
    public static String getAreaName(){
        return AppContext.preAppInfo.getString("areaName","");
    }

    /**
     * 警情信息条数
     */
    public static void putAlertNumber(String AlertNumber){
        // Counts are kept as strings, and an unset count reads back as "" rather than "0".
        // Integer.parseInt on it throws NumberFormatException until a value has been stored.
        AppContext.preAppInfo.edit().putString("AlertNumber",AlertNumber).commit();
    }
    public static String getAlertNumber(){
        return AppContext.preAppInfo.getString("AlertNumber","");
    }

    /**
     *  判断是否正在巡检消息。
     */
    public static void putOninspection(String Oninspection){
        AppContext.preAppInfo.edit().putString("Oninspection",Oninspection).commit();
    }
    public static String getOninspection(){
        return AppContext.preAppInfo.getString("Oninspection","");
    }

    /**
     * 附近消防
     */
    public static void putNearfire(String nearfire){
        AppContext.preAppInfo.edit().putString("Nearfire",nearfire).commit();
    }
    public static String getNearfire(){
        return AppContext.preAppInfo.getString("Nearfire","");
    }

    /**
     * 判断计划巡检消息条数
     */
    public static void putPatrolNumber(String PatrolNumber){
        AppContext.preAppInfo.edit().putString("PatrolNumber",PatrolNumber).commit();
    }
    public static String getPatrolNumber(){
        return AppContext.preAppInfo.getString("PatrolNumber","");
    }

    /**
     * 判断故障处理条数
     */
    public static void putTroubleNumber(String TroubleNumber){
        AppContext.preAppInfo.edit().putString("TroubleNumber",TroubleNumber).commit();
    }
    public static String getTroubleNumber(){
        return AppContext.preAppInfo.getString("TroubleNumber","");
    }

    /**
     * 判断整改消息条数
     */
    public static void putRectificationNumber(String RectificationNumber){
        // The count goes under "rectification", while the rectification message text goes under
        // "RectificationMessage". The two must stay distinct keys.
        AppContext.preAppInfo.edit().putString("rectification",RectificationNumber).commit();
    }
    public static String getRectificationNumber(){
        return AppContext.preAppInfo.getString("rectification","");
    }

    /**
     * 判断系统通知消息条数
     */
    public static void putSystemMessage(String SystemMessage){
        AppContext.preAppInfo.edit().putString("SystemMessage",SystemMessage).commit();
    }
    public static String getSystemMessage(){
        return AppContext.preAppInfo.getString("SystemMessage","");
    }

    /**
     * 系统通知储存的数据id
     */
    public static void putSystemMessageData(String SystemMessageData){
        AppContext.preAppInfo.edit().putString("SystemMessageData",SystemMessageData).commit();
    }
    public static String getSystemMessageData(){
        return AppContext.preAppInfo.getString("SystemMessageData","");
    }


    /**
     *警情消息
     */
    public static void putMessageDataAlert(String MessageDataAlert){
        // Stored under "MessageData", not under a key matching the method name.
        AppContext.preAppInfo.edit().putString("MessageData",MessageDataAlert).commit();
    }

    public static String getMessageDataAlert(){
        return AppContext.preAppInfo.getString("MessageData","");
    }


    /**
     *正在巡检消息
     */
    public static void putMessageDataOninspection(String MessageDataOninspection){
        AppContext.preAppInfo.edit().putString("MessageDataOninspection",MessageDataOninspection).commit();
    }

    public static String getMessageDataOninspection(){
        return AppContext.preAppInfo.getString("MessageDataOninspection","");
    }


    /**
     *附近消防消息
     */
    public static void putNearfireMessage(String NearfireMessage){
        AppContext.preAppInfo.edit().putString("NearfireMessage",NearfireMessage).commit();
    }
    public static String getNearfireMessage(){
        return AppContext.preAppInfo.getString("NearfireMessage","");
    }

    /**
     * 计划巡检消息
     */
    public static void putPatrolMessage(String PatrolMessage){
        AppContext.preAppInfo.edit().putString("PatrolMessage",PatrolMessage).commit();
    }
    public static String getPatrolMessage(){
        return AppContext.preAppInfo.getString("PatrolMessage","");
    }

    /**
     * 故障上报消息
     */
    public static void putTroubleMessage(String TroubleMessage){
        AppContext.preAppInfo.edit().putString("TroubleMessage",TroubleMessage).commit();
    }
    public static String getTroubleMessage(){
        return AppContext.preAppInfo.getString("TroubleMessage","");
    }

    /**
     * 整改消息
     */
    public static void putRectification(String RectificationMessage){
        AppContext.preAppInfo.edit().putString("RectificationMessage",RectificationMessage).commit();
    }
    public static String getRectification(){
        return AppContext.preAppInfo.getString("RectificationMessage","");
    }


    /**
     *  正在巡检里面IDS
     */
    public static void putMessageArrayList(ArrayList<String> ArrayData){
        // Gson turns the list into JSON array text such as ["a","b"]. A null list is stored as the
        // text null.
        Gson gson = new Gson();
        String json =gson.toJson(ArrayData);
        AppContext.preAppInfo.edit().putString("ChannelIdData",json).commit();
    }
    public static String getMessageArrayList(){
        // Returns the raw JSON text rather than a list, and "" rather than "[]" when nothing was
        // saved. Callers have to parse it themselves.
        return AppContext.preAppInfo.getString("ChannelIdData","");
    }


    /**
     * 提示设备
     */
    public static void putPromptequipment(String Promptequipment){
        AppContext.preAppInfo.edit().putString("Promptequipment",Promptequipment).commit();
    }
    public static String getPromptequipment(){
        return AppContext.preAppInfo.getString("Promptequipment","");
    }

    /**
     * 版本号
     */
    public static void putVersionNumber(String Version){
        // Kept in preAppInfo beside the UI state, not with the account values in preUserInfo.
        AppContext.preAppInfo.edit().putString("VersionNumber",Version).commit();
    }
    public static String getVersionNumber(){
        return AppContext.preAppInfo.getString("VersionNumber","");
    }

}
