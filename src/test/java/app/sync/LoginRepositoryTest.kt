/*
 * Logs in through LoginRepository.loginWithPhone with an empty second argument, against the server
 * that Backend resets before each test, and checks both the Result type and its content.
 */
package app.sync

import com.cz.hymn.model.entity.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.result.Result

@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    @Before
    fun backend() = Backend.use()

    @Test
    fun loginWithTheRightPasswordGivesTheAccount() {
        val result = await { LoginRepository().loginWithPhone("tester", "", "123456") }
        // The result's toString is the assertion message, so an Error shows what came back.
        assertTrue(result.toString(), result is Result.Success)
        assertEquals("tester", (result as Result.Success<LoginResult>).data.loginName)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val result = await { LoginRepository().loginWithPhone("tester", "", "654321") }
        assertTrue(result is Result.Error)
        // The expected message is the server's own text, passed through in the exception.
        assertEquals("密码错误", (result as Result.Error).exception.message)
    }
}
