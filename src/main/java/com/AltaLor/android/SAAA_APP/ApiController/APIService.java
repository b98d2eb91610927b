/*
 * Declares the backend HTTP endpoints as a Retrofit interface, and the instance built in
 * ApiClient.getClient supplies the implementation. Each method returns a Call that sends nothing
 * until it is executed or enqueued. Paths are relative, so each is joined to the client's base
 * URL, which ends in a slash. POST methods send a Map that the Gson converter writes as a JSON
 * object, while GET methods pass filters as query parameters or path segments. Responses are
 * parsed by Gson into the model types, and TokenAuthenticator calls the refresh endpoint through
 * this same interface.
 */
package com.AltaLor.android.SAAA_APP.ApiController;

import com.AltaLor.android.SAAA_APP.ApiController.Model.ContactList.ConfigContactList;
import com.AltaLor.android.SAAA_APP.ApiController.Model.ContactList.DataContactList;
import com.AltaLor.android.SAAA_APP.ApiController.Model.ContactList.DataSim;
import com.AltaLor.android.SAAA_APP.ApiController.Model.Dashboard.DataDashboard;
import com.AltaLor.android.SAAA_APP.ApiController.Model.HistorySim.ConfigHistorySim;
import com.AltaLor.android.SAAA_APP.ApiController.Model.HistorySim.ValidateSim;
import com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu.Login;
import com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu.Logout;
import com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu.Menu;
import com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu.Profile;
import com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu.ResetPin;
import com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu.refreshToken;
import com.AltaLor.android.SAAA_APP.ApiController.Model.RegisterApplication.Register;
import com.AltaLor.android.SAAA_APP.ApiController.Model.Sclick.ConfigSclick;
import com.AltaLor.android.SAAA_APP.ApiController.Model.Sclick.DataSclick;
import com.AltaLor.android.SAAA_APP.ApiController.Model.TimeStamp.AccessArea;
import com.AltaLor.android.SAAA_APP.ApiController.Model.TimeStamp.SaveTimeStamp;
import com.AltaLor.android.SAAA_APP.ApiController.Model.ValidateDevice.Device;
import com.AltaLor.android.SAAA_APP.ApiController.Model.Version.Version;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A Call object can run only once, so to repeat a request, clone it or call the method again.
 */
public interface APIService {

    //Register Application
    @POST("c/guest/device/validate")
    Call<Device> ValidateDevice(
            @Body Map<String, Object> data);

    @POST("c/guest/employee/validate")
    Call<Register> ValidateEmployee(
            @Body Map<String, Object> data);

    @POST("c/guest/register")
    Call<Register> Register(
            @Body Map<String, Object> data);

    /**
     * Declared with no parameters, so the caller adds no body to this POST.
     */
    @POST("c/me/logout")
    Call<Logout> Logout();

    //Login
    @POST("c/guest/login")
    Call<Login> Login(
            @Body Map<String, Object> data);

    @POST("c/guest/pin/reset")
    Call<ResetPin> ResetPin(
            @Body Map<String, Object> data);

    @POST("c/guest/pin/reset/validate")
    Call<ResetPin> ValidateResetPin(
            @Body Map<String, Object> data);

    /**
     * TokenAuthenticator calls this with a map holding only a refreshToken key, and it runs on the
     * same OkHttp client as every other endpoint.
     */
    @POST("c/guest/refreshToken")
    Call<refreshToken> refreshToken(
            @Body Map<String, Object> data);

    //Menu
    @GET("c/me/menus")
    Call<Menu> GetMenu(
            @Query("authenticationType") String authenticationType,
            @Query("platform") String platform);

    @GET("c/me")
    Call<Profile> GetProfile();

    //Timestamp
    @POST("c/timestamp")
    Call<SaveTimeStamp> SaveTimestampWorkInWorkOut(
            @Body Map<String, Object> data);

    //Sclick
    @GET("c/sclick/configs")
    Call<ConfigSclick> GetConfigSclick();

    /**
     * Every filter is a String, and Retrofit leaves out any query parameter whose value is null,
     * so passing null drops that filter. With size "20" and page "1", the URL ends in
     * size=20&page=1.
     */
    @GET("c/sclick/contacts")
    Call<DataSclick> GetDataSclick(
            @Query("companyId") String companyId,
            @Query("departmentId") String departmentId,
            @Query("sectionId") String sectionId,
            @Query("positionId") String positionId,
            @Query("siteId") String siteId,
            @Query("statusWork") String statusWork,
            @Query("employeeType") String employeeType,
            @Query("q") String q,
            @Query("size") String size,
            @Query("page") String page);

    //Timestamp area
    @GET("c/timestamp/accessArea")
    Call<AccessArea> GetAccessArea();

    /**
     * The area and survey variants return the same SaveTimeStamp model as
     * SaveTimestampWorkInWorkOut, so callers can handle all three results the same way.
     */
    @POST("c/timestamp/area")
    Call<SaveTimeStamp> SaveTimestampWorkInWorkOutArea(
            @Body Map<String, Object> data);

    @POST("c/timestamp/survey")
    Call<SaveTimeStamp> SaveTimestampWorkInWorkOutSurvey(
            @Body Map<String, Object> data);

    //ContactList
    @GET("c/contactList/configs")
    Call<ConfigContactList> GetConfigContactList();

    /**
     * Takes the same arguments as GetDataSclick, except that the seventh filter is sent as
     * statusType instead of employeeType.
     */
    @GET("c/contactList")
    Call<DataContactList> GetDataContactList(
            @Query("companyId") String companyId,
            @Query("departmentId") String departmentId,
            @Query("sectionId") String sectionId,
            @Query("positionId") String positionId,
            @Query("siteId") String siteId,
            @Query("statusWork") String statusWork,
            @Query("statusType") String statusType,
            @Query("q") String q,
            @Query("size") String size,
            @Query("page") String page);


    //Sim
    @POST("c/sim/validate")
    Call<ValidateSim> ValidateSim(
            @Body Map<String, Object> data);

    @GET("c/sim/configs")
    Call<ConfigHistorySim> GetConfigHistorySim();

    /**
     * Pages with q, size and page like the contact lists, but its result type DataSim comes from
     * the ContactList model package, not HistorySim.
     */
    @GET("c/sim")
    Call<DataSim> GetDataSim(
            @Query("q") String q,
            @Query("size") String size,
            @Query("page") String page);


    //Version
    @GET("c/app/version/{versionName}/platform/{platform}")
    Call<Version> GetVersionUpdate(@Path("versionName") String versionName, @Path("platform") String platform);


    //Dashboard
    @GET("c/dashboards/leaves")
    Call<DataDashboard> GetDashboard(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate);


}
