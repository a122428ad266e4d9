/*
 * The test resolves the follow-up records model from the Koin graph that the app starts and runs
 * it against the local backend. Each test sets the canned answer before it calls request. Each
 * test logs in first, so the request it sends carries the seeded clerk and ticket.
 */
package com.fenvinix.store.data.repo

import com.elmeren.jqz.testing.AppRule
import com.fenvinix.store.BaseResult
import com.fenvinix.store.Errors
import com.fenvinix.store.memberManagement.followUpMine.FollowUpMineRecordsContract
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The answer envelope {code, msg, data} as the store's repository reads it: code 0 is data, -6 and
 * 203 mean the login has expired, anything else is an error carrying the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryEnvelopeTest {

    @get:Rule
    val app = AppRule()

    /**
     * Both the canned answer and lastRequest are keyed on this path.
     */
    private val path = "app/followUp/queryFollowUpByClerk"

    /**
     * Blocks until the model's suspending request returns, so each test reads its BaseResult
     * directly.
     */
    private fun request() = runBlocking {
        val model = GlobalContext.get().get<FollowUpMineRecordsContract.Model>()
        model.requestMineFollowUpRecords(1, 20, null)
    }

    @Test
    fun recordsComeBackAndTheRequestCarriesTheLogin() {
        app.logIn()
        app.backend.answer(path, app.ok("""{"list":[{"id":"F1"}],"total":1}"""))
        val result = request()
        assertTrue(result is BaseResult.Success)
        assertEquals(1, (result as BaseResult.Success).data?.total)
        val sent = app.backend.lastRequest(path)!!
        assertTrue(sent.body, sent.body.contains("\"clerkId\":\"S001\""))
        assertEquals("test-ticket", sent.header("ticket"))
    }

    @Test
    fun anExpiredLoginIsTokenInvalidAndOtherCodesAreErrors() {
        app.logIn()
        // Neither answer carries a data field, so the failure must come from the code alone.
        for (code in listOf(-6, 203)) {
            app.backend.answer(path, """{"code":$code,"msg":"登录已过期"}""")
            val failure = request() as BaseResult.Failure
            assertTrue("$code", failure.error is Errors.TokenInvalidError)
        }
        app.backend.answer(path, """{"code":5,"msg":"门店不存在"}""")
        val failure = request() as BaseResult.Failure
        // Any other code keeps its number and the server's message in a NetworkError, which is
        // compared by equality.
        assertEquals(Errors.NetworkError(5, "门店不存在"), failure.error)
    }
}
