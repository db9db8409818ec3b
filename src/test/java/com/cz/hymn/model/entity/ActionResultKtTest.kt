/*
 * Checks ActionResult.executeResponse, where the outcome depends on the message text and not on
 * the numeric code.
 */
package com.cz.hymn.model.entity

import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import util.result.Result

/** The API envelope: a reply is a success only when msg is empty, whatever its code. */
class ActionResultKtTest {
    @Test
    fun emptyMsgIsSuccessEvenWithAnErrorCode() = runBlocking {
        // Code 500 with an empty message still gives Success carrying the data unchanged.
        val result = ActionResult(500, "", listOf("a")).executeResponse()
        assertEquals(Result.Success(listOf("a")), result)
    }

    @Test
    fun nonEmptyMsgIsAnIOExceptionCarryingTheText() = runBlocking {
        var errorRan = false
        // The errorBlock flag shows that the error callback runs when the message is not empty.
        val result = ActionResult(0, "未绑定", "x").executeResponse(errorBlock = { errorRan = true })
        assertTrue(result is Result.Error)
        val e = (result as Result.Error).exception
        assertTrue(e is IOException)
        assertEquals("未绑定", e.message)
        assertTrue(errorRan)
    }
}
