package com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow;

import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.Model.RequestData;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The workflow server (ApiClientWorkFlow). Headers as on the app's Volley calls: Accept, the
 * workflow token as Authorization, the employee id as USER-ACCESS and EMP-ACCESS, and Lang.
 */
public interface APIServiceWorkFlow {

    /**
     * Stores a request for more information (type "ask") or its answer (type "reply", with
     * InputReplyFrom naming the request) of head_id, with its files as file_upload[] and
     * filename[] parts. The requests of a document are read back from the same address by GET.
     */
    @Multipart
    @POST("api/DocumentRequestInformation")
    Call<RequestData> SaveReQuestData(
            @Header("Accept") String accept, @Header("Authorization") String authorization,
            @Header("USER-ACCESS") String userAccess, @Header("EMP-ACCESS") String empAccess,
            @Header("Lang") String language, @Part List<MultipartBody.Part> files,
            @PartMap HashMap<String, RequestBody> data);
}
