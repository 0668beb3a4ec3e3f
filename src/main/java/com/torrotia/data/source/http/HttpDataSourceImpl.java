/*
 * Implements the data source as a process-wide singleton around the Retrofit ApiService. login and
 * loadMore never touch the network and produce made-up results after a three-second delay. Every
 * other method returns the ApiService Observable unchanged, so no request runs until the caller
 * subscribes. Threading, errors and unwrapping of BaseEntity are left to the caller. getInstance
 * must be called before use, and destroyInstance lets the next getInstance wrap a different
 * ApiService.
 */
package com.torrotia.data.source.http;

import com.torrotia.data.source.HttpDataSource;
import com.torrotia.data.source.http.service.ApiService;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

/**
 * 接口实现类
 */
public class HttpDataSourceImpl implements HttpDataSource {

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in getInstance.
     */
    private static volatile HttpDataSourceImpl INSTANCE = null;
    private ApiService apiService;

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each building one. The argument
     * is used only on first creation, and later calls ignore it and return the existing instance.
     */
    public static HttpDataSourceImpl getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 销毁单例
     */
    public static void destroyInstance() {
        // Clears the reference without locking. The next getInstance builds a new instance with
        // the service it is given, while anyone holding the old instance keeps using it.
        INSTANCE = null;
    }

    //用于访问注解生成的API请求管理类
    private HttpDataSourceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 模拟登录的请求
     */
    @Override
    public Observable<Object> login() {
        // Emits one placeholder Object after three seconds. delay with no scheduler argument runs
        // on RxJava's computation scheduler, so the item arrives on that thread unless the caller
        // observes elsewhere.
        return Observable.just(new Object()).delay(3, TimeUnit.SECONDS);
    }

    @Override
    public Observable<DemoEntity> loadMore() {
        // Builds the page anew for each subscriber: ten items, each with id -1 and the same name,
        // emitted as one DemoEntity and delayed three seconds like login.
        return Observable.create(new ObservableOnSubscribe<DemoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DemoEntity> emitter) throws Exception {
                DemoEntity entity = new DemoEntity();
                List<DemoEntity.ItemsEntity> items = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    DemoEntity.ItemsEntity item = new DemoEntity.ItemsEntity();
                    item.setId(-1);
                    item.setName("模拟条目");
                    items.add(item);
                }
                entity.setItems(items);
                emitter.onNext(entity);
            }
        }).delay(3, TimeUnit.SECONDS);
    }

    /**
     * 实现获取GET请求数据的接口
     */
    @Override
    public Observable<BaseResponse<DemoEntity>> demoGet() {
        // From here on, each method passes its arguments unchanged to the ApiService method of the
        // same name and returns that Observable as is.
        return apiService.demoGet();
    }


    /**
     * POST请求
     */
    @Override
    public Observable<BaseResponse<DemoEntity>> demoPost(String catalog) {
        return apiService.demoPost(catalog);

    }

    /**
     * 获取登录 challenge
     */
    @Override
    public Observable<BaseEntity<Challenge>> challenge(String username) {
        return apiService.challenge(username);
    }

    @Override
    public Observable<BaseEntity<Oauth>> oauth(RequestBody body) {
        return apiService.oauth(body);
    }

    @Override
    public Observable<BaseEntity<SignIn>> signup() {
        return apiService.signup();
    }

    @Override
    public Observable<BaseEntity<String>> signout() {
        return apiService.signout();
    }

    @Override
    public Observable<BaseEntity<Challenge>> getVcode(String username, String passwordEncrypt) {
        return apiService.getVcode(username, passwordEncrypt);
    }

    @Override
    public Observable<BaseEntity<Challenge>> getResetVcode(String user, String passwordEncrypt) {
        return apiService.getResetVcode(user, passwordEncrypt);
    }

    @Override
    public Observable<BaseEntity<Challenge>> getChangePasswordVcode(String phone, String accessKey) {
        return apiService.getChangePasswordVcode(phone, accessKey);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> changePassword(RequestBody body) {
        return apiService.changePassword(body);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> resetPassword(RequestBody body) {
        return apiService.resetPassword(body);
    }

    @Override
    public Observable<BaseEntity<ListHost>> listHost() {
        return apiService.listHost();
    }

    @Override
    public Observable<BaseEntity<Register>> register(RequestBody body) {
        return apiService.register(body);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> unbindRouter(String id) {
        return apiService.unbindRouter(id);
    }

    @Override
    public Observable<BaseEntity<RouterDetailInfo>> getRouterDetail(String id, String accessKey) {
        return apiService.getRouterDetail(id, accessKey);
    }

    @Override
    public Observable<BaseEntity<AliPush>> setPush(String accessKey) {
        return apiService.setPush(accessKey);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> changeName(String key, String value) {
        return apiService.changeName(key, value);
    }


    @Override
    public Observable<BaseEntity<MessageEntiry>> logoutVcode(String username) {
        return apiService.logoutVcode(username);
    }

    @Override
    public Observable<BaseEntity<MessageEntiry>> logout(String phone, String vcode) {
        return apiService.logout(phone, vcode);
    }

    @Override
    public Observable<BaseEntity<RSAPubKey>> getRsaPubKey() {
        return apiService.getRsaPubKey();
    }

}
