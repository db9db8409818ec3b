/*
 * Backs the login screen's account actions: phone login, registration, QQ login, binding and
 * unbinding, password change, profile edit, account deletion and a serial-number query. Each
 * action runs one repository call inside launch and branches on Result.Success or Result.Error.
 * Error messages go to toastMessage. Success updates the companion-held currentUser and, for
 * logins, saves credentials through App. For QQ, authorize looks up a union id on Dispatchers.IO
 * and hands it to loginByQq. changePassword, unbindQq, deleteAccount and updateProfile do nothing
 * while currentUser is null, so a login or registration must come first.
 */
package com.cz.hymn.ui.login

import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Authorized
import com.cz.hymn.model.entity.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.ErrorLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import app.sync.LoginRepository2 as BindRepository
import app.sync.FavoriteSync
import app.sync.LoginRepository
import util.result.Result
import app.util.Logger
import app.util.NetworkUtils

class LoginViewModel : BaseViewModel() {
    val userRepository = LoginRepository()
    val bindRepository = BindRepository()

    companion object {
        // Lives in the companion, so every LoginViewModel instance reads and writes the same user.
        // Null means nobody is logged in, and the guarded methods return early in that case.
        var currentUser: LoginResult? = null
    }

    /**
     * Makes a blocking network call, so both callers in this class wrap it in
     * withContext(Dispatchers.IO). Any exception returns "", including a network failure, a
     * missing body, a missing parenthesis or JSON without unionid. authorize treats "" as failure.
     */
    fun fetchQqUnionId(accessToken: String): String {
        val url =
            String.format("https://graph.qq.com/oauth2.0/me?access_token=%s&unionid=1", accessToken)
        return try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            val value = response.body!!.string()
            //返回内容形如 callback( {...} );，截取括号中的 JSON
            val start = value.indexOf("(")
            val end = value.indexOf(")")
            // Keeps the text after the first "(" and before the character that precedes the first
            // ")", then trims it. For a reply like callback( {...} ); the dropped character is the
            // space before ")", and trimming removes the leading space.
            val result = value.substring(start + 1, end - 1).trim { it <= ' ' }
            JSONObject(result).getString("unionid")
        } catch (e: Exception) {
            ErrorLogger.logException(e, "getQQUnionID:", Logger)
            ""
        }
    }

    //登录
    fun login(loginName: String, phoneNumber: String, password: String, success: (() -> Unit)?) {
        // Checked before launching, so an offline attempt only posts the localized message and
        // makes no repository call.
        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        }
        launch {
            when (val result = userRepository.loginWithPhone(loginName, phoneNumber, password)) {
                is Result.Success -> {
                    currentUser = result.data
                    // Stores the login name returned by the server together with the password the
                    // user typed.
                    App.saveLogin(currentUser!!.loginName, password)
                    // The success callback is invoked before favorites syncing is started.
                    success?.invoke()
                    //登录成功后，同步收藏
                    FavoriteSync().syncFavorites()
                }

                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }
            }
        }
    }

    //注册
    fun register(loginName: String, password: String, success: (() -> Unit)?) {
        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        }
        // Checks run in order (network, then name, then password), and only the first failure is
        // reported.
        if (loginName.isEmpty()) {
            toastMessage.value = "直接在登录界面输入您要注册的帐号及密码，点击注册即可。"
            return
        }
        if (password.isEmpty()) {
            toastMessage.value = "请输入要设定的密码"
            return
        }
        launch {
            // Only the name and password are set; every other field keeps its default.
            val loginResult = LoginResult(loginName = loginName, password = password)
            when (val result = userRepository.saveLogin(loginResult)) {
                is Result.Success -> {
                    currentUser = result.data
                    App.saveLogin(currentUser!!.loginName, password)
                    success?.invoke()
                    toastMessage.value = "注册成功"
                }

                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }
            }
        }
    }

    /**
     * The open login is always saved under "qq", whatever type is passed. The openId is also
     * copied into the user's qqId. On error any previous user is cleared.
     */
    fun registerThirdParty(type: String, openId: String, name: String, success: (() -> Unit)?) {
        launch {
            when (val result =
                userRepository.loginWithAuthorized(Authorized(name, type, openId))) {
                is Result.Error -> {
                    currentUser = null
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    currentUser = result.data
                    currentUser!!.qqId = openId
                    App.saveOpenLogin("qq", openId, currentUser!!.loginName)
                    success?.invoke()
                    toastMessage.value = "注册成功"
                }
            }
        }
    }

    fun authorize(type: String, accessToken: String, name: String, callback: ((String) -> Unit)?) {
        launch {
            val unionId = withContext(Dispatchers.IO) {
                fetchQqUnionId(accessToken)
            }
            // An empty id means fetchQqUnionId failed, so no login is attempted.
            if (unionId.isEmpty()) {
                toastMessage.value = "授权出现错误"
            } else {
                // loginByQq launches its own coroutine, and its result reaches the caller only
                // through callback.
                loginByQq(type, unionId, name, callback)
            }
        }
    }

    fun querySn(sn: String) {
        launch {
            // The account is taken from App.loginName rather than currentUser. On success the
            // returned data string itself is the message shown.
            when (val result = bindRepository.login(App.loginName, sn)) {
                is Result.Success -> {
                    toastMessage.value = result.data
                }

                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }
            }
        }
    }

    fun bindQq(accessToken: String) {
        launch {
            // The blocking lookup runs on Dispatchers.IO as in authorize; an empty id from a failed
            // lookup is passed on to the binding request unchecked.
            val openID = withContext(Dispatchers.IO) { fetchQqUnionId(accessToken) }
            when (val result = userRepository.getPlatformBinding(
                "qq",
                App.loginName,
                openID
            )) {
                is Result.Success -> {
                    //更新本地缓存的绑定信息
                    currentUser!!.qqId = openID
                    toastMessage.value = "绑定成功"
                }

                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }
            }
        }
    }

    fun changePassword(password: String, newPassword: String, success: (() -> Unit)?) {
        // The user is captured before launch, so the password saved on success belongs to the
        // account that was current when the change was requested.
        val user = currentUser ?: return
        launch {
            when (val result = userRepository.changePassword(
                App.loginName,
                password,
                newPassword
            )) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    toastMessage.value = "密码修改成功"
                    App.saveLogin(user.loginName, newPassword)
                    success?.invoke()
                }
            }
        }
    }

    fun unbindQq() {
        // Sends the stored qqId. After success that id is cleared locally to "".
        val user = currentUser ?: return
        launch {
            when (val result = userRepository.bindPlatform(
                "qq",
                App.loginName,
                user.qqId
            )) {
                is Result.Success -> {
                    //更新本地缓存的绑定信息
                    currentUser!!.qqId = ""
                    toastMessage.value = "解绑成功"
                }

                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }
            }
        }
    }

    fun loginByQq(type: String, unionId: String, name: String, callback: ((String) -> Unit)?) {
        launch {
            when (val result = userRepository.loginByPlatform(type, unionId)) {
                is Result.Error -> {
                    // An error message exactly equal to "未绑定" is passed to callback instead of
                    // being toasted, and currentUser is left untouched. A successful login calls
                    // back with "", so callers tell the two outcomes apart by the string.
                    if ("未绑定" == result.exception.message) {
                        callback?.invoke("未绑定")
                    } else {
                        // Any other error logs the user out locally.
                        currentUser = null
                        toastMessage.value = result.exception.message
                    }
                }

                is Result.Success -> {
                    currentUser = result.data
                    // Like login, favorites are synced only after a successful platform login.
                    App.saveOpenLogin("qq", unionId, currentUser!!.loginName)
                    //登录成功后，同步收藏
                    FavoriteSync().syncFavorites()
                    callback?.invoke("")
                }
            }
        }
    }

    fun deleteAccount(success: (() -> Unit)?) {
        val user = currentUser ?: return
        launch {
            when (val result = userRepository.getUserStatus(
                App.loginName,
                user.id
            )) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    // currentUser is cleared before success runs, so the callback already sees no
                    // logged-in user.
                    currentUser = null
                    success?.invoke()
                    toastMessage.value = "账号已删除"
                }
            }
        }
    }

    fun updateProfile(
        name: String, qq: String, email: String,
        success: (() -> Unit)?
    ) {
        val user = currentUser ?: return
        launch {
            // Reuses the current id and login name so saveLogin targets the existing account,
            // while name, qq and email come from the form.
            val loginResult = LoginResult(
                user.id,
                user.loginName,
                name = name,
                qq = qq,
                email = email
            )
            when (val result = userRepository.saveLogin(loginResult)) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    //更新一下当前用户信息
                    user.name = name
                    user.qq = qq
                    user.email = email
                    success?.invoke()
                }
            }
        }
    }
}
