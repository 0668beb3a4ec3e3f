/*
 * Gives view models one object that implements both the HTTP and the local data interfaces. Each
 * network method returns the HTTP source's Observable as is, adding no caching, threading or error
 * mapping. Each local method reads or writes through the local store. Injection builds the
 * instance and replaces it when the application or API client changes, so a view model holding an
 * old repository keeps calling the old HTTP source.
 */
package com.torrotia.data;

import com.torrotia.data.source.HttpDataSource;
import com.torrotia.data.source.LocalDataSource;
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

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

/**
 * MVVM的Model层，统一模块的数据仓库，包含网络数据和本地数据。
 * Every call is handed on unchanged to the HTTP source or the local store.
 */
public class Repository extends BaseModel implements HttpDataSource, LocalDataSource {
    /**
     * Both sources are fixed at construction, so pointing at another server needs a new
     * Repository, which Injection builds.
     */
    private final HttpDataSource mHttpDataSource;
    private final LocalDataSource mLocalDataSource;

    public Repository(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        this.mHttpDataSource = httpDataSource;
        this.mLocalDataSource = localDataSource;
    }

    /**
     * Returns the source's Observable untouched, so the subscriber picks the threads and handles
     * the errors.
     */
    @Override
    public Observable<Object> login() {
        return mHttpDataSource.login();
    }

    @Override
    public Observable<DemoEntity> loadMore() {
        return mHttpDataSource.loadMore();
    }

    @Override
    public Observable<BaseResponse<DemoEntity>> demoGet() {
        return mHttpDataSource.demoGet();
    }

    @Override
    public Observable<BaseResponse<DemoEntity>> demoPost(String catalog) {
        return mHttpDataSource.demoPost(catalog);
    }

    @Override
    public Observable<BaseEntity<Challenge>> challenge(String username) {
        return mHttpDataSource.challenge(username);
    }

    /**
     * The request body is built by the caller and passed on as is, as it is for register,
     * changePassword and resetPassword.
     */
    @Override
    public Observable<BaseEntity<Oauth>> oauth(RequestBody body) {
        return mHttpDataSource.oauth(body);
    }

    @Override
    public Observable<BaseEntity<SignIn>> signup() {
        return mHttpDataSource.signup();
    }

    @Override
    public Observable<BaseEntity<String>> signout() {
        return mHttpDataSource.signout();
    }

    /**
     * The password argument is handed on exactly as the caller gives it; nothing here encodes or
     * changes it.
     */
    @Override
    public Observable<BaseEntity<Challenge>> getVcode(String username, String passwordEncrypt) {
        return mHttpDataSource.getVcode(username, passwordEncrypt);
    }

    @Override
    public Observable<BaseEntity<Challenge>> getResetVcode(String user, String passwordEncrypt) {
        return mHttpDataSource.getResetVcode(user, passwordEncrypt);
    }

    @Override
    public Observable<BaseEntity<Challenge>> getChangePasswordVcode(String phone, String accessKey) {
        return mHttpDataSource.getChangePasswordVcode(phone, accessKey);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> changePassword(RequestBody body) {
        return mHttpDataSource.changePassword(body);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> resetPassword(RequestBody body) {
        return mHttpDataSource.resetPassword(body);
    }

    @Override
    public Observable<BaseEntity<ListHost>> listHost() {
        return mHttpDataSource.listHost();
    }

    @Override
    public Observable<BaseEntity<Register>> register(RequestBody body) {
        return mHttpDataSource.register(body);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> unbindRouter(String id) {
        return mHttpDataSource.unbindRouter(id);
    }

    /**
     * accessKey comes from the caller as an argument; it is not read from AppApplication here.
     */
    @Override
    public Observable<BaseEntity<RouterDetailInfo>> getRouterDetail(String id, String accessKey) {
        return mHttpDataSource.getRouterDetail(id, accessKey);
    }

    @Override
    public Observable<BaseEntity<AliPush>> setPush(String accessKey) {
        return mHttpDataSource.setPush(accessKey);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> changeName(String key, String value) {
        return mHttpDataSource.changeName(key, value);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> logoutVcode(String username) {
        return mHttpDataSource.logoutVcode(username);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> logout(String phone, String vcode) {
        return mHttpDataSource.logout(phone, vcode);
    }

    /**
     * Returns the key the splash screen stores in AppApplication.rsaPubKey.
     */
    @Override
    public Observable<BaseEntity<RSAPubKey>> getRsaPubKey() {
        return mHttpDataSource.getRsaPubKey();
    }

    /**
     * Local writes also go through the repository, so view models never touch SharedPreferences
     * directly.
     */
    @Override
    public void saveUserName(String userName) {
        mLocalDataSource.saveUserName(userName);
    }

    @Override
    public String getUserName() {
        return mLocalDataSource.getUserName();
    }

    @Override
    public void savePassword(String password) {
        mLocalDataSource.savePassword(password);
    }

    /**
     * Returns whatever the local store gives back, which with LocalDataSourceImpl is an empty
     * string when nothing was saved.
     */
    @Override
    public String getPassword() {
        return mLocalDataSource.getPassword();
    }
}
