package armadillo;

import com.sytero.ali.CloudApp;
import com.sytero.ali.Model.AppsCheckInfo;
import com.sytero.ali.Model.AppsSignCheckInfo;
import com.sytero.ali.Model.BaseResult;
import com.sytero.ali.Model.SoftChart;
import com.sytero.ali.Model.SoftUser;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The one client of the back end. Every call runs on an IO thread and its reply reaches the
 * observer on the main thread. The base URL is the server_url setting, or the system property
 * ali.server where one is given.
 */
public class ApiClient {

    public interface Service {
        // main window

        // apps and their settings
        @FormUrlEncoded
        @POST("soft/list")
        Observable<UserSoft> getUserSoftList(@Field("token") String token);

        @POST("soft/update")
        Observable<BaseResult> updateSoft(@Body UserSoft.data soft, @Query("token") String token);

        @FormUrlEncoded
        @POST("soft/chart")
        Observable<SoftChart> getSoftChart(@Field("token") String token, @Field("appkey") String appkey);

        @FormUrlEncoded
        @POST("soft/users")
        Observable<SoftUser> getSoftUsers(@Field("token") String token, @Field("appkey") String appkey);

        @FormUrlEncoded
        @POST("apps_check/list")
        Observable<AppsCheckInfo> getAppsCheckList(@Field("token") String token, @Field("appkey") String appkey);

        @POST("apps_check/save")
        Observable<BaseResult> saveAppsCheck(@Body List<AppsCheckInfo.data> list, @Query("token") String token);

        @POST("apps_check/delete")
        Observable<BaseResult> deleteAppsCheck(@Body AppsCheckInfo.data data, @Query("token") String token);

        @FormUrlEncoded
        @POST("apps_sign_check/list")
        Observable<AppsSignCheckInfo> getAppsSignCheckList(@Field("token") String token, @Field("appkey") String appkey);

        @POST("apps_sign_check/save")
        Observable<BaseResult> saveAppsSignCheck(@Body List<AppsSignCheckInfo.data> list, @Query("token") String token);

        @POST("apps_sign_check/delete")
        Observable<BaseResult> deleteAppsSignCheck(@Body AppsSignCheckInfo.data data, @Query("token") String token);

        // cards and codes

    }

    public static Service create() {
        String base = System.getProperty("ali.server", CloudApp.appContext.getString(R.string.server_url));
        RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
        return new Retrofit.Builder().baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create(JsonParser.GSON))
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        CallAdapter<Object, ?> adapter = (CallAdapter<Object, ?>) rx.get(returnType, annotations, retrofit);
                        return adapter == null ? null : new CallAdapter<Object, Object>() {
                            @Override
                            public Type responseType() {
                                return adapter.responseType();
                            }

                            @Override
                            public Object adapt(Call<Object> call) {
                                return ((Observable<?>) adapter.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                            }
                        };
                    }
                }).build().create(Service.class);
    }

    public static class ServiceHolder {
        public static final Service service = create();
    }

    public static class UserServiceHolder {
        public static final Service service = ServiceHolder.service;
    }

    public static class Requests {
        public static final Service service = ServiceHolder.service;

        /** Saves every setting of the app; the one save of all the settings screens. */
        public static void updateSoft(ResultCallback callback, UserSoft.data soft) {
            service.updateSoft(soft, UserStore.getInstance().token).subscribe(new SimpleObserver(callback));
        }
    }
}
