/*
 * Retrofit maps each method to one request. Paths resolve against the base URL, H takes a full
 * address through @Url, and @Field requires @FormUrlEncoded. Every reply arrives as an RxJava
 * Observable.
 */
package com.scrb.baselib.retrofit;

import com.scrb.baselib.entity.BaseBean;
import com.scrb.baselib.entity.CommentBean;
import com.scrb.baselib.entity.DataBean;
import com.scrb.baselib.entity.NewsBean;
import com.scrb.baselib.entity.NewsFlash;
import com.scrb.baselib.entity.PlaceBean;
import com.scrb.baselib.entity.Talk;
import com.scrb.baselib.entity.User;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** Stand-in for the app's base library (not served): the API under Constant.REQUEST_BASE_URL. */
public interface ApiService {
    /** The app config at a full URL. */
    @GET
    Observable<String> H(@Url String url);

    @FormUrlEncoded
    @POST("sendCodeNew")
    Observable<BaseBean<Object>> sendCodeNew(@Field("phone") String phone, @Field("type") int type, @Field("project") String project);

    /** Replies with a JSON string: "注册成功" or why not. */
    @FormUrlEncoded
    @POST("registerNew")
    Observable<String> registerNew(@Field("phone") String phone, @Field("password") String password);

    /** Replies with a JSON string: "S" or why not. */
    @FormUrlEncoded
    @POST("loginNew")
    Observable<String> loginNew(@Field("phone") String phone, @Field("password") String password);

    /** Replies with a JSON string: "修改密码成功" or why not. */
    @FormUrlEncoded
    @POST("resetPasswordNew")
    Observable<String> resetPasswordNew(@Field("phone") String phone, @Field("password") String password,
                                        @Field("confirmPassword") String confirmPassword, @Field("code") String code,
                                        @Field("project") String project);

    @FormUrlEncoded
    @POST("logout")
    Observable<String> logout(@Field("phone") String phone);

    @GET("getUser")
    Observable<BaseBean<User>> getUser(@Query("userId") int userId);

    @POST("updateUser")
    Observable<BaseBean<Object>> updateUser(@Body User user);

    @GET("sportNews")
    Observable<List<NewsBean>> getSportNews();

    @GET("sportPlace")
    Observable<PlaceBean> getSportPlace();

    @GET("newsFlash")
    Observable<NewsFlash> getNewsFlash(@QueryMap Map<String, String> map);

    @GET("talkList")
    Observable<BaseBean<DataBean<Talk>>> getTalkList(@Query("project") String project, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("getAllTalkByUserId")
    Observable<List<Talk>> getAllTalkByUserId(@Query("userId") int userId);

    @FormUrlEncoded
    @POST("publishTalk")
    Observable<BaseBean<Talk>> publishTalk(@Field("userId") int userId, @Field("content") String content, @Field("picture") String picture);

    /** Replies with the stored image's URL as plain text. */
    @Multipart
    @POST("uploadImg")
    Observable<String> uploadImg(@Part MultipartBody.Part part);

    @POST("getComment")
    Observable<BaseBean<DataBean<CommentBean>>> getCommentData(@Body RequestBody body);

    @FormUrlEncoded
    @POST("commentTalk")
    Observable<BaseBean<Object>> commentTalk(@Field("userId") int userId, @Field("talkId") int talkId, @Field("content") String content);

    @GET("isFollow")
    Observable<BaseBean<Boolean>> isFollow(@Query("userId") int userId, @Query("followId") int followId);

    @FormUrlEncoded
    @POST("follow")
    Observable<BaseBean<Object>> follow(@Field("userId") int userId, @Field("followId") int followId, @Field("isFollow") boolean isFollow);

    @GET("getUserFollowList")
    Observable<BaseBean<DataBean<User>>> getUserFollowList(@Query("userId") int userId, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /** data: the number of likes of this type the user gave the talk. */
    @GET("isZan")
    Observable<BaseBean<Double>> isZan(@Query("userId") int userId, @Query("talkId") int talkId, @Query("type") int type);

    @FormUrlEncoded
    @POST("zanTalk")
    Observable<BaseBean<Object>> zanTalk(@Field("userId") int userId, @Field("talkId") int talkId, @Field("type") int type, @Field("content") String content);
}
