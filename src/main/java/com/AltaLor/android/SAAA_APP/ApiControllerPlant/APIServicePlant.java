/*
 * Declares the plantation server's endpoints for Retrofit, which ApiClientPlant.getClient builds.
 * They cover lookups of config groups, companies, master plans and employees, paged searches of
 * sub-plans and payments, a grouped payment search for approval, and two multipart posts. Each
 * method only returns a Call, and nothing is sent until the caller executes or enqueues it. Gson
 * then maps the answer JSON into the matching class of the Model package. The three headers are
 * plain parameters, so each caller passes them on every call. Retrofit leaves out a query whose
 * value is null, but it sends an empty string as an empty value.
 */
package com.AltaLor.android.SAAA_APP.ApiControllerPlant;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Company;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.ConfigsConstant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Employee;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.MasterPlan;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Message;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Payment;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.PaymentApprove;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.SubPlan;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The plantation server (ApiClientPlant). Every call starts with the accepted type, the Basic
 * authorization and the language. Lists of ids are sent comma-joined; an empty string means no
 * filter, and size 0 asks for every row at once.
 */
public interface APIServicePlant {

    /** groupId may name several groups, comma-joined ("year,wood_round"). */
    @GET("plant/config")
    Call<ConfigsConstant> GetConfig(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Query("groupId") String groupId);

    /**
     * The companies found come back in Company.getArrayCompany, each with its id and Thai full
     * name.
     */
    @GET("plant/company")
    Call<Company> GetCompany(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Query("keySearch") String keySearch);

    /**
     * The master plans come back as planId and planName pairs in MasterPlan.getData.
     */
    @GET("plant/plan/master")
    Call<MasterPlan> SearchMasterPlanPlan(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Query("keySearch") String keySearch);

    /**
     * count, page and size are primitive ints, so they are always sent, 0 included. The answer's
     * PageInformation gives the row count, the last page and the page served, which is what a
     * caller needs to ask for the next page.
     */
    @GET("plant/plan/sub")
    Call<SubPlan> SearchSubPlan(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Query("statusPlan") String statusPlan,
            @Query("statusPay") String statusPay, @Query("planMasterId") String planMasterId,
            @Query("planCompany") String planCompany, @Query("keySearch") String keySearch,
            @Query("count") int count, @Query("page") int page, @Query("size") int size);

    /**
     * Items, contractors and attachments arrive nested inside each PaymentHead, and a list the
     * answer omits keeps its empty default. The three preload flags are primitives, so every call
     * sends them as true or false.
     */
    @GET("plant/payment")
    Call<Payment> SearchPayment(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Query("planSubId") String planSubId,
            @Query("planCompany") String planCompany, @Query("statusApprove") String statusApprove,
            @Query("payId") String payId, @Query("startDate") String startDate, @Query("endDate") String endDate,
            @Query("count") int count, @Query("page") int page, @Query("size") int size,
            @Query("preloadAttach") boolean preloadAttach, @Query("preloadContractor") boolean preloadContractor,
            @Query("preloadItem") boolean preloadItem);

    /**
     * The people found come back in Employee.getArrayUserPis, with the applicant id and Thai names
     * of each.
     */
    @GET("plant/employee")
    Call<Employee> SearchEmployee(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Query("keySearch") String keySearch);

    /** Payments grouped by company and sub-plan, for a request for approval. */
    @GET("plant/payment/approve")
    Call<PaymentApprove> SearchPaymentApprove(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Query("planSubId") String planSubId,
            @Query("planCompany") String planCompany, @Query("statusApprove") String statusApprove,
            @Query("payId") String payId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /** The "data" part holds the request as JSON; the files go as file_upload_1, file_upload_2 … */
    @Multipart
    @POST("plant/payment/approve/request")
    Call<Message> RequestApprove(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Part List<MultipartBody.Part> files,
            @PartMap HashMap<String, RequestBody> data);

    /** Same form as RequestApprove: the payment as JSON in "data", new attachments as files. */
    @Multipart
    @POST("plant/payment/save")
    Call<Message> SavePayment(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("Accept-Language") String language, @Part List<MultipartBody.Part> files,
            @PartMap HashMap<String, RequestBody> data);
}
