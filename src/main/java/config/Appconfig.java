/*
 * Holds every server endpoint as a string constant. BASE is resolved once, when the class is first
 * used, and each full URL is BASE followed by a slash and the endpoint name. The relative paths
 * below are only names with a leading slash; callers join them at request time to the alarm,
 * repair or patrol address kept by CustomerSpUtils. Relative paths are compile-time constants that
 * Java copies into the calling classes, so changing one needs those callers recompiled, while the
 * BASE-derived URLs are read at run time.
 */
package config;

/**
 * The server endpoints. A full URL is the one server base plus the endpoint name; a path (a bare "/name")
 * is appended to the alarm, repair or patrol address saved at login (CustomerSpUtils).
 */
public class Appconfig {
    /**
     * Read once at class initialisation, so the "zyprotection.server" system property must be set
     * before anything touches Appconfig; later changes are not seen. The value should have no
     * trailing slash, since each URL adds its own.
     */
    public static final String BASE = System.getProperty("zyprotection.server", "http://localhost:8080");

    /**
     * Worked example: if BASE is B, login is B + "/login"; every constant down to
     * URL_water_waterValueList is built the same way.
     */
    public static final String login = BASE + "/login";
    public static final String controllerNbMute = BASE + "/controllerNbMute";
    public static final String createDeviceChannel = BASE + "/createDeviceChannel";
    public static final String createPatrolChannel = BASE + "/createPatrolChannel";
    public static final String delDeviceChannel = BASE + "/delDeviceChannel";
    public static final String delHostDevice = BASE + "/delHostDevice";
    public static final String gasValueList = BASE + "/gasValueList";
    public static final String getAlarmCallDetails = BASE + "/getAlarmCallDetails";
    public static final String getBranchFromRichScan = BASE + "/getBranchFromRichScan";
    public static final String getDeviceDetails = BASE + "/getDeviceDetails";
    public static final String getEdition = BASE + "/getEdition";
    public static final String getMuteDevice = BASE + "/getMuteDevice";
    public static final String getPlanePointByChannelId = BASE + "/getPlanePointByChannelId";
    public static final String getSweepBuild = BASE + "/getSweepBuild";
    public static final String getSweepFloor = BASE + "/getSweepFloor";
    /**
     * Distinct from URL_getUnitBranchDetails, because the two constants end in different path
     * names.
     */
    public static final String getUnitBranchDetails = BASE + "/getUnitBranchDetails";
    public static final String modifyChannelsUsing = BASE + "/modifyChannelsUsing";
    public static final String modifyDeviceChannel = BASE + "/modifyDeviceChannel";
    /**
     * Distinct from URL_queryChannelByBranchId, because the two names map to different paths.
     */
    public static final String queryChannelByBranchId = BASE + "/queryChannelByBranchId";
    public static final String queryDeviceCountGroupType = BASE + "/queryDeviceCountGroupType";
    public static final String queryDeviceListFromApp = BASE + "/queryDeviceListFromApp";
    public static final String queryHostDevice = BASE + "/queryHostDevice";
    public static final String queryNbDeviceTypeCount = BASE + "/queryNbDeviceTypeCount";
    public static final String queryNearFireStation = BASE + "/queryNearFireStation";
    public static final String queryTModel = BASE + "/queryTModel";
    public static final String queryUnitServers = BASE + "/queryUnitServers";
    /**
     * For the URL_-prefixed constants the path repeats the constant's full name, prefix included.
     */
    public static final String URL_alarm_equipment = BASE + "/URL_alarm_equipment";
    public static final String URL_alert_UploadPictures = BASE + "/URL_alert_UploadPictures";
    public static final String URL_Back = BASE + "/URL_Back";
    public static final String URL_Change_password = BASE + "/URL_Change_password";
    public static final String URL_CHECK_CODE = BASE + "/URL_CHECK_CODE";
    public static final String URL_controllerDevice = BASE + "/URL_controllerDevice";
    public static final String URL_createHostDevice = BASE + "/URL_createHostDevice";
    public static final String URL_createOndutyRecord = BASE + "/URL_createOndutyRecord";
    public static final String URL_Fire_control = BASE + "/URL_Fire_control";
    public static final String URL_getAreaByChannelAreaId = BASE + "/URL_getAreaByChannelAreaId";
    public static final String URL_getNoticeById = BASE + "/URL_getNoticeById";
    public static final String URL_getServerLogDetial = BASE + "/URL_getServerLogDetial";
    public static final String URL_getUnitBranchDetails = BASE + "/URL_getUnitBranchDetails";
    public static final String URL_GET_CODE = BASE + "/URL_GET_CODE";
    public static final String URL_History_watch = BASE + "/URL_History_watch";
    public static final String URL_modifyHostDevice = BASE + "/URL_modifyHostDevice";
    public static final String URL_Modify_duty = BASE + "/URL_Modify_duty";
    public static final String URL_Oninspection = BASE + "/URL_Oninspection";
    public static final String URL_passageway = BASE + "/URL_passageway";
    public static final String URL_queryAlarmCalls = BASE + "/URL_queryAlarmCalls";
    public static final String URL_queryChannelByBranchId = BASE + "/URL_queryChannelByBranchId";
    public static final String URL_queryChannelByDeviceId = BASE + "/URL_queryChannelByDeviceId";
    public static final String URL_queryChannelByModel = BASE + "/URL_queryChannelByModel";
    public static final String URL_queryDeviceLogList = BASE + "/URL_queryDeviceLogList";
    public static final String URL_queryDeviceProductName = BASE + "/URL_queryDeviceProductName";
    public static final String URL_queryModelByPname = BASE + "/URL_queryModelByPname";
    public static final String URL_queryNotices = BASE + "/URL_queryNotices";
    public static final String URL_queryServerLogList = BASE + "/URL_queryServerLogList";
    public static final String URL_queryStationLooks = BASE + "/URL_queryStationLooks";
    public static final String URL_querySystemChannelModelCount = BASE + "/URL_querySystemChannelModelCount";
    public static final String URL_queryTags = BASE + "/URL_queryTags";
    public static final String URL_Query_area = BASE + "/URL_Query_area";
    public static final String URL_records_duty = BASE + "/URL_records_duty";
    public static final String URL_reset_password = BASE + "/URL_reset_password";
    public static final String URL_Signin = BASE + "/URL_Signin";
    public static final String URL_Signin_enquiries = BASE + "/URL_Signin_enquiries";
    public static final String URL_System_equipment = BASE + "/URL_System_equipment";
    public static final String URL_unit_employees = BASE + "/URL_unit_employees";
    public static final String URL_unit_employees_particulars = BASE + "/URL_unit_employees_particulars";
    public static final String URL_water_channel = BASE + "/URL_water_channel";
    public static final String URL_water_queryChannel = BASE + "/URL_water_queryChannel";
    public static final String URL_water_Seechannel = BASE + "/URL_water_Seechannel";
    public static final String URL_water_WaterDevice = BASE + "/URL_water_WaterDevice";
    public static final String URL_water_waterValueList = BASE + "/URL_water_waterValueList";

    // paths appended to CustomerSpUtils.getAlarmAddres()
    public static final String URL_alert_maintenance = "/URL_alert_maintenance";
    /**
     * Each path starts with a slash, so the saved alarm address should end without one.
     */
    public static final String URL_alert_particulars = "/URL_alert_particulars";
    public static final String URL_alert_particulars_handling = "/URL_alert_particulars_handling";
    public static final String URL_alert_particulars_record = "/URL_alert_particulars_record";
    public static final String URL_confirmAlarm = "/URL_confirmAlarm";
    public static final String URL_electric_data = "/URL_electric_data";
    public static final String URL_oneDealAlarm = "/URL_oneDealAlarm";
    public static final String URL_queryJLElecValueByChannelId = "/URL_queryJLElecValueByChannelId";
    /**
     * Posted by GetTroubleActivity with the form fields alarmId and tableName; a reply code of "0"
     * means the trouble was created.
     */
    public static final String createTroubleByAlarm = "/createTroubleByAlarm";
    public static final String get5AlarmCount = "/get5AlarmCount";
    public static final String getAlarmCountOfReport = "/getAlarmCountOfReport";
    public static final String getTroubleStatis = "/getTroubleStatis";
    public static final String queryAlarmCountByTypeReport = "/queryAlarmCountByTypeReport";
    public static final String queryAlarmStatisByType = "/queryAlarmStatisByType";
    public static final String queryBaseDevices = "/queryBaseDevices";
    public static final String queryChargingPilinfo = "/queryChargingPilinfo";
    public static final String queryElectricValueByDeviceId = "/queryElectricValueByDeviceId";
    public static final String queryNotOverlAlarms = "/queryNotOverlAlarms";

    // paths appended to CustomerSpUtils.getRepairAddress()
    public static final String URL_Maintenance_single = "/URL_Maintenance_single";
    /**
     * Like the alarm paths, these have no host and mean nothing until they are joined to the
     * repair address.
     */
    public static final String URL_getRepairDetails = "/URL_getRepairDetails";
    public static final String checkProtectFromUnit = "/checkProtectFromUnit";
    public static final String getCheckFromMontiorBranch = "/getCheckFromMontiorBranch";
    public static final String getCheckSystemDetail = "/getCheckSystemDetail";
    public static final String getHiddenTroubleDetails = "/getHiddenTroubleDetails";
    public static final String getMonitorImage = "/getMonitorImage";
    public static final String getMonitorRectifyDetails = "/getMonitorRectifyDetails";
    public static final String getProtectDetails = "/getProtectDetails";
    public static final String getTroubleCountEachState = "/getTroubleCountEachState";
    public static final String modifyHiddenTrouble = "/modifyHiddenTrouble";
    public static final String modifyMonitorRectify = "/modifyMonitorRectify";
    public static final String modifyRepair = "/modifyRepair";
    public static final String queryCheckSystemByProtectId = "/queryCheckSystemByProtectId";
    public static final String queryEachStateRectifyCount = "/queryEachStateRectifyCount";
    public static final String queryHiddenTroubles = "/queryHiddenTroubles";
    public static final String queryMonitorItem = "/queryMonitorItem";
    public static final String queryMonitorRectify = "/queryMonitorRectify";
    public static final String queryRepairByProtectId = "/queryRepairByProtectId";
    public static final String queryRepairByStateFromCompanyApp = "/queryRepairByStateFromCompanyApp";
    public static final String submitAudit = "/submitAudit";
    public static final String submitRepair = "/submitRepair";

    // paths appended to CustomerSpUtils.getPatrolAddress()
    public static final String URL_Task_information = "/URL_Task_information";
    /**
     * Joined to the patrol address; such a call needs that address to be saved first.
     */
    public static final String URL_delete_point = "/URL_delete_point";
    public static final String URL_nfc_pointIm = "/URL_nfc_pointIm";
    public static final String URL_onduty_change = "/URL_onduty_change";
    public static final String URL_onduty_increase = "/URL_onduty_increase";
    public static final String URL_onduty_query = "/URL_onduty_query";
    public static final String URL_patrol = "/URL_patrol";
    public static final String URL_point_Increase = "/URL_point_Increase";
    public static final String URL_point_Modify = "/URL_point_Modify";
    public static final String URL_queryPatrolDay = "/URL_queryPatrolDay";
    public static final String URL_query_data = "/URL_query_data";
    public static final String URL_query_history_point = "/URL_query_history_point";
    public static final String URL_query_point = "/URL_query_point";
    public static final String getPatrolPointDetails = "/getPatrolPointDetails";
    public static final String modifyCheckPoint = "/modifyCheckPoint";

    // endpoints of the screens written later
    // path appended to CustomerSpUtils.getAlarmAddres(): the one-key fire alarm (AkeyAlarm), listed as a real fire alarm
    public static final String createRealAlarm = "/createRealAlarm";
    // paths appended to CustomerSpUtils.getPatrolAddress(): devices and channels to pick for a patrol point (SelectEquipmentActivity)
    public static final String queryPatrolEquipment = "/queryPatrolEquipment";
    /**
     * Shares the patrol prefix with queryPatrolEquipment, so both go to the same server.
     */
    public static final String addPatrolEquipment = "/addPatrolEquipment";
    // paths appended to CustomerSpUtils.getAlarmAddres(): real fire alarms (FireAlertActivity, FireAlertParticularsActivity)
    public static final String queryRealAlarms = "/queryRealAlarms";
    /**
     * Joined to the alarm address, like queryRealAlarms above.
     */
    public static final String getRealAlarmDetails = "/getRealAlarmDetails";
    public static final String noticeNearbyUnit = "/noticeNearbyUnit";
    public static final String overRealAlarm = "/overRealAlarm";
    // paths appended to CustomerSpUtils.getRepairAddress(): maintenance jobs (ProtecttActivity), trouble report (NewTroubleActivity)
    public static final String queryProtects = "/queryProtects";
    /**
     * Joined to the repair address, as queryProtects is.
     */
    public static final String createHiddenTrouble = "/createHiddenTrouble";
}
