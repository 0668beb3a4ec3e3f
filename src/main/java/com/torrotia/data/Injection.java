package com.torrotia.data;

import android.content.Context;

import com.torrotia.data.source.http.HttpDataSourceImpl;
import com.torrotia.data.source.http.RetrofitClient;
import com.torrotia.data.source.http.service.ApiService;
import com.torrotia.data.source.local.LocalDataSourceImpl;

/**
 * 注入全局的数据仓库: the Retrofit service behind the HTTP source, SharedPreferences behind the
 * local one. One repository is shared while the application and the API setting stay the same.
 */
public class Injection {
    private static Repository repository;
    private static Context repositoryContext;
    private static RetrofitClient repositoryClient;

    public static synchronized Repository provideRepository(Context context) {
        Context appContext = context.getApplicationContext();
        RetrofitClient client = RetrofitClient.getInstance();
        if (repository == null || repositoryContext != appContext || repositoryClient != client) {
            // HttpDataSourceImpl keeps the service it was first given, so it is rebuilt with the new one
            HttpDataSourceImpl.destroyInstance();
            HttpDataSourceImpl httpDataSource = HttpDataSourceImpl.getInstance(client.create(ApiService.class));
            repository = new Repository(httpDataSource, new LocalDataSourceImpl(appContext));
            repositoryContext = appContext;
            repositoryClient = client;
        }
        return repository;
    }
}
