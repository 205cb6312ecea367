/*
 * Declares the back-end endpoints as a Retrofit interface and builds one shared implementation of
 * it, which ServiceHolder creates on first use and the other holders reuse. Form endpoints post
 * fields, while saves and deletes of lists post a Gson-encoded JSON body and carry the token as a
 * query parameter. create wraps the RxJava2 call adapter so that each Observable subscribes on the
 * IO scheduler and also observes on the main thread. The Requests helpers add the current
 * UserStore token to each call and pass the reply to a ResultCallback through a SimpleObserver.
 */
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

    /**
     * Every method returns an Observable, which the adapter in create relies on when it casts.
     * point/list, recard/list and recode/list each back several methods that differ only in which
     * form fields they send.
     */
    public interface Service {
        // main window
        @FormUrlEncoded
        @POST("user/login")
        Observable<com.sytero.ali.Model.UserInfo> login(@Field("username") String username, @Field("password") String password);

        @FormUrlEncoded
        @POST("user/retrieve")
        Observable<BaseResult> retrieve(@Field("username") String username, @Field("email") String email);

        @FormUrlEncoded
        @POST("user/qq_login")
        Observable<com.sytero.ali.Model.UserInfo> loginQq(@Field("openid") String openid);

        @FormUrlEncoded
        @POST("user/notice")
        Observable<com.sytero.ali.Model.XNoticeInfo> getNotice(@Field("token") String token);

        /**
         * versionCode is sent as a decimal form field, for example version=42.
         */
        @FormUrlEncoded
        @POST("user/version")
        Observable<com.sytero.ali.Model.VerInfo> getVersion(@Field("version") int versionCode, @Field("token") String token);

        // pages
        @FormUrlEncoded
        @POST("user/info")
        Observable<com.sytero.ali.Model.UserInfoBean> getUserInfo(@Field("token") String token);

        @POST("store/list")
        Observable<com.sytero.ali.Model.XStoreInfo> getStoreList();

        @FormUrlEncoded
        @POST("inject/list")
        Observable<com.sytero.ali.Model.SysInject> getSysInject(@Field("token") String token);

        // apps and their settings
        @FormUrlEncoded
        @POST("soft/list")
        Observable<UserSoft> getUserSoftList(@Field("token") String token);

        /**
         * The Gson converter sends the whole app record as a JSON body. Retrofit can't mix a body
         * with form fields, so the token goes in the query string.
         */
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

        /**
         * Sends the full list in one request, so new and changed rows are saved together.
         */
        @POST("apps_check/save")
        Observable<BaseResult> saveAppsCheck(@Body List<AppsCheckInfo.data> list, @Query("token") String token);

        /**
         * Deletes a single entry, which is passed as its own JSON object.
         */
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
        @FormUrlEncoded
        @POST("point/create")
        Observable<com.sytero.ali.Model.UserPoint> create(@Field("token") String token, @Field("appkey") String appkey, @Field("point") int point, @Field("size") int size, @Field("mark") String mark);

        /**
         * Returns an unfiltered page of cards, with page and limit choosing the slice. The six
         * point/list methods all post to this one path and differ only in their form fields.
         */
        @FormUrlEncoded
        @POST("point/list")
        Observable<com.sytero.ali.Model.UserPoint> getPoints(@Field("token") String token, @Field("appkey") String appkey, @Field("page") int page, @Field("limit") int limit);

        /**
         * Looks up one card by its value and sends no page or limit.
         */
        @FormUrlEncoded
        @POST("point/list")
        Observable<com.sytero.ali.Model.UserPoint> search(@Field("token") String token, @Field("appkey") String appkey, @Field("card") String card);

        @FormUrlEncoded
        @POST("point/list")
        Observable<com.sytero.ali.Model.UserPoint> getPointsByMark(@Field("token") String token, @Field("appkey") String appkey, @Field("mark") String mark, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("point/list")
        Observable<com.sytero.ali.Model.UserPoint> getPointsByPoint(@Field("token") String token, @Field("appkey") String appkey, @Field("point") int point, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("point/list")
        Observable<com.sytero.ali.Model.UserPoint> getPointsByFrozen(@Field("token") String token, @Field("appkey") String appkey, @Field("frozen") int frozen, @Field("page") int page, @Field("limit") int limit);

        /**
         * Retrofit writes the boolean into the form body as the text true or false.
         */
        @FormUrlEncoded
        @POST("point/list")
        Observable<com.sytero.ali.Model.UserPoint> getPointsByUse(@Field("token") String token, @Field("appkey") String appkey, @Field("use") boolean use, @Field("page") int page, @Field("limit") int limit);

        @POST("point/delete")
        Observable<BaseResult> deletePoints(@Body java.util.List<com.sytero.ali.Model.UserPoint.data> points, @Query("token") String token);

        /**
         * Here the minutes field is named all_minutes, while the recode endpoints send allminutes.
         */
        @FormUrlEncoded
        @POST("recard/create")
        Observable<com.sytero.ali.Model.UserRecard> createRecards(@Field("token") String token, @Field("appkey") String appkey, @Field("all_minutes") int minutes, @Field("size") int size, @Field("mark") String mark);

        @FormUrlEncoded
        @POST("recard/list")
        Observable<com.sytero.ali.Model.UserRecard> getRecards(@Field("token") String token, @Field("appkey") String appkey, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("recard/list")
        Observable<com.sytero.ali.Model.UserRecard> searchRecards(@Field("token") String token, @Field("appkey") String appkey, @Field("recard") String recard);

        @FormUrlEncoded
        @POST("recard/list")
        Observable<com.sytero.ali.Model.UserRecard> getRecardsByMark(@Field("token") String token, @Field("appkey") String appkey, @Field("mark") String mark, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("recard/list")
        Observable<com.sytero.ali.Model.UserRecard> getRecardsByFrozen(@Field("token") String token, @Field("appkey") String appkey, @Field("frozen") int frozen, @Field("page") int page, @Field("limit") int limit);

        @POST("recard/delete")
        Observable<BaseResult> deleteRecards(@Body java.util.List<com.sytero.ali.Model.UserRecard.data> recards, @Query("token") String token);

        @FormUrlEncoded
        @POST("recode/create")
        Observable<com.sytero.ali.Model.UserRecode> createRecodes(@Field("token") String token, @Field("appkey") String appkey, @Field("allminutes") int minutes, @Field("size") int size, @Field("mark") String mark);

        @FormUrlEncoded
        @POST("recode/list")
        Observable<com.sytero.ali.Model.UserRecode> getRecodes(@Field("token") String token, @Field("appkey") String appkey, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("recode/list")
        Observable<com.sytero.ali.Model.UserRecode> searchRecodeByCard(@Field("token") String token, @Field("appkey") String appkey, @Field("card") String card);

        @FormUrlEncoded
        @POST("recode/list")
        Observable<com.sytero.ali.Model.UserRecode> getRecodesByMark(@Field("token") String token, @Field("appkey") String appkey, @Field("mark") String mark, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("recode/list")
        Observable<com.sytero.ali.Model.UserRecode> getRecodesByUseCount(@Field("token") String token, @Field("appkey") String appkey, @Field("usecount") int count, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("recode/list")
        Observable<com.sytero.ali.Model.UserRecode> getRecodesByMinutes(@Field("token") String token, @Field("appkey") String appkey, @Field("allminutes") int minutes, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("recode/list")
        Observable<com.sytero.ali.Model.UserRecode> getRecodesByFrozen(@Field("token") String token, @Field("appkey") String appkey, @Field("frozen") int frozen, @Field("page") int page, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("recode/list")
        Observable<com.sytero.ali.Model.UserRecode> getRecodesByUse(@Field("token") String token, @Field("appkey") String appkey, @Field("use") boolean use, @Field("page") int page, @Field("limit") int limit);

        @POST("recode/delete")
        Observable<BaseResult> deleteRecodes(@Body java.util.List<com.sytero.ali.Model.UserRecode.data> recodes, @Query("token") String token);

    }

    public static Service create() {
        // A set ali.server system property takes precedence over the server_url string resource.
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL ends in a slash.
        String base = System.getProperty("ali.server", CloudApp.appContext.getString(R.string.server_url));
        // createWithScheduler makes each returned Observable subscribe on the IO scheduler, so the
        // request runs off the caller's thread.
        RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
        return new Retrofit.Builder().baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create(JsonParser.GSON))
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        // rx.get returns null for return types that aren't RxJava types. Returning
                        // that null lets Retrofit try its other factories.
                        CallAdapter<Object, ?> adapter = (CallAdapter<Object, ?>) rx.get(returnType, annotations, retrofit);
                        return adapter == null ? null : new CallAdapter<Object, Object>() {
                            @Override
                            public Type responseType() {
                                // Reports the body type the wrapped adapter found, for example
                                // UserInfo for Observable<UserInfo>, so that Gson converts to it.
                                return adapter.responseType();
                            }

                            @Override
                            public Object adapt(Call<Object> call) {
                                // Adds a main-thread observeOn after the IO subscription, so
                                // observers run where they may touch views. The cast holds because
                                // each Service method returns Observable.
                                return ((Observable<?>) adapter.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                            }
                        };
                    }
                }).build().create(Service.class);
    }

    /**
     * Holder idiom: the JVM builds the service once, thread-safely, the first time this class is
     * used. create reads CloudApp.appContext only at that point, so the context must be set by
     * then.
     */
    public static class ServiceHolder {
        public static final Service service = create();
    }

    public static class UserServiceHolder {
        /**
         * Reuses the same instance instead of building a second client.
         */
        public static final Service service = ServiceHolder.service;

        /** Logs in with a QQ openid (a new openid gets an account of its own). */
        public static void loginQq(io.reactivex.Observer<Object> observer, String openid) {
            // Subscribes the caller's own Observer rather than a SimpleObserver, so the caller
            // handles the UserInfo reply and any error itself.
            service.loginQq(openid).subscribe(observer);
        }
    }

    public static class Requests {
        public static final Service service = ServiceHolder.service;

        /** Saves every setting of the app; the one save of all the settings screens. */
        public static void updateSoft(ResultCallback callback, UserSoft.data soft) {
            // The token is read from UserStore on every call, so a token from a later login
            // applies to the next request without rebuilding the service.
            service.updateSoft(soft, UserStore.getInstance().token).subscribe(new SimpleObserver(callback));
        }

        // cards and codes: each lists a page of the app's cards or codes that match one field
        public static void query(ResultCallback callback, String appkey, String mark, int page, int limit) {
            // The three query overloads differ only in the type of the filter: String mark, int
            // frozen or boolean use. For example, query(cb, key, 1, 0, 20) selects the frozen
            // filter.
            service.getPointsByMark(UserStore.getInstance().token, appkey, mark, page, limit).subscribe(new SimpleObserver(callback));
        }

        public static void query(ResultCallback callback, String appkey, int frozen, int page, int limit) {
            service.getPointsByFrozen(UserStore.getInstance().token, appkey, frozen, page, limit).subscribe(new SimpleObserver(callback));
        }

        public static void query(ResultCallback callback, String appkey, boolean use, int page, int limit) {
            service.getPointsByUse(UserStore.getInstance().token, appkey, use, page, limit).subscribe(new SimpleObserver(callback));
        }

        /**
         * Needs its own name because an int point overload of query would have the same signature
         * as the int frozen one.
         */
        public static void queryByPoint(ResultCallback callback, String appkey, int point, int page, int limit) {
            service.getPointsByPoint(UserStore.getInstance().token, appkey, point, page, limit).subscribe(new SimpleObserver(callback));
        }

        /**
         * From here on, searchByMark and filterFrozen post to recard/list and the remaining
         * helpers post to recode/list, each adding page and limit to one filter field.
         */
        public static void searchByMark(ResultCallback callback, String appkey, String mark, int page, int limit) {
            service.getRecardsByMark(UserStore.getInstance().token, appkey, mark, page, limit).subscribe(new SimpleObserver(callback));
        }

        public static void filterFrozen(ResultCallback callback, String appkey, int frozen, int page, int limit) {
            service.getRecardsByFrozen(UserStore.getInstance().token, appkey, frozen, page, limit).subscribe(new SimpleObserver(callback));
        }

        public static void searchRecodesByMark(ResultCallback callback, String appkey, String mark, int page, int limit) {
            service.getRecodesByMark(UserStore.getInstance().token, appkey, mark, page, limit).subscribe(new SimpleObserver(callback));
        }

        public static void searchRecodesByUseCount(ResultCallback callback, String appkey, int count, int page, int limit) {
            service.getRecodesByUseCount(UserStore.getInstance().token, appkey, count, page, limit).subscribe(new SimpleObserver(callback));
        }

        public static void searchRecodesByMinutes(ResultCallback callback, String appkey, int minutes, int page, int limit) {
            // minutes is sent as the allminutes form field.
            service.getRecodesByMinutes(UserStore.getInstance().token, appkey, minutes, page, limit).subscribe(new SimpleObserver(callback));
        }

        public static void getRecodesByFrozen(ResultCallback callback, String appkey, int frozen, int page, int limit) {
            service.getRecodesByFrozen(UserStore.getInstance().token, appkey, frozen, page, limit).subscribe(new SimpleObserver(callback));
        }

        public static void getRecodesByUse(ResultCallback callback, String appkey, boolean use, int page, int limit) {
            service.getRecodesByUse(UserStore.getInstance().token, appkey, use, page, limit).subscribe(new SimpleObserver(callback));
        }
    }
}
