/*
 * Retrofit interface in which each method's annotations define one HTTP call relative to the
 * client's base URL. Retrofit generates the implementation, whose Observables run the request and
 * convert the body into the declared type. Fixed query parts written into a path, such as odm=5 or
 * acceptpush=true&model=ali, are sent together with the @Query arguments. Only the public-key path
 * starts with a slash, so Retrofit resolves it from the host root and drops any path segment of
 * the base URL. The other paths append to the base URL's path.
 */
package com.torrotia.data.source.http.service;

import com.torrotia.entity.AliPush;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.Challenge;
import com.torrotia.entity.DemoEntity;
import com.torrotia.entity.ListHost;
import com.torrotia.entity.MessageEntiry;
import com.torrotia.entity.Oauth;
import com.torrotia.entity.RSAPubKey;
import com.torrotia.entity.Register;
import com.torrotia.entity.RouterDetailInfo;
import com.torrotia.entity.SignIn;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 请求接口
 */
public interface ApiService {
    /**
     * The catalog value is fixed in the path, whereas demoPost takes it as an argument.
     */
    @GET("action/apiv2/banner?catalog=1")
    Observable<BaseResponse<DemoEntity>> demoGet();


    @FormUrlEncoded
    @POST("action/apiv2/banner")
    Observable<BaseResponse<DemoEntity>> demoPost(@Field("catalog") String catalog);

    @GET("usercenter/api/challenge?action=login")
    Observable<BaseEntity<Challenge>> challenge(@Query("username") String username);


    /**
     * The header declares a JSON body, so the caller must build the RequestBody with JSON content;
     * Retrofit sends the body as given.
     */
    @Headers({"Content-Type: application/json"})
    @POST("usercenter/oauth/token")
    Observable<BaseEntity<Oauth>> oauth(@Body RequestBody body);


    /**
     * Requests the account login path with no arguments and yields a SignIn payload.
     */
    @GET("usercenter/api/account/login")
    Observable<BaseEntity<SignIn>> signup();


    /**
     * Requests the account logout path and yields a plain String payload.
     */
    @GET("usercenter/api/account/logout")
    Observable<BaseEntity<String>> signout();

    /**
     * 注册获取验证码
     */
    @GET("usercenter/api/sms/register")
    Observable<BaseEntity<Challenge>> getVcode(@Query("username") String username, @Query("password") String passwordEncrypt);


    /**
     * 获取重置密码的验证码
     */
    @GET("usercenter/api/sms/find-password")
    Observable<BaseEntity<Challenge>> getResetVcode(@Query("username") String username, @Query("password") String passwordEncrypt);

    /**
     * Uses the same challenge endpoint as login but with action=changepassword. The accessKey
     * argument is sent under the password query name.
     */
    @GET("usercenter/api/challenge?action=changepassword")
    Observable<BaseEntity<Challenge>> getChangePasswordVcode(@Query("username") String username, @Query("password") String accessKey);

    /**
     * 改变密码
     */
    @Headers({"Content-Type: application/json"})
    @POST("usercenter/api/account/modify-password")
    Observable<BaseEntity<MessageEntiry>> changePassword(@Body RequestBody body);

    /**
     * 重置密码
     */
    @Headers({"Content-Type: application/json"})
    @POST("usercenter/api/account/find-password")
    Observable<BaseEntity<MessageEntiry>> resetPassword(@Body RequestBody body);

    /**
     * 获取路由器列表
     */
    @GET("usercenter/api/device/list-devices")
    Observable<BaseEntity<ListHost>> listHost();

    /**
     * 注册账号
     */
    @Headers({"Content-Type: application/json"})
    @POST("usercenter/api/account/register")
    Observable<BaseEntity<Register>> register(@Body RequestBody body);

    /**
     * 解绑设备
     */
    @GET("usercenter/api/device/unbind-device?odm=5")
    Observable<BaseEntity<MessageEntiry>> unbindRouter(@Query("sn") String sn);

    /**
     * 路由详情
     */
    @GET("appaccess/api/get-router-info")
    Observable<BaseEntity<RouterDetailInfo>> getRouterDetail(@Query("sn") String id, @Query("ak") String accessKey);

    /**
     * 上传消息推送 token
     */
    @GET("usercenter/api/update-device-token?acceptpush=true&model=ali")
    Observable<BaseEntity<AliPush>> setPush(@Query("pushtoken") String accessKey);

    /**
     * 改变设备名称
     */
    @GET("usercenter/api/device/update-device-name?odm=5")
    Observable<BaseEntity<MessageEntiry>> changeName(@Query("sn") String key, @Query("name") String value);

    /**
     * 注销验证码
     */
    @GET("usercenter/api/sms/delete-user")
    Observable<BaseEntity<MessageEntiry>> logoutVcode(@Query("username") String username);

    /**
     * 注销
     */
    @DELETE("usercenter/api/account/delete-user")
    Observable<BaseEntity<MessageEntiry>> logout(@Query("username") String phone, @Query("vcode") String vcode);

    /**
     * 获取公钥
     */
    @GET("/usercenter/api/platform-info")
    Observable<BaseEntity<RSAPubKey>> getRsaPubKey();


}
