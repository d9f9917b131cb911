/*
 * Declares the REST calls as Retrofit methods relative to BASE_URL: the device list, a device
 * restart, sensor data, content and login. Each method returns an unstarted Call that the caller
 * runs, as LoginActivity does with enqueue. The two POSTs send their fields form-encoded.
 */
package com.example.atoz.data.retrofit

import com.example.atoz.data.response.ContentResponse
import com.example.atoz.data.response.DataSensorResponse
import com.example.atoz.data.response.ESP32Response
import com.example.atoz.data.response.LoginResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {
    @GET("esp32")
    fun getESP32DeviceList(): Call<ESP32Response>

    @FormUrlEncoded
    @POST("esp32")
    fun postESP32Restart(
        @Field("action") action: String,
        @Field("device_id") device_id: String,
        @Field("response_status") response_status: String
    ): Call<ESP32Response>

    @GET("data-sensor")
    fun getDataSensor(): Call<DataSensorResponse>

    /**
     * The token goes into the Authorization header exactly as passed, so any scheme prefix must
     * already be part of the string.
     */
    @GET("content")
    fun getContent(
        @Header("Authorization") token: String
    ): Call<ContentResponse>

    @FormUrlEncoded
    @POST("login")
    fun postLogin(
        @Field("email") email: String,
        @Field("password") password: String
    ): Call<LoginResponse>
}
