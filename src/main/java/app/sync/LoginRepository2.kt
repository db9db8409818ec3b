/*
 * Passes loginName and sn to ApiClient2.paymentApi.bindPayment through executeApiCall and returns
 * its Result unchanged.
 */
package app.sync

import api.ApiClient2
import util.result.Result

class LoginRepository2 : ApiRequester() {
    suspend fun login(loginName: String, sn: String): Result<String> {
        return executeApiCall({
            ApiClient2.paymentApi.bindPayment(loginName, sn)
        })
    }
}
