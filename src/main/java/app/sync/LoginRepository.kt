package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.Authorized
import com.cz.hymn.model.entity.LoginResult

// The account API (ApiClient2.commonApi) under the names the calls below use.
private val ApiClient2.Companion.serviceFactory get() = this
/**
 * Being a function, it reads commonApi anew on every call rather than keeping a copy.
 */
private fun ApiClient2.Companion.getAccountApi() = commonApi

/**
 * Each method is a one-line suspend wrapper: it hands a lambda making one commonApi call to the
 * inherited executeApiCall, and its result type is whatever executeApiCall returns for that call.
 * Arguments pass through unchanged and in the same order.
 */
class LoginRepository  : ApiRequester() {
    suspend fun saveLogin(data: LoginResult) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().createAccount(data)
    }

    suspend fun getPlatformBinding(platformType: String, loginName: String, openId: String) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().bindAuthorized(platformType, loginName, openId)
    }

    suspend fun loginWithAuthorized(data: Authorized) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().createAuthorized(data)
    }

    suspend fun loginByPlatform(platformType: String, openId: String) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().authorizedLogin(platformType, openId)
    }

    /**
     * The request made is unbindAuthorized, with the same three arguments that getPlatformBinding
     * sends to bindAuthorized.
     */
    suspend fun bindPlatform(platformType: String, loginName: String, openId: String) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().unbindAuthorized(platformType, loginName,openId)
    }

    /**
     * The request made is bindPhone, given the login name and phone number.
     */
    suspend fun getVerifyCode(loginName: String, phoneNumber: String) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().bindPhone(loginName, phoneNumber)
    }

    /**
     * The request made is deleteAccount, keyed by login name and numeric id.
     */
    suspend fun getUserStatus(loginName: String, id: Int)= executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().deleteAccount(loginName, id)
    }

    suspend fun isPhoneRegistered(phoneNumber: String) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().checkPhone(phoneNumber)
    }

    /**
     * login gets all three values; the password is sent as passed, with no hashing done here.
     */
    suspend fun loginWithPhone(loginName: String, phoneNumber: String, password: String)= executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().login(loginName, phoneNumber, password)
    }

    suspend fun changePassword(loginName: String, password: String, newPassword: String) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().modifyPassword(loginName, password, newPassword)
    }

    /**
     * Only the phone number is sent, to resetPassword.
     */
    suspend fun getResetCode(phoneNumber: String) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().resetPassword(phoneNumber)
    }

    /**
     * The request made is unbindPhone with the login name and phone number.
     */
    suspend fun getRecoveryCode(loginName: String, phoneNumber: String) = executeApiCall {
        ApiClient2.serviceFactory.getAccountApi().unbindPhone(loginName, phoneNumber)
    }

}
