/*
 * Declares one POST endpoint that binds payment to a user; the sn argument is sent as the
 * phoneNumber header.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import retrofit2.http.Header
import retrofit2.http.POST

interface PaymentApi {

    @POST("payment/binding")
    suspend fun bindPayment(
        @Header("loginName") loginName: String,
        @Header("phoneNumber") sn: String,
    ): ActionResult<String?>?

}
