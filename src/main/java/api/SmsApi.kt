/*
 * Declares two phone-verification calls: the first requests an SMS code for a phone and device,
 * and the second submits the received code; both send their values as headers.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import retrofit2.http.GET
import retrofit2.http.Header

interface SmsApi {

    @GET("sms/request")
    suspend fun requestSmsCode(
        @Header("phoneNumber") phoneNumber: String,
        @Header("deviceId") deviceId: String
    ): ActionResult<String?>?

    @GET("sms/commit")
    suspend fun commitSmsCode(
        @Header("phoneNumber") phoneNumber: String,
        @Header("code") code: String
    ): ActionResult<String?>?

}
