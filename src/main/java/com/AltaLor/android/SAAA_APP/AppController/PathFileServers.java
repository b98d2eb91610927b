/*
 * Holds, as static string constants, the server addresses the app calls: a few base addresses and
 * many endpoints built from them. Most endpoints join a base to a server script name and a mode
 * query parameter, so one script takes many requests told apart only by the mode value. Workflow
 * endpoints instead add a path segment to a second base. The EWS login entry and the public
 * relations entries near the end are written out in full, so they do not follow a change to a
 * base. Each field is a compile-time constant, so its text is copied into the classes that read it
 * when those classes are compiled.
 */
package com.AltaLor.android.SAAA_APP.AppController;

/**
 * Has no methods and no instance fields. Every member is a static final String, so an instance
 * would add nothing, and all values are fixed once the class is loaded. Because each value is a
 * constant expression, a class that reads one has the text copied into it at compile time.
 * Changing a value here therefore needs those classes rebuilt as well, or they keep sending the
 * old address.
 */
public class PathFileServers {

    /**
     * Base for most endpoints in this class. It ends with a slash, and every value derived from it
     * appends a bare script name such as index.php, so removing the slash would join the script
     * name onto the last path segment and break all of them. It must stay declared above its
     * users, because a static field initializer cannot read another static field by simple name
     * before that field's declaration.
     */
    public static  final  String  Path_Main = "https://api.appserver.example/application/";
    /**
     * Base for the workflow API. The endpoints built on it append a plain path segment with no
     * query string, so a caller adding parameters to them starts with a question mark. The
     * script-and-mode endpoints on Path_Main already carry a query, so any extra parameters added
     * to those must be joined with an ampersand.
     */
    public static  final  String  Path_Main_workflow = "https://approve.appserver.example/api/";
    public static  final  String  Path_Main_plant = "http://dev-plant.appserver.example/api/";
    /**
     * Base for employee profile images rather than for an API script. It ends with a slash, so a
     * file name can be concatenated straight onto it without adding a separator.
     */
    public static  final  String  Path_fileimage_profile = "http://document-download.fileserver.example/RC/attach_file/emp_image/";

    /**
     * Holds the two-letter language code th as a fixed value. Being final, it cannot be switched
     * at run time, so choosing another language means editing this text and rebuilding the classes
     * that read it.
     */
    public final static  String  ConfigLanguage = "th";

    /**
     * Built by concatenation at compile time: the base followed directly by
     * index.php?mode=updateVersion. Like the sign-in and logout entries below, it goes to
     * index.php and differs from its neighbours only in the mode value, so the mode text is the
     * only part that tells these requests apart.
     */
    public static  final  String  Path_CheckVersoion =  Path_Main + "index.php?mode=updateVersion";
    /**
     * CheckMacAddress is its own index.php mode and has its own address, separate from the version
     * check above it.
     */
    public static  final  String  Path_CheckMacAddress =  Path_Main + "index.php?mode=CheckMacAddress";

    /**
     * The sign-in entries share index.php and differ only in the mode value: CheckLogin_IDAccout
     * for the account check, CheckLogin_Pin_user for the PIN and Fingerprint_Scan for the
     * fingerprint path. Mode strings are sent exactly as written, so renaming a field is harmless,
     * but editing a value changes which request the server receives.
     */
    public static  final  String  Path_Checklogin_IDAccount = Path_Main + "index.php?mode=CheckLogin_IDAccout";
    public static  final  String  Path_Checklogin_PIN = Path_Main + "index.php?mode=CheckLogin_Pin_user";
    public static  final  String  Path_Checklogin_Fingerprint_Scan = Path_Main + "index.php?mode=Fingerprint_Scan";
    /**
     * Two separate modes, reset_pin and Check_reset_pin, sit on the same script. They differ only
     * by a prefix and letter case, so using one constant in place of the other compiles without
     * complaint and sends a different operation.
     */
    public static  final  String  Path_Reset_Pin = Path_Main + "index.php?mode=reset_pin";
    public static  final  String  Path_Check_Reset_Pin = Path_Main + "index.php?mode=Check_reset_pin";
    public static  final  String  Path_SavePIN = Path_Main + "index.php?mode=RegisterPIN";

    /**
     * Logout and the menu fetch also go through index.php; only the mode value after the question
     * mark separates them from the sign-in entries above.
     */
    public static  final  String  Path_Logout = Path_Main + "index.php?mode=Logout";
    public static  final  String  Path_Get_ItemMenu = Path_Main + "index.php?mode=get_menu_item";

    /**
     * From here the contract entries use sql_contract_comfirm.php and the location and customer
     * entries use sql_register_customer.php, each spelled exactly as written. The script name is
     * part of the address, so any change to it must match the file name on the server, or every
     * mode on that script stops being reached.
     */
    public static  final  String  Path_Get_ItemGroup_ContractBranch = Path_Main + "sql_contract_comfirm.php?mode=get_user_access_contract";
    public static  final  String  Path_Get_search_contract = Path_Main + "sql_contract_comfirm.php?mode=SearchContractConfirm";
    public static  final  String  Path_Get_item_contract_type = Path_Main + "sql_contract_comfirm.php?mode=TypeContractConfirm";
    public static  final  String  Path_Get_ContractConfirm = Path_Main + "sql_contract_comfirm.php?mode=ContractConfirm";
    public static  final  String  Path_Get_ContractCancel = Path_Main + "sql_contract_comfirm.php?mode=ContractCancel";
    /**
     * The search entries for customer location, competitor factory and power plant send the modes
     * search_customer_location, search_factory_competitor and search_crm_power_plant. Field names
     * and mode text are worded differently, so find an entry by its value rather than by its name.
     */
    public static  final  String  Path_Get_Customer_Location = Path_Main + "sql_register_customer.php?mode=search_customer_location";
    public static  final  String  Path_Get_Factory_Location = Path_Main + "sql_register_customer.php?mode=search_factory_competitor";
    public static  final  String  Path_Get_Power_plant = Path_Main + "sql_register_customer.php?mode=search_crm_power_plant";
    /**
     * The two nearby lookups, one for power plants and one for competitor factories, are separate
     * modes of sql_register_customer.php. They are distinct from the search modes above, so a
     * nearby constant and a search constant for the same kind of place send different requests.
     */
    public static  final  String  Path_Get_Power_Plant_Nearby = Path_Main + "sql_register_customer.php?mode=get_crm_power_plant_nearby";
    public static  final  String  Path_Get_Factory_Competitor_Nearby = Path_Main + "sql_register_customer.php?mode=get_factory_competitor_nearby";
    public static  final  String  Path_Get_LatLong_Branch = Path_Main + "sql_register_customer.php?mode=get_latlong_branch";
    /**
     * FullDataContract goes back to sql_contract_comfirm.php even though it sits among register
     * entries. The radius, save and icon entries after it return to sql_register_customer.php.
     */
    public static  final  String  Path_Get_FullDataContract = Path_Main + "sql_contract_comfirm.php?mode=FullDataContract";
    public static  final  String  Path_Get_Radius_Customer_Location = Path_Main + "sql_register_customer.php?mode=radius_customer_location";
    public static  final  String  Path_Get_Save_New_Power_Plant = Path_Main + "sql_register_customer.php?mode=save_new_power_plant";
    public static  final  String  Path_Get_Image_Icon_Mark = Path_Main + "sql_register_customer.php?mode=get_image_icon_mark";
    /**
     * The three alert entries share sql_alert_application.php and differ only in mode:
     * Get_Data_Alert, UpdateRead_Alert and Delete_Alert.
     */
    public static  final  String  Path_Get_UpdateRead_Alert = Path_Main + "sql_alert_application.php?mode=UpdateRead_Alert";
    public static  final  String  Path_Get_Data_Alert = Path_Main + "sql_alert_application.php?mode=Get_Data_Alert";
    public static  final  String  Path_Get_Delete_Alert = Path_Main + "sql_alert_application.php?mode=Delete_Alert";

    /**
     * Sits apart from the other register entries but uses the same sql_register_customer.php
     * script, with the mode checkdata_member.
     */
    public static  final  String  Path_CheckDataMember = Path_Main + "sql_register_customer.php?mode=checkdata_member";

    //Workflow Module
    public static final String PathGetDataOutbox = Path_Main_workflow + "ListOutbox";
    /**
     * Each workflow entry is the workflow base plus one path segment; for example, this one is
     * that base followed by ListInbox. The constant holds no query string, so any parameters a
     * caller adds must begin with a question mark.
     */
    public static final String PathGetDataInbox = Path_Main_workflow + "ListInbox";
    public static final String PathGetDataFlowApprove = Path_Main_workflow + "DocumentFlowApprove";
    public static final String PathGetDataSignature = Path_Main_workflow + "LoadSignature";
    public static final String PathSaveDropOutbox = Path_Main_workflow + "DropOutbox";
    public static final String PathGetUpdateReadStatus = Path_Main_workflow + "UpdateReadStatus";
    public static final String PathGetDataDetailWorkflow = Path_Main_workflow + "EditDocumentDraft";
    public static final String PathSaveDocumentApprove = Path_Main_workflow + "DocumentApprove";
    /**
     * Grouped with the workflow entries but built on Path_Main with sql_workflow.php. It therefore
     * follows a change to Path_Main, not to Path_Main_workflow, and any extra parameters join with
     * an ampersand.
     */
    public static final String PathGetUserLogin = Path_Main + "sql_workflow.php?mode=GetUserLoginWorkflow";
    public static final String PathGetDataDocumentRequest = Path_Main_workflow + "DocumentRequestInformation";
    public static final String PathSaveApproveList = Path_Main_workflow + "DocumentApproveList";
    public static final String PathGetDocumentWork = Path_Main_workflow + "gDocumentWork";
    public static final String PathGetConfigSystem = Path_Main_workflow + "getSystem";
    public static final String PathGetConfigRefValue = Path_Main_workflow + "gConfigRefValue";
    public static final String PathGetDataConfig = Path_Main_workflow + "gConfig";
    public static final String PathGetEmployee = Path_Main_workflow + "gEmployeeOption";
    public static final String PathGetReferenceDocument = Path_Main_workflow + "gReferenceDocno";

    //EWS Module
    public final static String PathCheckUserLogin = "https://approve.appserver.example/api/Applogin";
    /**
     * The EWS block below mixes scripts. Most entries use sql_ews.php, this one uses
     * sql_auth_token_mypass.php, and the employee check further down uses index.php. The section
     * heading does not show which script or base an entry reaches, so read the value itself.
     */
    public final static String PathCheckAuthTokenMypass = Path_Main + "sql_auth_token_mypass.php?mode=CheckAuthTokenMypass";
    public final static String PathGetTimeSerVer = Path_Main + "sql_ews.php?mode=GetTimeServer";
    public final static String PathGetDataDashboard = Path_Main + "sql_ews.php?mode=GetDataDashboard";
    public final static String PathGetDataViewOTApprove = Path_Main + "sql_ews.php?mode=GetDataViewOTApprove";
    /**
     * The OT entries give each step its own mode: listing, config, save, delete, save-and-send and
     * fetching an item for edit. Every constant names exactly one mode, so work that spans several
     * steps takes several requests.
     */
    public final static String PathGetListDataCreateOT = Path_Main + "sql_ews.php?mode=GetListDataCreateOT";
    public final static String PathGetDataConfigOT = Path_Main + "sql_ews.php?mode=GetDataConfigOT";
    public final static String PathSaveCreateItemOT = Path_Main + "sql_ews.php?mode=SaveCreateItemOT";
    public final static String PathDeleteItemCreateOT = Path_Main + "sql_ews.php?mode=DeleteItemCreateOT";
    public final static String PathSaveAndSentItemOT = Path_Main + "sql_ews.php?mode=SaveAndSentItemOT";
    public final static String PathGetDataEditItemOT = Path_Main + "sql_ews.php?mode=GetDataEditItemOT";
    public final static String PathGetDataWorkGroup = Path_Main + "sql_ews.php?mode=GetDataWorkGroup";
    /**
     * send_forward, save_all_ot and save_item_ot use lower-case modes with underscores, while most
     * neighbours use mixed case. The server receives the value exactly as typed, so changing its
     * case changes the text sent. The two save modes are separate: one for all OT and one for a
     * single item.
     */
    public final static String PathSendForward = Path_Main + "sql_ews.php?mode=send_forward";
    public final static String PathSaveApproveAllOT = Path_Main + "sql_ews.php?mode=save_all_ot";
    public final static String PathSaveApproveItemOT = Path_Main + "sql_ews.php?mode=save_item_ot";
    public final static String PathgetListItemOT = Path_Main + "sql_ews.php?mode=getListItemDetailOT";
    public final static String PathSearchDataInBox = Path_Main + "sql_ews.php?mode=search_inbox_workflow";
    public final static String PathSearchDataOutBox = Path_Main + "sql_ews.php?mode=search_out_workflow";
    public final static String PathSearchDataHistory = Path_Main + "sql_ews.php?mode=search_history_workflow";
    public final static String PathgetDataViewApprove = Path_Main + "sql_ews.php?mode=getDataViewApprove";
    public final static String PathgetConfigStatusWorkFlow = Path_Main + "sql_ews.php?mode=getConfigStatusWorkFlow";
    /**
     * The workflow document actions here, alert mail, resend and cancel, are sql_ews.php modes
     * built on Path_Main and do not use Path_Main_workflow.
     */
    public final static String PathSendAlertMailWorkflow = Path_Main + "sql_ews.php?mode=sendAlertMailWorkflow";
    public final static String PathResendDocWorkflow = Path_Main + "sql_ews.php?mode=ResendDocWorkflow";
    public final static String PathCancelDocWorkflow = Path_Main + "sql_ews.php?mode=CancelDocWorkflow";
    public final static String PathCancelItemOT = Path_Main + "sql_ews.php?mode=CancelItemOT";
    /**
     * The 50twi entries are three modes on sql_ews.php, Search50twi, GetYear50twi and
     * SendFile50twi, each with its own address.
     */
    public final static String PathSearch50twi = Path_Main + "sql_ews.php?mode=Search50twi";
    public final static String PathGetYear50twi = Path_Main + "sql_ews.php?mode=GetYear50twi";
    public final static String PathSendFile50twi = Path_Main + "sql_ews.php?mode=SendFile50twi";
    /**
     * The field name mentions mail, but the mode it sends is SendFilePDF; the value, not the name,
     * decides the request.
     */
    public final static String PathSendTomail = Path_Main + "sql_ews.php?mode=SendFilePDF";
    public final static String PathgetTrackingProblem = Path_Main + "sql_ews.php?mode=getTrackingProblem";
    /**
     * Although placed among the sql_ews.php entries, this one goes to index.php with mode
     * CheckDataEmployee.
     */
    public final static String PathCheckDataEmployee = Path_Main + "index.php?mode=CheckDataEmployee";
    public final static String PathgetUserForward = Path_Main + "sql_ews.php?mode=getUserForward";
    public final static String PathgetCountInBox = Path_Main + "sql_ews.php?mode=getCountInBox";
    public final static String PathgetConfigHelpdesk = Path_Main + "sql_ews.php?mode=getConfigHelpdesk";
    public final static String PathGetConfigSubProblem = Path_Main + "sql_ews.php?mode=getConfigSubProblem";
    public final static String PathgetDataUserProblem = Path_Main + "sql_ews.php?mode=getDataUserProblem";
    public final static String PathSaveProblem = Path_Main + "sql_ews.php?mode=save_problem";
    public final static String PathGetBoothJobConfig = Path_Main + "sql_ews.php?mode=GetBoothJobConfig";
    public final static String PathEditItemMBOMapKPI = Path_Main + "sql_ews.php?mode=EditItemMBOMapKPI";
    public final static String PathGetItemMBOMapKPI = Path_Main + "sql_ews.php?mode=GetItemMBOMapKPI";
    public final static String PathGetValueSalary = Path_Main + "sql_ews.php?mode=GetValueSalary";



    //GIE Module
    public final static String GetConfigRelateMainWork = Path_Main + "sql_gie.php?mode=GetConfigRelateMainWork";
    /**
     * This entry and the one above it lack the Path prefix that most fields use, so a search by
     * that prefix misses them. Their values still follow the usual form of base, then sql_gie.php,
     * then mode.
     */
    public final static String GetConfigRelateSubWork = Path_Main + "sql_gie.php?mode=GetConfigRelateSubWork";
    public final static String PathSearchDataReportGie = Path_Main + "sql_gie.php?mode=SearchDataReportGie";
    public final static String PathSearchDataApproveGIE = Path_Main + "sql_gie.php?mode=SearchDataApproveGIE";
    public final static String PathGetCalendarWorkOrder = Path_Main + "sql_gie.php?mode=GetCalendarWorkOrder";
    public final static String PathGetConfigKeySearchCustomer = Path_Main + "sql_gie.php?mode=GetConfigKeySearchCustomer";
    public final static String PathGetConfigKeySearchOwner = Path_Main + "sql_gie.php?mode=GetConfigKeySearchOwner";
    public final static String PathGetConfigKeySearchLocation = Path_Main + "sql_gie.php?mode=GetConfigKeySearchLocation";
    public final static String PathGetConfigKeySearchCar = Path_Main + "sql_gie.php?mode=GetConfigKeySearchCar";
    public final static String PathSearchBoq = Path_Main + "sql_gie.php?mode=SearchBoq";
    public final static String PathGetConfigAddWorkOrder = Path_Main + "sql_gie.php?mode=GetConfigAddWorkOrder";
    public final static String PathGetConfigRelateOwner = Path_Main + "sql_gie.php?mode=GetConfigRelateOwner";
    /**
     * CreateWorkOrder and CheckWorkOrderShift are separate modes with separate addresses. Nothing
     * in these constants orders them, so any check-then-create sequence is up to the caller.
     */
    public final static String PathCreateWorkOrder = Path_Main + "sql_gie.php?mode=CreateWorkOrder";
    public final static String PathCheckWorkOrderShift = Path_Main + "sql_gie.php?mode=CheckWorkOrderShift";
    /**
     * From here the MBO entries sit under the GIE heading yet use sql_ews.php, and the FSC file
     * entry below uses sql_customer_fsc.php.
     */
    public final static String PathGetDataListingMBO = Path_Main + "sql_ews.php?mode=GetDataListingMBO";
    public final static String PathGetSearchApproveMBO = Path_Main + "sql_ews.php?mode=SearchApproveMBO";
    public final static String PathGetItemListMBO = Path_Main + "sql_ews.php?mode=getItemListMBO";
    public final static String PathGetItemListApproveMBO = Path_Main + "sql_ews.php?mode=getItemApproveMBO";
    public final static String PathGetItemDetailMBO = Path_Main + "sql_ews.php?mode=getItemDetailMBO";
    public final static String PathSaveApproveMBO = Path_Main + "sql_ews.php?mode=SaveApproveMBO";
    public final static String PathSendAlertMaillMBO = Path_Main + "sql_ews.php?mode=SendAlertMaillMBO";
    public final static String PathGetEditFileFSC = Path_Main + "sql_customer_fsc.php?mode=GetEditFileFSC";
    public final static String PathGetConfigStatusMBO = Path_Main + "sql_ews.php?mode=GetConfigStatusMBO";
    public final static String PathGetConfigSearchMBO = Path_Main + "sql_ews.php?mode=GetConfigSearchMBO";
    /**
     * GetCalendarCarWork returns to sql_gie.php after the run of sql_ews.php MBO entries, next to
     * the work order calendar mode further up.
     */
    public final static String PathGetCalendarCarWork = Path_Main + "sql_gie.php?mode=GetCalendarCarWork";


    //MIB Module
    public final static String PathGetDataListingMIB = Path_Main + "sql_ews.php?mode=GetDataListingMIB";
    /**
     * The MIB section mixes MIB and CIB mode names, all on sql_ews.php. The CIB search mode is the
     * text GetDataSeachCIB, and the request carries that exact spelling.
     */
    public final static String PathGetDataSeachCIB = Path_Main + "sql_ews.php?mode=GetDataSeachCIB";
    public final static String PathGetDataConfigCIB = Path_Main + "sql_ews.php?mode=GetDataConfigCIB";
    public final static String PathGetItemListMIB = Path_Main + "sql_ews.php?mode=getItemListMIB";
    public final static String PathSaveApproveMIB = Path_Main + "sql_ews.php?mode=SaveApproveMIB";
    public final static String PathGetItemDetailMIB = Path_Main + "sql_ews.php?mode=getItemDetailMIB";
    public final static String PathGetItemConfigSectionMIB = Path_Main + "sql_ews.php?mode=GetItemConfigSectionMIB";
    public final static String PathGetSearchApproveMIB = Path_Main + "sql_ews.php?mode=SearchApproveMIB";
    public final static String PathSendAlertMaillMIB = Path_Main + "sql_ews.php?mode=SendAlertMaillMIB";
    public final static String PathGetDataConfigForm = Path_Main + "sql_ews.php?mode=GetDataConfigForm";
    public final static String PathGetDataConfigSim = Path_Main + "sql_ews.php?mode=GetDataConfigSim";
    /**
     * Declared as static final in the opposite order to its neighbours. Modifier order has no
     * effect on a field, so both spellings give the same kind of constant.
     */
    public static final String PathSaveFormDataJobApplicant = Path_Main + "sql_ews.php?mode=SaveFormDataJobApplicant";
    public static final String PathGetItemConfigMIB = Path_Main + "sql_ews.php?mode=GetItemConfigMIB";



    //NoteTravel Module
    public static final String PathSaveStartTravel = Path_Main + "sql_notetravel.php?mode=SaveStartTravel";
    /**
     * The start and end of a travel record are two separate modes, SaveStartTravel and
     * SaveEndTravel, on sql_notetravel.php.
     */
    public static final String PathSaveEndTravel = Path_Main + "sql_notetravel.php?mode=SaveEndTravel";
    public static final String PathGetListingHistoryTravel = Path_Main + "sql_notetravel.php?mode=GetListingHistoryTravel";
    public static final String PathDeleteTravel = Path_Main + "sql_notetravel.php?mode=DeleteTravel";
    public static final String PathSendTravelFilePDF = Path_Main + "sql_notetravel.php?mode=SendTravelFilePDF";
    public static final String PathgetLatlongAllSite = Path_Main + "sql_notetravel.php?mode=getLatlongAllSite";
    /**
     * Listed under NoteTravel but reaches sql_ews.php, and the manual entry after it reaches
     * sql_manual.php.
     */
    public static final String PathSaveLogResponse = Path_Main + "sql_ews.php?mode=SaveLogResponse";
    public static final String PathGetManual = Path_Main + "sql_manual.php?mode=GetManual";

    //TimeStamp Module
    public static final String Path_Get_Site_Employee = Path_Main + "sql_timestamp.php?mode=get_site_employee";
    /**
     * Five timestamp entries share sql_timestamp.php. One reads the employee's sites, and four
     * save a timestamp, split into plain, fix area, fix area survey and special modes. Picking the
     * wrong save constant sends a different mode rather than raising an error.
     */
    public static final String Path_Save_TimeStamp = Path_Main + "sql_timestamp.php?mode=save_timestamp";
    public static final String Path_Save_TimeStamp_Fix_area = Path_Main + "sql_timestamp.php?mode=save_timestamp_fix_area";
    public static final String Path_Save_TimeStamp_Fix_area_survey= Path_Main + "sql_timestamp.php?mode=save_timestamp_fix_area_survey";
    public static final String Path_Save_TimeStamp_Special = Path_Main + "sql_timestamp.php?mode=save_timestamp_special";

    //PR SIDE MLM
    public final static String Path_Get_country = Path_Main + "sql_register_customer.php?mode=get_country";
    /**
     * Address lookups come in two parallel sets on sql_register_customer.php. The first covers
     * country, province, district and subdistrict. The second covers province, district and
     * subdistrict again, with modes ending in _crm. The two sets are separate modes.
     */
    public final static String Path_Get_province = Path_Main + "sql_register_customer.php?mode=get_province";
    public final static String Path_Get_district = Path_Main + "sql_register_customer.php?mode=get_district";
    public final static String Path_Get_subdistrict = Path_Main + "sql_register_customer.php?mode=get_subdistrict";
    public final static String Path_Get_item_group = Path_Main + "sql_register_customer.php?mode=get_item_group";
    public final static String Path_Get_Portfolio = Path_Main + "sql_register_customer.php?mode=get_data_portfolio";
    public final static String Path_Get_Address = Path_Main + "sql_register_customer.php?mode=get_data_address";
    public final static String Path_Get_province_CRM = Path_Main + "sql_register_customer.php?mode=get_province_crm";
    public final static String Path_Get_district_CRM = Path_Main + "sql_register_customer.php?mode=get_district_crm";
    public final static String Path_Get_subdistrict_CRM = Path_Main + "sql_register_customer.php?mode=get_subdistrict_crm";
    public final static String Path_Search_Member = Path_Main + "sql_register_customer.php?mode=search_member_mlm";
    /**
     * The profile, home address and plan address updates, plus add_new_address_plan, are separate
     * modes. The home and plan updates differ only in their suffix, so they are easy to swap by
     * mistake.
     */
    public final static String Path_Update_Profile_Server = Path_Main + "sql_register_customer.php?mode=update_profile";
    public final static String Path_Update_Address_Home_Server = Path_Main + "sql_register_customer.php?mode=update_address_home";
    public final static String Path_Update_Address_plan_Server = Path_Main + "sql_register_customer.php?mode=update_address_plan";
    public final static String Path_Add_New_Plan = Path_Main + "sql_register_customer.php?mode=add_new_address_plan";
    public final static String Path_Get_Data_Member = Path_Main + "sql_register_customer.php?mode=get_data_member";
    public final static String Path_Get_Attachs = Path_Main + "sql_register_customer.php?mode=get_attachs";
    public final static String Path_Get_SearchLocationPlan_MLM = Path_Main + "sql_register_customer.php?mode=search_location_plan";
    public final static String Path_Get_Data_customer =  Path_Main + "sql_register_customer.php?mode=getcus_data";
    public final static String Path_Get_Data_product_type =  Path_Main + "sql_register_customer.php?mode=getproduct_type";
    public final static String Path_Get_Performance_car = Path_Main + "sql_register_customer.php?mode=get_performance_car";
    public final static String Path_Update_Performance_Car = Path_Main + "sql_register_customer.php?mode=update_performance_car";
    public final static String PathCheckDataSurvey = Path_Main + "sql_register_customer.php?mode=CheckDataSurvey";
    public final static String PathGetDataSurvey = Path_Main + "sql_register_customer.php?mode=GetDataSurvey";
    /**
     * The customer portfolio entries use sql_customer_portfolio.php and have no Path prefix.
     * getDataCustomerPortfolioPresentOld sends mode getDataCustomerPortfolioOld, whose text
     * differs from the field name.
     */
    public final static String CheckCustomerIDCard = Path_Main + "sql_customer_portfolio.php?mode=CheckCustomerIDCard";
    public final static String getDataCustomerPortfolioPresent = Path_Main + "sql_customer_portfolio.php?mode=getDataCustomerPortfolioPresent";
    public final static String getDataCustomerPortfolioPresentOld = Path_Main + "sql_customer_portfolio.php?mode=getDataCustomerPortfolioOld";
    /**
     * From here to the end of this block, entries are not grouped by script: sql_gie.php,
     * sql_ews.php, sql_bms_online.php and others interleave line by line.
     */
    public final static String PathGetConfigYearIncomGie = Path_Main + "sql_gie.php?mode=GetConfigYearIncomGie";
    public final static String PathGetConfigReportGie = Path_Main + "sql_gie.php?mode=GetConfigReportGie";
    public final static String PathGetCustomerAddressCRM = Path_Main + "sql_register_customer.php?mode=getDetailCustomerCRM";
    /**
     * The AddLimit and CheckLimit entries are a pair of modes with separate addresses. Nothing
     * here links them, so any counting done by calling one and then the other rests with the
     * caller.
     */
    public final static String PathAddLimitGoogleCloudAPI = Path_Main + "sql_register_customer.php?mode=AddLimitGoogleCloudAPI";
    public final static String PathCheckLimitGoogleCloudAPI = Path_Main + "sql_register_customer.php?mode=CheckLimitGoogleCloudAPI";
    public final static String PathSaveAddNewFactoryCompetito = Path_Main + "sql_register_customer.php?mode=SaveAddNewFactoryCompetito";
    public final static String PathSaveEditFactoryCompetito = Path_Main + "sql_register_customer.php?mode=SaveEditFactoryCompetito";
    public static final String PathUploadRegisterCustomer =  Path_Main + "sql_register_customer.php?mode=UploadRegisterCustomer";
    public final static String PathGetSearchDataIncome = Path_Main + "sql_ews.php?mode=GetSearchDataIncome";
    public final static String PathGetConfigIncome = Path_Main + "sql_ews.php?mode=GetConfigIncome";
    public final static String PathGetSearchWorkOrder = Path_Main + "sql_gie.php?mode=GetSearchWorkOrder";
    public final static String PathGetConfigKeySearchLocationFuel = Path_Main + "sql_gie.php?mode=GetConfigKeySearchLocationFuel";
    public final static String PathGetConfigKeySearchGroupCarFuel = Path_Main + "sql_gie.php?mode=GetConfigKeySearchGroupCarFuel";
    public final static String PathGetConfigKeySearchCarFuel = Path_Main + "sql_gie.php?mode=GetConfigKeySearchCarFuel";
    public final static String PathGetConfigKeySearchCustomerFuel = Path_Main + "sql_gie.php?mode=GetConfigKeySearchCustomerFuel";
    public final static String PathGetConfigWorkFuel = Path_Main + "sql_gie.php?mode=GetConfigWorkFuel";
    public final static String PathGetSearchWorkOrderFuel = Path_Main + "sql_gie.php?mode=SearchWorkOrderFuel";
    /**
     * The delivery entries go to sql_bms_online.php, even though the fuel work order entries
     * around them use sql_gie.php.
     */
    public final static String PathCreateDeliveryNo = Path_Main + "sql_bms_online.php?mode=CreateDeliveryNo";
    public final static String PathCheckDateWork = Path_Main + "sql_bms_online.php?mode=CheckDateWork";
    public final static String PathSaveCreateWorkOrderFuel = Path_Main + "sql_gie.php?mode=SaveCreateWorkOrderFuel";
    public final static String PathGetEditDataItemWorkOrder = Path_Main + "sql_gie.php?mode=GetEditDataItemWorkOrder";
    public final static String PathSaveEditItemWorkOrder = Path_Main + "sql_gie.php?mode=SaveEditItemWorkOrder";
    public final static String PathSaveApproveWorkOrder = Path_Main + "sql_gie.php?mode=SaveApproveWorkOrder";
    public final static String PathCancelWorkOrder = Path_Main + "sql_gie.php?mode=CancelWorkOrder";
    /**
     * PathDeleteWork is a sql_ews.php mode, delete_work, placed in the middle of the GIE work
     * order entries.
     */
    public final static String PathDeleteWork = Path_Main + "sql_ews.php?mode=delete_work";
    public final static String PathSaveEditWorkOrder = Path_Main + "sql_gie.php?mode=SaveEditWorkOrder";
    public final static String PathGetDetailCarWorkStatus = Path_Main + "sql_gie.php?mode=GetDetailCarWorkStatus";
    public final static String PathSaveSendWork = Path_Main + "sql_gie.php?mode=SaveSendWork";
    public final static String PathSearchDataReportGieFuel = Path_Main + "sql_gie.php?mode=SearchDataReportGieFuel";
    public final static String PathGetValueSumChartGie = Path_Main + "sql_gie.php?mode=GetValueSumChartGie";
    public final static String PathCheckStatusLevelGie = Path_Main + "sql_gie.php?mode=CheckStatusLevelGie";
    public final static String PathgetDataApproveOT = Path_Main + "sql_ews.php?mode=getDataApproveOT";
    /**
     * sql_nursery.php appears here and again for the stock listing further down; these two are the
     * only nursery entries in the class.
     */
    public final static String PathGetDataListingTransfer = Path_Main + "sql_nursery.php?mode=getDataListingTransfer";
    public final static String PathGetCompRegisSlipOnline = Path_Main + "sql_ews.php?mode=GetCompRegisSlipOnline";
    public final static String PathGetSearchDataQueueFeedStcok = Path_Main + "sql_bms_online.php?mode=SearchDataQueueFeedStcok";
    public final static String PathGetConfigQueueFeedStcok = Path_Main + "sql_bms_online.php?mode=GetConfigQueueFeedStcok";
    public final static String PathGetRelateBranchFeedStcok = Path_Main + "sql_bms_online.php?mode=GetRelateBranchFeedStcok";
    public final static String PathGetConfigKeySearchBranch = Path_Main + "sql_bms_online.php?mode=GetConfigKeySearchBranch";
    /**
     * The QWS receive entries use sql_qws.php, while the QWS customer match entries further down
     * use sql_customer_fsc.php, so the letters QWS in a field name do not fix its script.
     */
    public final static String PathSearchDataReceiveQWS = Path_Main + "sql_qws.php?mode=SearchDataReceiveQWS";
    public final static String PathSearchCustomerBMS = Path_Main + "sql_bms_online.php?mode=SearchCustomerBMS";
    public final static String PathGetConfigRelateLarn = Path_Main + "sql_qws.php?mode=GetConfigRelateLarn";
    /**
     * All eight explore plan entries (update, upload, cancel, search, request approve, cancel
     * approve, flow and department config) use sql_explore_plan.php.
     */
    public final static String PathUpdateDataExplore = Path_Main + "sql_explore_plan.php?mode=UpdateDataExplore";
    public final static String PathGetDataSclick = Path_Main + "sql_sclick.php?mode=getDataSclick";
    public final static String PathGetItemDataReceiveQWS = Path_Main + "sql_qws.php?mode=GetItemDataReceiveQWS";
    public final static String PathGetDetailImpurityReceiveQWS = Path_Main + "sql_qws.php?mode=GetDetailImpurityReceiveQWS";
    public final static String PathSaveDataReceiveQWS = Path_Main + "sql_qws.php?mode=SaveDataReceiveQWS";
    public final static String PathUploadDataExplore = Path_Main + "sql_explore_plan.php?mode=UploadDataExplore";
    public final static String  PathUpLoadFilePlanFSC = Path_Main + "sql_customer_fsc.php?mode=UpLoadFilePlanFSC";
    public final static String  PathUpLoadFileFSC = Path_Main + "sql_customer_fsc.php?mode=UpLoadFileFSC";
    public final static String  PathDeleteQWSMatchCustomer = Path_Main + "sql_customer_fsc.php?mode=DeleteQWSMatchCustomer";
    public final static String  PathCancelDataExplore = Path_Main + "sql_explore_plan.php?mode=CancelDataExplore";
    public static final String PathSearchDataExplore = Path_Main + "sql_explore_plan.php?mode=SearchDataExplore";
    public final static String  PathRequestApprove = Path_Main + "sql_explore_plan.php?mode=RequestApprove";
    public final static String  PathCancelApprove = Path_Main + "sql_explore_plan.php?mode=CancelApprove";
    public final static String  PathGetFlowApprove = Path_Main + "sql_explore_plan.php?mode=GetFlowApprove";
    public final static String  PathGetConfigDeptBranchExplore = Path_Main + "sql_explore_plan.php?mode=GetConfigDeptBranchExplore";
    /**
     * Confirm_Approve_Workflow is a sql_ews.php mode. It is separate from the workflow base
     * entries that hold DocumentApprove and DocumentApproveList.
     */
    public final static String PathApproveConfirm = Path_Main + "sql_ews.php?mode=Confirm_Approve_Workflow";
    public final static String PathCheckDataSim = Path_Main + "sql_ews.php?mode=CheckDataSim";
    public final static String PathGetDataConfigQWS = Path_Main + "sql_qws.php?mode=GetDataConfigQWS";
    public final static String PathGetFileDataReceiveQWS = Path_Main + "sql_qws.php?mode=GetFileDataReceiveQWS";
    public final static String PathDeleteImpurity = Path_Main + "sql_qws.php?mode=DeleteImpurity";
    public final static String PathGetConfigFormReceiveQWS = Path_Main + "sql_qws.php?mode=GetConfigFormReceiveQWS";
    public final static String PathGetConfigLarn = Path_Main + "sql_qws.php?mode=GetConfigLarn";
    /**
     * The QWS customer entries use sql_customer_fsc.php, while PathSearchCustomer further down
     * uses sql_qws.php. Both names mention customers, but they reach different scripts.
     */
    public final static String PathGetListCustomerQWS = Path_Main + "sql_customer_fsc.php?mode=GetListCustomerQWS";
    public final static String PathSearchDataCustomerQWS = Path_Main + "sql_customer_fsc.php?mode=SearchDataCustomerQWS";
    public final static String PathAddQWSMatchCustomer = Path_Main + "sql_customer_fsc.php?mode=AddQWSMatchCustomer";
    public final static String PathEditQWSMatchCustomer = Path_Main + "sql_customer_fsc.php?mode=EditQWSMatchCustomer";
    public final static String PathSaveDataCustomerFSC = Path_Main + "sql_customer_fsc.php?mode=SaveDataCustomerFSC";
    public final static String PathgetConfigAddFSC = Path_Main + "sql_customer_fsc.php?mode=getConfigAddFSC";
    public final static String PathSearchCustomer = Path_Main + "sql_qws.php?mode=SearchCustomer";
    public final static String PathSearchDataCustomerFSC = Path_Main + "sql_customer_fsc.php?mode=SearchDataCustomerFSC";
    public final static String PathSeachCheckRegisterFSC = Path_Main + "sql_customer_fsc.php?mode=SeachCheckRegisterFSC";
    public final static String PathGetDataPerformance = Path_Main + "sql_customer_fsc.php?mode=GetDataPerformance";
    public final static String PathGetViewDataProfileFSC = Path_Main + "sql_customer_fsc.php?mode=GetViewDataProfileFSC";
    public final static String PathGetEditDataProfileFSC = Path_Main + "sql_customer_fsc.php?mode=GetEditDataProfileFSC";
    public final static String PathGetListEditDataPlanFSC = Path_Main + "sql_customer_fsc.php?mode=GetListEditDataPlanFSC";
    public final static String PathSaveEditDataPlanFSC = Path_Main + "sql_customer_fsc.php?mode=SaveEditDataPlanFSC";
    public final static String PathSaveEditDataProfileFSC = Path_Main + "sql_customer_fsc.php?mode=SaveEditDataProfileFSC";
    public final static String PathGetConfigDataCarType = Path_Main + "sql_customer_fsc.php?mode=GetConfigDataCarType";
    public final static String PathAddDataCustomerPlanFSC = Path_Main + "sql_customer_fsc.php?mode=AddDataCustomerPlanFSC";
    public final static String PathGetListPlanFSC = Path_Main + "sql_customer_fsc.php?mode=GetListPlanFSC";
    public final static String PathEditDataPerformance = Path_Main + "sql_customer_fsc.php?mode=EditDataPerformance";
    public final static String PathDeletePerformanceCar = Path_Main + "sql_customer_fsc.php?mode=DeletePerformanceCar";
    public final static String PathEditDataPerformanceCar = Path_Main + "sql_customer_fsc.php?mode=EditDataPerformanceCar";
    public final static String PathDeletePerformanceEquip = Path_Main + "sql_customer_fsc.php?mode=DeletePerformanceEquip";
    public final static String PathEditDataPerformanceEquip = Path_Main + "sql_customer_fsc.php?mode=EditDataPerformanceEquip";
    /**
     * SaveImpurityStoreShip is a sql_qws.php mode placed among the FSC entries.
     */
    public final static String PathSaveImpurityStoreShip = Path_Main + "sql_qws.php?mode=SaveImpurityStoreShip";
    public final static String PathDropCustomerFSC = Path_Main + "sql_customer_fsc.php?mode=DropCustomerFSC";
    public final static String PathDropFilePlanFSC = Path_Main + "sql_customer_fsc.php?mode=DropFilePlanFSC";
    public final static String PathDropFileFSC = Path_Main + "sql_customer_fsc.php?mode=DropFileFSC";
    public final static String PathSaveCheckQueueFeedstock = Path_Main + "sql_bms_online.php?mode=SaveCheckQueueFeedstock";
    /**
     * The privacy save goes back to index.php, with mode SavePrivacy.
     */
    public static final String PathSetPrivacy = Path_Main + "index.php?mode=SavePrivacy";
    public static final String PathGetDataConfigAddPlan = Path_Main + "sql_register_customer.php?mode=GetDataConfigAddPlan";
    /**
     * sql_bmac.php serves the PO entries: the search form data here, and the PO approve and search
     * entries further down.
     */
    public static final String PathgetDataFormSearchPO = Path_Main + "sql_bmac.php?mode=getDataFormSearchPO";
    public static final String PathCancelDataReceiveQWS = Path_Main + "sql_qws.php?mode=CancelDataReceiveQWS";
    public static final String PathGetAlertOverStandardQuality = Path_Main + "sql_qws.php?mode=GetAlertOverStandardQuality";
    public static final String PathgetContractBMS = Path_Main + "sql_bms_online.php?mode=getContractBMS";
    /**
     * The report graph entries share sql_report_graph.php, and so do GetConfigFuel and
     * GetProductNursery a few lines below.
     */
    public static final String PathReportGraphDept = Path_Main + "sql_report_graph.php?mode=ReportGraphDept";
    public static final String PathReportGraphTarget = Path_Main + "sql_report_graph.php?mode=ReportGraphTarget";
    public static final String PathReportGraphWood = Path_Main + "sql_report_graph.php?mode=ReportGraphWood";
    public static final String PathReportGraphFuel = Path_Main + "sql_report_graph.php?mode=ReportGraphFuel";
    public static final String PathGetConfigFuel = Path_Main + "sql_report_graph.php?mode=GetConfigFuel";
    public static final String PathGetProductNursery = Path_Main + "sql_report_graph.php?mode=GetProductNursery";
    public static final String PathReportGraphNursery = Path_Main + "sql_report_graph.php?mode=ReportGraphNursery";
    public static final String PathReportGraphSapling = Path_Main + "sql_report_graph.php?mode=ReportGraphSapling";
    public static final String PathSearchHistoryApproveLeave = Path_Main + "sql_ews.php?mode=SearchHistoryApproveLeave";
    public static final String PathSaveApprovePO = Path_Main + "sql_bmac.php?mode=SaveApprovePO";
    public static final String PathSearchDataApprovePO = Path_Main + "sql_bmac.php?mode=SearchDataApprovePO";
    /**
     * Two delete constants for on-call OT exist, with the modes DeleteOtOncall and
     * delete_ot_oncall. They send different mode values to the same script, so one cannot stand in
     * for the other.
     */
    public static final String PathDeleteOtOncall = Path_Main + "sql_ews.php?mode=DeleteOtOncall";
    public static final String PathSaveDeleteOtOncall = Path_Main + "sql_ews.php?mode=delete_ot_oncall";
    public static final String PathSaveApproveOtOnCall = Path_Main + "sql_ews.php?mode=save_ot_oncall_approve";
    public static final String PathgetDataOtOnCall = Path_Main + "sql_ews.php?mode=getDataOtOnCall";
    /**
     * SaveApproveDo and getListingContentDo are sql_bms_online.php modes for DO, separate from the
     * OT and nursery entries around them.
     */
    public static final String PathSaveApproveDo = Path_Main + "sql_bms_online.php?mode=SaveApproveDo";
    public static final String PathGetDataListingStockNoMovement = Path_Main + "sql_nursery.php?mode=getDataListingStockNoMovement";
    public static final String PathgetListingContentDo = Path_Main + "sql_bms_online.php?mode=getListingContentDo";
    /**
     * The field is named for check-in and check-out time but sends mode CheckTimeWork.
     */
    public static final String PathGetTimeCheckInOut = Path_Main + "sql_ews.php?mode=CheckTimeWork";
    public static final String PathSearchInboxApproveLeave = Path_Main + "sql_ews.php?mode=SearchInboxApproveLeave";
    /**
     * The mode value is delect_attachment_leave exactly as written, and the field name uses the
     * same spelling.
     */
    public static final String PathDelectFile = Path_Main + "sql_ews.php?mode=delect_attachment_leave";
    public static final String PathSaveApproveLeave = Path_Main + "sql_ews.php?mode=SaveApproveLeave";
    public static final String PathGetLeaveTypeChange = Path_Main + "sql_ews.php?mode=GetLeaveTypeChange";
    public static final String PathGetItemConfigSclick = Path_Main + "sql_sclick.php?mode=getDataConfigSclick";




    /**
     * Each post action has an ALL form and an Item form, one pair for CRM posting and one for
     * verification, giving four distinct modes on sql_customer_fsc.php.
     */
    public static final String PathSaveSentPostCRMALL = Path_Main + "sql_customer_fsc.php?mode=SaveSentPostCRMALL";
    public static final String PathSavePostVerifyALL = Path_Main + "sql_customer_fsc.php?mode=SavePostVerifyALL";
    public static final String PathSaveSentPostCRMItem = Path_Main + "sql_customer_fsc.php?mode=SaveSentPostCRMItem";
    public static final String PathSavePostVerifyItem = Path_Main + "sql_customer_fsc.php?mode=SavePostVerifyItem";
    /**
     * SearchDataDo has no Path prefix. Its value is a sql_bms_online.php mode, like the DO config
     * entry after it.
     */
    public static final String SearchDataDo = Path_Main + "sql_bms_online.php?mode=SearchDataDo";
    public static final String PathGetDataConfigDO = Path_Main + "sql_bms_online.php?mode=GetDataConfigDO";
    /**
     * The leave entries from here mix lower-case modes with underscores, such as
     * get_config_create_leave, and mixed-case ones, such as CheckLeave; each is sent as typed.
     */
    public static final String PathGetConfigTypeLeave = Path_Main + "sql_ews.php?mode=getTypeLeave";
    public static final String PathGetConfigCreateLeave = Path_Main + "sql_ews.php?mode=get_config_create_leave";
    public static final String PathSaveCreateLeave= Path_Main + "sql_ews.php?mode=save_create_leave";
    public static final String PathDataFormDetail = Path_Main + "sql_ews.php?mode=get_data_form_detail";
    public static final String PathSaveEditLeave = Path_Main + "sql_ews.php?mode=save_edit_leave";
    public static final String PathDeleteInbox = Path_Main + "sql_ews.php?mode=delete_data_inbox";
    public static final String PathGetSearchCreateLeave = Path_Main + "sql_ews.php?mode=search_create_leave";
    public static final String PathGetValueOnduty = Path_Main + "sql_ews.php?mode=getValueLeaveOnduty";
    public static final String PathModifyLeave = Path_Main + "sql_ews.php?mode=modify_leave";
    public static final String PathCancleLeaveSomeDate = Path_Main + "sql_ews.php?mode=CancleLeaveSomeDate";
    public static final String PathCheckLeave = Path_Main + "sql_ews.php?mode=CheckLeave";
    public static final String PathCheckDetailLeave = Path_Main + "sql_ews.php?mode=check_detail_leave";
    public static final String PathCheckPassSlipOnline = Path_Main + "sql_ews.php?mode=CheckPassSlipOnline";
    public static final String PathChangeTypeLeave = Path_Main + "sql_ews.php?mode=ChangeTypeLeave";
    public static final String PathCheckDateLeaveStop = Path_Main + "sql_ews.php?mode=CheckDateLeaveStop";
    public static final String PathDeleteFileOnduty = Path_Main + "sql_ews.php?mode=DeleteFileOnduty";
    public static final String PathCheckLimitBalance = Path_Main + "sql_ews.php?mode=CheckLimitBalance";
    /**
     * The assess point entries are one check mode and two save modes, SaveAssessPoint and
     * SaveAssessPointApplication, which are distinct values.
     */
    public static final String PathCheckAssessPointApplication= Path_Main + "sql_ews.php?mode=CheckAssessPointApplication";
    public static final String PathSaveAssessPoint = Path_Main + "sql_ews.php?mode=SaveAssessPoint";
    public static final String PathSaveAssessPointApplication = Path_Main + "sql_ews.php?mode=SaveAssessPointApplication";
    public static final String PathDataEditLeave = Path_Main + "sql_ews.php?mode=get_data_edit_leave";
    /**
     * CheckRegisSlipOnline and CheckSaveRegisSlipOnline are separate modes, and the
     * GetCompRegisSlipOnline entry earlier in the file is a third.
     */
    public static final String PathCheckRegisSlipOnline = Path_Main + "sql_ews.php?mode=CheckRegisSlipOnline";
    public static final String PathCheckSaveRegisSlipOnline = Path_Main + "sql_ews.php?mode=CheckSaveRegisSlipOnline";
    public static final String PathCheckIDCardFSC = Path_Main + "sql_customer_fsc.php?mode=CheckIDCardFSC";
    public static final String PathCheckLevelFSC = Path_Main + "sql_customer_fsc.php?mode=CheckLevelFSC";
    public static final String PathCheckScanQrcodeQWS = Path_Main + "sql_qws.php?mode=CheckScanQrcodeQWS";
    public static final String PathGetConfigSearchLeave = Path_Main + "sql_ews.php?mode=GetConfigSearchLeave";

    /**
     * The QWS recheck, store, load ship, list, history and approve entries all use sql_qws.php,
     * while the employee search entry below switches to sql_bms_online.php.
     */
    public static final String PathSaveReCheckQWS = Path_Main + "sql_qws.php?mode=SaveReCheckQWS";
    public static final String PathSaveTimeCommLD = Path_Main + "sql_qws.php?mode=SaveTimeCommLD";
    public static final String PathGetDataStoreQWS = Path_Main + "sql_qws.php?mode=GetDataStoreQWS";
    public static final String PathGetDataLoadShipQWS = Path_Main + "sql_qws.php?mode=GetDataLoadShipQWS";
    public static final String PathSearchListItemApproveQWS = Path_Main + "sql_qws.php?mode=SearchListItemApproveQWS";
    public static final String PathSearchListHistoryQWS = Path_Main + "sql_qws.php?mode=SearchListHistoryQWS";
    public static final String PathSearchListItemHistoryQWS = Path_Main + "sql_qws.php?mode=SearchListItemHistoryQWS";
    public static final String PathSearchListItemRecheckQWS = Path_Main + "sql_qws.php?mode=SearchListItemRecheckQWS";
    public static final String PathSearchListRecheckQWS = Path_Main + "sql_qws.php?mode=SearchListRecheckQWS";
    public static final String PathSaveApproveQWS = Path_Main + "sql_qws.php?mode=SaveApproveQWS";
    public static final String PathSearchListApproveQWS = Path_Main + "sql_qws.php?mode=SearchListApproveQWS";
    public static final String PathGetConfigStatusQWS = Path_Main + "sql_qws.php?mode=GetConfigStatusQWS";
    public static final String PathGetConfigInspection = Path_Main + "sql_qws.php?mode=GetConfigInspection";
    public static final String PathGetConfigShipLoad = Path_Main + "sql_qws.php?mode=GetConfigShipLoad";
    public static final String PathGetConfigKeySearchEmployee = Path_Main + "sql_bms_online.php?mode=GetConfigKeySearchEmployee";
    public static final String PathReportGraphEMP = Path_Main + "sql_report_graph.php?mode=ReportGraphEMP";


    //peron Side
    public final static String PathGetDataContactList = Path_Main + "sql_ews.php?mode=getDataContactList";
    /**
     * The contact and meet-customer entries use sql_ews.php.
     */
    public final static String PathGetItemConfigContact = Path_Main + "sql_ews.php?mode=getDataConfigContact";
    public final static String PathGetDataConfigMeetCustomer = Path_Main + "sql_ews.php?mode=getDataConfigMeetCustomer";
    /**
     * The mode sent is getDataMeentCustomer, which is spelled differently from the field name, so
     * a search for the mode using the field's wording will not find it.
     */
    public final static String PathGetDataMeetCustomer = Path_Main + "sql_ews.php?mode=getDataMeentCustomer";
    //PR Side
    public static final String PathGetContentNews = "https://api.appserver.example/application/PublicRelations/news_content.php";
    /**
     * The public relations addresses are full literals. They begin with the same text as Path_Main
     * but are not built from it, so changing Path_Main leaves them pointing at the old location.
     * They name PHP scripts with no mode parameter.
     */
    public static final String PathGetPageFacebook = "https://api.appserver.example/application/PublicRelations/ContentRelations.php";

    /**
     * Six header banner image addresses, numbered one to six, are followed by one corporate
     * profile image, all full literals under the same image folder. There is no array, so a caller
     * stepping through the banners must name each field.
     */
    public static final String BannersHead1 = "https://api.appserver.example/application/PublicRelations/image/header1.jpg";
    public static final String BannersHead2 = "https://api.appserver.example/application/PublicRelations/image/header2.jpg";
    public static final String BannersHead3 = "https://api.appserver.example/application/PublicRelations/image/header3.jpg";
    public static final String BannersHead4 = "https://api.appserver.example/application/PublicRelations/image/header4.jpg";
    public static final String BannersHead5 = "https://api.appserver.example/application/PublicRelations/image/header5.jpg";
    public static final String BannersHead6 = "https://api.appserver.example/application/PublicRelations/image/header6.jpg";
    public static final String Corporate = "https://api.appserver.example/application/PublicRelations/image/Corporate_Profile.jpg";

    //GPS Tracker
    public static final String PathApiGpsTracker = "http://tracker.appserver.example/receiver/api/v1/gps";

}
