/*
 * Declares the account endpoints as Retrofit suspend functions, each returning the server's
 * ActionResult wrapper. Login names, phone numbers, passwords and open ids mostly travel as HTTP
 * headers rather than in the URL or body. Only account creation and authorized creation send a
 * JSON body, and authorized login uses query parameters. Paths are relative, so they resolve
 * against the base URL of whichever client builds the service.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.Authorized
import com.cz.hymn.model.entity.LoginResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi {
    @POST("account")
    suspend fun createAccount(@Body data: LoginResult): ActionResult<LoginResult>

    /**
     * Unlike the binding and unbinding calls below, which send platformType and openId as headers,
     * this call puts them in the query string.
     */
    @GET("account/authorized/login")
    suspend fun authorizedLogin(@Query("platformType") platformType: String, @Query("openId") openId: String): ActionResult<LoginResult>

    /**
     * All three headers are sent on every call, so the caller supplies login name, phone number
     * and password together.
     */
    @GET("account/login")
    suspend fun login(
        @Header("loginName") loginName: String,
        @Header("phoneNumber") phoneNumber: String,
        @Header("password") password: String
    ): ActionResult<LoginResult>

    @POST("account/authorized/unbinding")
    suspend fun unbindAuthorized(
        @Header("platformType") platformType: String,
        @Header("loginName") loginName: String,
        @Header("openId") openId: String
    ): ActionResult<String>

    @POST("account/phone/unbinding")
    suspend fun unbindPhone(
        @Header("loginName") loginName: String,
        @Header("phoneNumber") phoneNumber: String
    ): ActionResult<String>

    /**
     * Retrofit writes the Int id into the header as its string form.
     */
    @POST("account/delete")
    suspend fun deleteAccount(
        @Header("loginName") loginName: String,
        @Header("id") id: Int
    ): ActionResult<Int>

    @POST("account/authorized/create")
    suspend fun createAuthorized(@Body authorized: Authorized): ActionResult<LoginResult>

    @POST("account/phone/binding")
    suspend fun bindPhone(
        @Header("loginName") loginName: String,
        @Header("phoneNumber") phoneNumber: String
    ): ActionResult<String>

    @POST("account/modifyPassword")
    suspend fun modifyPassword(
        @Header("loginName") loginName: String,
        @Header("password") password: String,
        @Header("newPassword") newPassword: String
    ): ActionResult<Int>

    @POST("account/resetPassword")
    suspend fun resetPassword(@Header("phoneNumber") phoneNumber: String): ActionResult<String>

    @GET("account/phone/check")
    suspend fun checkPhone(@Header("phoneNumber") phoneNumber: String): ActionResult<Boolean>

    @POST("account/authorized/binding")
    suspend fun bindAuthorized(
        @Header("platformType") platformType: String,
        @Header("loginName") loginName: String,
        @Header("openId") openId: String
    ): ActionResult<String>
}
