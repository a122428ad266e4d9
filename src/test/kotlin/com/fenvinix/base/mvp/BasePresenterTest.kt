package com.fenvinix.base.mvp

import android.os.Looper
import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.backend.LocalBackend
import com.fenvinix.base.BaseTestApplication
import com.fenvinix.base.R
import com.fenvinix.base.RxBus
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.network.OkHttpUtils
import io.reactivex.Observable
import java.net.ConnectException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST

interface GoldApi {
    @POST("app/gold/price")
    fun goldPrice(): Observable<BaseEntity<String>>
}

class GoldModel(val api: GoldApi) : IModel

class GoldPresenter(view: GoldActivity, model: GoldModel) : BaseDIPresenter<GoldActivity, GoldModel>(view, model) {
    fun requestGoldPrice(onRequestFailed: ((Throwable) -> Unit)? = null) {
        mySubscribe(model.api.goldPrice(), onRequestFailed = onRequestFailed) { getView()?.showGoldPrice(it.data) }
    }
}

/** A screen of the base stack whose presenter asks the backend for the gold price. */
class GoldActivity : BaseDIActivity() {
    val presenter by lazy { GoldPresenter(this, GoldModel(api!!)) }
    var goldPrice: String? = null
    val errors = mutableListOf<String>()
    val tokenInvalid = mutableListOf<String>()

    override fun getLayoutId() = R.layout.empty_layout
    override fun initView() {}
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    fun showGoldPrice(price: String?) {
        goldPrice = price
    }

    override fun onError(msg: String?) {
        errors += msg.orEmpty()
        super.onError(msg)
    }

    override fun onTokenInvalid(msg: String) {
        tokenInvalid += msg
        super.onTokenInvalid(msg)
    }

    companion object {
        var api: GoldApi? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApplication::class)
class BasePresenterTest {

    private lateinit var backend: LocalBackend

    @Before
    fun setUp() {
        backend = LocalBackend.start()
        GoldActivity.api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${backend.port()}/")
            .callFactory(OkHttpUtils.getInstance().okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(GoldApi::class.java)
    }

    @After
    fun tearDown() = backend.stop()

    private fun screen(): GoldActivity = Robolectric.buildActivity(GoldActivity::class.java).setup().get()

    private fun answer(code: Int, msg: String, data: String = "null") =
        backend.answer("app/gold/price", """{"code":$code,"msg":"$msg","data":$data}""")

    @Test
    fun code0HandsTheDataToTheView() {
        answer(0, "成功", "\"388.50\"")
        val screen = screen()

        screen.presenter.requestGoldPrice()

        assertEquals("388.50", screen.goldPrice)
        assertTrue(screen.errors.isEmpty())
    }

    @Test
    fun codesMinus6And203LogTheUserOut() {
        val screen = screen()
        val loggedOut = mutableListOf<Any>()
        RxBus.`$`().register<Any>("token_invalid").subscribe { loggedOut += it }
        for (code in listOf(-6, 203)) {
            SPUtils.putString("ticket", "T-1")
            answer(code, "登录已过期")

            screen.presenter.requestGoldPrice()

            assertEquals("", SPUtils.getString("ticket", ""))
        }
        val prompt = screen.getString(R.string.token_invalid_prompt)
        assertEquals(listOf(prompt, prompt), screen.tokenInvalid)
        assertEquals(listOf<Any>("login_out", "login_out"), loggedOut)
        assertEquals(null, screen.goldPrice)
    }

    @Test
    fun anotherCodeShowsTheServersMessage() {
        answer(1, "金价未设置")
        val screen = screen()

        screen.presenter.requestGoldPrice()

        assertEquals(listOf("金价未设置"), screen.errors)
        assertEquals(null, screen.goldPrice)
    }

    @Test
    fun aFailedRequestReachesTheErrorCallback() {
        backend.stop()
        val screen = screen()
        val failures = mutableListOf<Throwable>()

        screen.presenter.requestGoldPrice { failures += it }
        screen.presenter.requestGoldPrice()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(failures.single() is ConnectException)
        assertEquals(listOf("网络连接失败"), screen.errors)
    }
}
