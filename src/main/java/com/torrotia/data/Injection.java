package com.torrotia.data;

import android.content.Context;

import com.torrotia.data.source.http.HttpDataSourceImpl;
import com.torrotia.data.source.http.RetrofitClient;
import com.torrotia.data.source.http.service.ApiService;
import com.torrotia.data.source.local.LocalDataSourceImpl;

/**
 * 注入全局的数据仓库: the Retrofit service behind the HTTP source, SharedPreferences behind the
 * local one.
 */
public class Injection {
    public static Repository provideRepository(Context context) {
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        HttpDataSourceImpl httpDataSource = HttpDataSourceImpl.getInstance(apiService);
        LocalDataSourceImpl localDataSource = LocalDataSourceImpl.getInstance(context);
        return Repository.getInstance(httpDataSource, localDataSource);
    }
}
