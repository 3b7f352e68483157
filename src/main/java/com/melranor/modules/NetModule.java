/*
 * Wires the networking layer into Dagger: one Gson with custom type adapters, one OkHttpClient,
 * and the app identity (ApplicationInfo) read from the package manager and local storage. The
 * client and ApplicationInfo feed ShopApiInterface, which ShopApiExecutor wraps together with the
 * Gson, so building the executor pulls in every other binding here except ImageUtil and Api. Each
 * binding is Singleton-scoped, so the component builds it once.
 */
package com.melranor.modules;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melranor.cabinet_api.CabinetApi;
import com.melranor.client.api.ApplicationInfo;
import com.melranor.client.api.ShopApiExecutor;
import com.melranor.client.api.ShopApiInterface;
import com.melranor.client.api.networking.ApiExecutor;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.common.ImageUtil;
import com.melranor.config.converters.BlockConverter;
import com.melranor.config.converters.LeftMenuItemConverter;
import com.melranor.config.prototype.IConfiguration;
import com.melranor.config.prototype_models.LeftMenuItem;
import com.melranor.new_api.Api;
import com.melranor.new_api.converters.FieldDeserializer;
import com.melranor.new_api.models.feedback.Field;
import com.melranor.new_api.models.order.OrderPayment;
import com.melranor.reference.utils.PersistenceState;
import com.melranor.reference.utils.storage.AppIdProvider;
import com.melranor65382.app.R;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Module
public class NetModule {

    @Provides @Singleton
    Gson provideGson() {
        // BlockModel, LeftMenuItem, OrderPayment and Field go through the registered converters
        // instead of Gson's reflective mapping; the Field adapter is obtained from
        // FieldDeserializer.getInstance.
        return new GsonBuilder()
                .registerTypeAdapter(BlockModel.class, new BlockConverter())
                .registerTypeAdapter(LeftMenuItem.class, new LeftMenuItemConverter())
                .registerTypeAdapter(OrderPayment.class, new OrderPayment.Serializer())
                .registerTypeAdapter(Field.class, FieldDeserializer.getInstance.get())
                .create();
    }

    @Provides @Singleton
    OkHttpClient provideOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        // Only the connect timeout is set; read and write timeouts keep the client's defaults.
        client.setConnectTimeout(25, TimeUnit.SECONDS);
        return client;
    }

    @Provides @Singleton
    ImageUtil provideImageUtil(Application application, OkHttpClient client) {
        // ImageUtil receives the same client instance, and with it the 25-second connect timeout.
        return new ImageUtil(application, client);
    }

    @Provides @Singleton
    ApplicationInfo provideInfo(Application application, IConfiguration config) {
        String packageName = application.getPackageName();
        String appVersion = "";
        int buildId = 5;
        // If the package lookup throws NameNotFoundException, the stack trace is printed,
        // appVersion stays empty and buildId keeps its initial value.
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(packageName, 0);
            appVersion = packageInfo.versionName;
            buildId = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty Optional from AppIdProvider becomes a null appId.
        String appId = AppIdProvider.getAppId(application).orElse(null);
        PersistenceState persistence = new PersistenceState(application);
        return new ApplicationInfo(appVersion, appId, config.getStaticData().melranorBuildId(), String.valueOf(buildId), "android", "1.91", "YOUR_API_KEY", persistence.getInstallationId(), persistence.getDeviceId(), false);
    }

    @Provides @Singleton
    ShopApiInterface provideOldApiInterface(Application application, ApplicationInfo applicationInfo, IConfiguration config, OkHttpClient client) {
        // Version, build id, platform and app id come from the ApplicationInfo binding, so a
        // failed package lookup in provideInfo carries its empty version through here.
        return new ShopApiInterface(false, config.getStaticData().melranorApiUrl(), config.getStaticData().customURLs(), applicationInfo.appVersion, applicationInfo.buildId, applicationInfo.platformName, applicationInfo.appId, client, CabinetApi.getInstance());
    }

    @Provides @Singleton
    ShopApiExecutor providesOldApiExecutor(Application application, ShopApiInterface shopApiInterface, Gson gson) {
        // Both error messages are resolved from resources once, when the Singleton executor is
        // built.
        return new ShopApiExecutor(application.getString(R.string.error), application.getString(R.string.network_error), new ApiExecutor(shopApiInterface), gson);
    }

    @Provides @Singleton
    Api providesAPI() {
        return Api.getInstance();
    }
}
