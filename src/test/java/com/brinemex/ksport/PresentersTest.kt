/*
 * Calls presenters and models directly against `server`, with one Recorder as the view of every
 * presenter. Each presenter callback stores its argument in the Recorder's map under a fixed key.
 * The first result extension clears that key, makes the call and polls until the key is back, so
 * every step sees the reply to its own call. Models return Observables, which the second result
 * extension subscribes to and waits on. Each test registers its own accounts first: ids start at 1
 * in registration order, and the nickname is 用户 plus the phone's last four digits, so in the third
 * test 13600000004 becomes user 1, 用户0004.
 */
package com.brinemex.ksport

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.FollowContract
import com.brinemex.ksport.mvp.contract.HistoryContract
import com.brinemex.ksport.mvp.contract.HomeContract
import com.brinemex.ksport.mvp.contract.LogoutContract
import com.brinemex.ksport.mvp.contract.PlaceContract
import com.brinemex.ksport.mvp.contract.PublishContract
import com.brinemex.ksport.mvp.contract.RecommendContract
import com.brinemex.ksport.mvp.contract.SearchContract
import com.brinemex.ksport.mvp.contract.TalkDetailContract
import com.brinemex.ksport.mvp.model.DynamicModel
import com.brinemex.ksport.mvp.model.EditModel
import com.brinemex.ksport.mvp.model.FansModel
import com.brinemex.ksport.mvp.presenter.FollowPresenter
import com.brinemex.ksport.mvp.presenter.HistoryPresenter
import com.brinemex.ksport.mvp.presenter.HomePresenter
import com.brinemex.ksport.mvp.presenter.LogoutPresenter
import com.brinemex.ksport.mvp.presenter.PlacePresenter
import com.brinemex.ksport.mvp.presenter.PublishPresenter
import com.brinemex.ksport.mvp.presenter.RecommendPresenter
import com.brinemex.ksport.mvp.presenter.SearchPresenter
import com.brinemex.ksport.mvp.presenter.TalkDetailPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.entity.NewsFlash
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The presenters and models that no screen of this app calls yet, each against the stand-in server. */
class PresentersTest : AppTest() {
    /** A view for every contract here: keeps what each callback got. */
    class Recorder : FollowContract.View, HomeContract.View, LogoutContract.View, PlaceContract.View, PublishContract.View,
        RecommendContract.View, SearchContract.View, TalkDetailContract.View, HistoryContract.View {
        /**
         * A later callback under the same key replaces the earlier value, and values are only ever
         * read by key.
         */
        val got = HashMap<String, Any>()
        /**
         * ScopeProvider.UNBOUND never disposes, so replies arrive regardless of any lifecycle.
         */
        override fun <T> bindAutoDispose(): AutoDisposeConverter<T> = AutoDispose.autoDisposable(ScopeProvider.UNBOUND)
        /**
         * Only the message is kept, which is why the failure test reads "error" as a String.
         */
        override fun onError(e: ExceptBean) { got["error"] = e.errorMsg }
        override fun setFollow(data: BaseBean<DataBean<User>>) { got["follow"] = data }
        override fun setAllTalkByUserId(data: List<Talk>) { got["talksOf"] = data }
        override fun setNewsData(data: List<NewsBean>) { got["news"] = data }
        override fun setPlaceData(data: PlaceBean) { got["places"] = data }
        override fun setLogoutData(data: String) { got["logout"] = data }
        override fun uploadImg(data: String) { got["upload"] = data }
        override fun publishTalk(data: BaseBean<Talk>) { got["publish"] = data }
        /**
         * The two setTalkData overloads use different keys: a NewsFlash goes to "flash", a
         * List<Talk> to "talks".
         */
        override fun setTalkData(data: NewsFlash) { got["flash"] = data }
        override fun setTalkData(data: List<Talk>) { got["talks"] = data }
        override fun setCommentData(data: BaseBean<DataBean<CommentBean>>) { got["comments"] = data }
        override fun commentTalk(data: BaseBean<*>) { got["comment"] = data }
        override fun setIsFollow(data: BaseBean<Boolean>) { got["isFollow"] = data }
        override fun isZan(data: BaseBean<Double>) { got["isZan"] = data }
        override fun followUser(data: BaseBean<*>) { got["followUser"] = data }
        override fun zanTalk(data: BaseBean<*>) { got["zan"] = data }
    }

    /**
     * Shared by every presenter in a test, so the keys are what keep their replies apart.
     */
    private val view = Recorder()

    /** Attaches the view, makes the call and waits for what reaches the view under key. */
    @Suppress("UNCHECKED_CAST")
    private fun <P : BasePresenter<*>, T> P.result(key: String, call: P.() -> Unit): T {
        // Attaching first gives the presenter this Recorder to report to.
        attachView(view)
        // Without this removal, the second isZan call would return at once with the 0.0 left by
        // the first, instead of waiting for 1.0.
        view.got.remove(key)
        call()
        waitUntil { key in view.got }
        // The cast is unchecked, so a wrong T fails only where the caller uses the value as its
        // concrete type.
        return view.got[key] as T
    }

    private fun <T> Observable<T>.result(): T {
        var result: T? = null
        // Only onNext is handled: each item overwrites result, and the wait ends at the first
        // non-null one.
        subscribe { result = it }
        waitUntil { result != null }
        return result!!
    }

    /**
     * blockingFirst makes sure the account exists before the next step; every account shares the
     * password pw.
     */
    private fun register(phone: String) = RetrofitUtil.getInstance().Api().registerNew(phone, "pw").blockingFirst()

    @Test
    fun talksArePublishedSearchedCommentedLikedAndFollowed() {
        register("13600000001")
        register("13600000002")
        val publish = PublishPresenter()
        val image = MultipartBody.Part.createFormData("file", "a.png", RequestBody.create(MediaType.parse("image/png"), "PNG"))
        val url = publish.result<PublishPresenter, String>("upload") { uploadImg(image) }
        // Uploads are numbered from 0, so the first upload of a test is served at /upload/0 under
        // the server's URL.
        assertEquals(server.url() + "/upload/0", url)
        val talk = publish.result<PublishPresenter, BaseBean<Talk>>("publish") { publishTalk(1, "周末一起打篮球", url) }.data
        // The talk belongs to user 1, the first account registered, hence 用户0001.
        assertEquals(listOf("周末一起打篮球", url, "用户0001"), listOf(talk.content, talk.picture, talk.user.nickName))
        val found = SearchPresenter().result<SearchPresenter, List<Talk>>("talks") { getTalkData("篮球") }
        assertEquals(listOf(talk.id), found.map { it.id })
        assertEquals(1, FollowPresenter().result<FollowPresenter, List<Talk>>("talksOf") { getAllTalkByUserId(1) }.size)

        val detail = TalkDetailPresenter()
        // The arguments follow the order of the follow API's fields, so user 2 follows user 1
        // here.
        assertTrue(detail.result<TalkDetailPresenter, BaseBean<*>>("followUser") { followUser(2, 1, true) }.isSuccess)
        assertEquals(true, detail.result<TalkDetailPresenter, BaseBean<Boolean>>("isFollow") { getIsFollow(2, 1) }.data)
        assertTrue(detail.result<TalkDetailPresenter, BaseBean<*>>("comment") { commentTalk(2, talk.id, "算我一个") }.isSuccess)
        val comments = detail.result<TalkDetailPresenter, BaseBean<DataBean<CommentBean>>>("comments") { getCommentData(1, talk.id) }
        assertEquals("算我一个", comments.data.list.single().content)
        // isZan counts user 2's likes of type 1 on the talk: 0.0 before zanTalk and 1.0 after. The
        // delta of 0.0 demands exact values.
        assertEquals(0.0, detail.result<TalkDetailPresenter, BaseBean<Double>>("isZan") { isZan(2, talk.id, 1) }.data, 0.0)
        assertTrue(detail.result<TalkDetailPresenter, BaseBean<*>>("zan") { zanTalk(2, talk.id, 1, "") }.isSuccess)
        assertEquals(1.0, detail.result<TalkDetailPresenter, BaseBean<Double>>("isZan") { isZan(2, talk.id, 1) }.data, 0.0)
        // Type 1 lists whom user 2 follows, giving [1]. In the models test, type 2 for user 1
        // lists its follower, giving [2].
        val follows = FollowPresenter().result<FollowPresenter, BaseBean<DataBean<User>>>("follow") { getFollow(2, 1, 1, 10) }
        assertEquals(listOf(1), follows.data.list.map { it.id })
    }

    @Test
    fun contentAndAccountPresentersReachTheServer() {
        assertEquals(12, HomePresenter().result<HomePresenter, List<NewsBean>>("news") { getNewsData() }.size)
        // HomePresenter and PlacePresenter both deliver the venues under "places".
        assertEquals(4, HomePresenter().result<HomePresenter, PlaceBean>("places") { getPlaceData() }.data.dataList.size)
        assertEquals(4, PlacePresenter().result<PlacePresenter, PlaceBean>("places") { getPlaceData() }.data.dataList.size)
        val flash = RecommendPresenter().result<RecommendPresenter, NewsFlash>("flash") { getTalkData("bitte", 10, 10) }
        assertEquals(listOf("网球大师赛：国内选手闯入四强", "冬季全民健身月活动开幕"), flash.list.map { it.title })
        // The list is empty because this test publishes no talk.
        assertEquals(emptyList<Talk>(), HistoryPresenter().result<HistoryPresenter, List<Talk>>("talks") { getTalkData(1, 10) })
        register("13600000003")
        // The logout reply is a JSON string, so the delivered text keeps its quotes. The account
        // is registered first so there is one to remove.
        assertEquals("\"注销成功\"", LogoutPresenter().result<LogoutPresenter, String>("logout") { getLogoutData("13600000003") })
    }

    @Test
    fun modelsWithoutPresentersReachTheServer() {
        register("13600000004")
        register("13600000005")
        val dynamic = DynamicModel()
        assertEquals("用户0004", dynamic.getUserInfo(1).result().data.nickName)
        assertTrue(dynamic.followUser(2, 1, true).result().isSuccess)
        assertEquals(true, dynamic.getIsFollow(2, 1).result().data)
        assertEquals(emptyList<Talk>(), dynamic.getTalkData(1).result())
        assertEquals(listOf(2), FansModel().getFollowList(1, 2, 1, 10).result().data.list.map { it.id })
        // Passing false unfollows, which the next isFollow check shows.
        assertTrue(FansModel().followUser(2, 1, false).result().isSuccess)
        assertEquals(false, dynamic.getIsFollow(2, 1).result().data)

        val edit = EditModel()
        // The upload reply is the image URL, which is reused as the new head.
        val head = edit.uploadImg(MultipartBody.Part.createFormData("file", "h.png", RequestBody.create(MediaType.parse("image/png"), "H"))).result()
        assertTrue(edit.updateUser(User().apply { id = 1; nickName = "跑者"; this.head = head; signature = "每天五公里" }).result().isSuccess)
        val user = dynamic.getUserInfo(1).result().data
        assertEquals(listOf("跑者", head, "每天五公里"), listOf(user.nickName, user.head, user.signature))
    }

    @Test
    fun failureReachesOnErrorWithAMessage() {
        // With the server stopped the request fails. The message also serves as the assertion
        // text, so a failure prints it.
        server.stop()
        val error = HomePresenter().result<HomePresenter, String>("error") { getNewsData() }
        assertTrue(error, error.startsWith("网络连接失败"))
    }
}
