/*
 * Declares the network operations the data layer offers, each returned as an RxJava Observable
 * that callers subscribe to. HttpDataSourceImpl implements it: login and loadMore are faked
 * locally, and every other method forwards its arguments to the Retrofit ApiService.
 */
package com.torrotia.data.source;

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

/**
 * 网络请求作为数据源
 */
public interface HttpDataSource {
    /**
     * Yields a bare Object rather than a wrapped response, and the implementation only delays a
     * placeholder.
     */
    Observable<Object> login();

    Observable<DemoEntity> loadMore();

    Observable<BaseResponse<DemoEntity>> demoGet();

    Observable<BaseResponse<DemoEntity>> demoPost(String catalog);

    Observable<BaseEntity<Challenge>> challenge(String username);

    Observable<BaseEntity<Oauth>> oauth(RequestBody body);

    /**
     * Maps to the GET account/login path in ApiService and yields a SignIn payload.
     */
    Observable<BaseEntity<SignIn>> signup();


    Observable<BaseEntity<String>> signout();


    Observable<BaseEntity<Challenge>> getVcode(String username, String passwordEncrypt);

    Observable<BaseEntity<Challenge>> getResetVcode(String user, String passwordEncrypt);

    /**
     * The second argument is sent as the password query parameter of a change-password challenge
     * request.
     */
    Observable<BaseEntity<Challenge>> getChangePasswordVcode(String phone, String accessKey);

    Observable<BaseEntity<MessageEntiry>> changePassword(RequestBody body);

    Observable<BaseEntity<MessageEntiry>> resetPassword(RequestBody body);

    Observable<BaseEntity<ListHost>> listHost();

    Observable<BaseEntity<Register>> register(RequestBody body);

    /**
     * The id is sent as the sn query parameter of the unbind request.
     */
    Observable<BaseEntity<MessageEntiry>> unbindRouter(String id);

    Observable<BaseEntity<RouterDetailInfo>> getRouterDetail(String id, String accessKey);

    Observable<BaseEntity<AliPush>> setPush(String accessKey);

    Observable<BaseEntity<MessageEntiry>> changeName(String key, String value);

    Observable<BaseEntity<MessageEntiry>> logoutVcode(String username);

    Observable<BaseEntity<MessageEntiry>>logout(String phone, String vcode);

    Observable<BaseEntity<RSAPubKey>> getRsaPubKey();


}
