/*
 * Runs the user account screen. It signs a user in with an account or phone number and password,
 * or through QQ, and handles registering, profile edits, password changes, phone and QQ binding,
 * and account deletion. initData2 wires the buttons, and requests go to LoginViewModel. Its
 * callbacks switch the view between the logged-in and logged-out layouts on the main thread. The
 * static LoginViewModel.currentUser is shared by most methods, and many of them dereference it
 * with !!, so they need a signed-in user. QQ sign-in runs loginWithQq, then Tencent login, then
 * onActivityResult, then QqLoginListener, then the user-info request, then authorize or bindQq;
 * loginType is set at the start of this flow and read at its end.
 */
package app.login

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.ui.login.LoginViewModel
import com.google.android.material.tabs.TabLayout
import app.base.ViewModelFragment
import app.core.ErrorLogger
import app.core.ThemeColors
import app.databinding.LoginFragmentBinding
import app.util.DeviceInfo
import app.util.Logger
import app.util.ToastUtils
import app.util.ViewUtils
import ui.alert.AlertFragment
import ui.alert.AlertMessageFragment
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.tencent.connect.UserInfo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * getViewModelClass hands LoginViewModel's class to the base ViewModelFragment, which supplies
 * viewModel and binding to every method here.
 */
@Suppress("DEPRECATION")
class LoginFragment : ViewModelFragment<LoginViewModel, LoginFragmentBinding>() {
    /**
     * Passed to Tencent.createInstance each time a QQ flow starts.
     */
    private val appId = "YOUR_QQ_APP_ID"
    /**
     * Replaced on every loginWithQq call; the listener callbacks unwrap it with checkNotNull, so
     * they depend on a login having been started by this fragment instance.
     */
    var tencent: Tencent? = null
    /**
     * 0认证 1绑定
     */
    var loginType = 0
    /**
     * A single listener is given both to tencent.login and to onActivityResult, so the QQ
     * activity's result reaches the same object; its inner classes read loginType and tencent from
     * this fragment.
     */
    var loginListener = QqLoginListener()

    companion object {
        // Builds a fragment with no arguments; all setup happens later in the lifecycle overrides.
        fun createInstance(): LoginFragment {
            val instance = LoginFragment()

            return instance
        }
    }

    /**
     * Both tab text states get the same primary color, so only the indicator shows which tab is
     * selected.
     */
    override fun getStyle() {
        super.getStyle()
        binding.agreeButton.setTextColor(ThemeColors.instance.primaryColor)
        binding.tabLayout.setTabTextColors(
            ThemeColors.instance.primaryColor,
            ThemeColors.instance.primaryColor
        )
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.instance.primaryColor)
    }

    override fun getLayoutId4(): Int {
        return R.layout.fragment_login
    }

    /**
     * The QQ login result reaches loginListener only through this forwarding call, which runs for
     * every activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
    }

    /**
     * 绑定或解绑QQ
     */
    fun bindQq() {
        // With an empty or null qqId, the QQ flow starts in bind mode (1); otherwise the user is
        // asked whether to unbind.
        val currentUser = LoginViewModel.currentUser!!
        if (android.text.TextUtils.isEmpty(currentUser.qqId)) {
            loginWithQq(1)
        } else {
            // Only the first button (index 0) calls unbindQq; the lambda returns true for either
            // button.
            AlertMessageFragment.Factory.createAlert(
                requireActivity(),
                "提示",
                "您已经绑定QQ，是否需要解绑？",
                listOf("解绑", "取消")
            ) { index -> if (index == 0) viewModel.unbindQq();true }
        }
    }

    fun showDeleteAccountDialog() {
        val currentUser = LoginViewModel.currentUser!!
        // An account with a bound phone is refused here, before any password is asked for.
        if (!TextUtils.isEmpty(currentUser.phoneNumber)) {
            AlertMessageFragment.Factory.createAlert(
                requireActivity(), "提示", "您的账号已绑定手机号码，请先解绑。"
            )
            return
        }
        val title2 = "请输入密码"
        // The input is compared, untrimmed, with the stored App.settings.password2; a mismatch
        // shows a toast and returns false, and a match calls deleteAccount, whose callback runs
        // the local logout.
        AlertFragment.Factory.createInputAlert(
            requireActivity(), "账号注销后云端资料将删除",
            hint = title2,
            onSubmit = { inputText ->
                if (App.settings.password2 != inputText) {
                    Toast.makeText(requireActivity(), "密码不正确", Toast.LENGTH_SHORT).show()
                    return@createInputAlert false
                }
                viewModel.deleteAccount {
                    logout()
                }
                true
            })
    }

    override fun initData2() {
        val deviceInfo = DeviceInfo.instance
        // When neither QQ package is installed, clearButton (QQ login) is removed from the layout,
        // and loginButton (QQ bind) is hidden but keeps its space, because INVISIBLE differs from
        // GONE.
        if (!deviceInfo.isAppInstalled(
                requireContext(), "com.tencent.qqlite"
            ) && !deviceInfo.isAppInstalled(
                requireContext(), "com.tencent.mobileqq"
            )
        ) {
            binding.clearButton.visibility = View.GONE
            binding.loginButton.visibility = View.INVISIBLE
        }


        // closeButton and registerButton are hidden only when the UMENG_CHANNEL metadata equals
        // the given channel string and App.isInShieldPeriod() is true.
        val channelId = deviceInfo.getMetaData(context, "UMENG_CHANNEL")
        if (channelId == "GooglePlay" && App.isInShieldPeriod()) {
            binding.closeButton.visibility = View.GONE
            binding.registerButton.visibility = View.GONE
        }
        binding.agreeButton.setTextColor(ThemeColors.instance.primaryColor)
        binding.submitButton.setTextColor(ThemeColors.instance.primaryColor)
        // Handlers are matched to views by this table, not by view id: qqButton submits the
        // password login, clearButton starts QQ login, loginButton binds QQ, forgetButton binds a
        // phone, agreeButton resets the password, submitButton opens store rating, and
        // getCodeButton deletes the account.
        binding.qqButton.setOnClickListener { view -> onSubmitClick(view) }
        binding.registerButton.setOnClickListener { view -> onBindingClick(view) }
        binding.wechatButton.setOnClickListener { view -> onModifyAccountClick(view) }
        binding.weiboButton.setOnClickListener { view -> onModifyPasswordClick(view) }
        binding.forgetButton.setOnClickListener { view -> onBindingPhoneClick(view) }
        binding.loginButton.setOnClickListener { view -> onBindingQqClick(view) }
        binding.clearButton.setOnClickListener { view -> onQqLoginClick(view) }
        binding.agreeButton.setOnClickListener { view -> onResetPasswordClick(view) }
        binding.submitButton.setOnClickListener { view -> onContactClick(view) }
        binding.getCodeButton.setOnClickListener { view -> onDeleteAccountClick(view) }
        // Enter on the password field submits the login, the same as the submit handler.
        binding.passwordInput.setOnKeyListener { view: View, keyCode: Int, event: KeyEvent ->
            onEnterKey(
                view, keyCode, event
            )
        }
        // A stored login whose user is signed in shows the profile right away. Otherwise (no stored
        // login, or the auto-login was refused or offline) the screen starts in the logged-out
        // state, with the right button set to register.
        if (App.isLoggedIn() && LoginViewModel.currentUser != null) {
            runRefreshUser()
        } else {
            binding.codeLayout.visibility = View.GONE
            binding.titleText.text = "用户登录"
            binding.cancelButton.text = getString(R.string.fragment_login_register)
        }
        // submitLogin reads the tab position to decide whether the input is an account (0) or a
        // phone number (1).
        setupTabs()
        val buttons = arrayOf(
            binding.qqButton,
            binding.cancelButton,
            binding.registerButton,
            binding.wechatButton,
            binding.weiboButton,
            binding.forgetButton,
            binding.loginButton,
            binding.clearButton,
            binding.getCodeButton
        )
        // The nine buttons are handed to the base class's addDecoratedViews.
        addDecoratedViews(*buttons)
    }

    /**
     * Each call adds two more tabs, so it must run once per view; the listener only swaps the
     * accountInput hint, using hint1 for position 0 and hint2 for any other position.
     */
    fun setupTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("账号"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("手机号"))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.accountInput.hint = resources.getString(
                    if (tab.position == 0) R.string.fragment_login_name_hint1 else R.string.fragment_login_name_hint2
                )
            }
        })
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.setTabTextColors(
            ThemeColors.instance.primaryColor, ThemeColors.instance.primaryColor
        )
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.instance.primaryColor)
    }

    /**
     * The right button both logs out and registers: a set currentUser logs out, and otherwise the
     * trimmed fields are registered and the callback shows the profile.
     */
    override fun onRightButtonClicked() {
        if (LoginViewModel.currentUser != null) {
            runLogout()
        } else {
            // Registration reads accountInput whichever tab is selected.
            val username = binding.accountInput.text.toString().trim()
            val password = binding.passwordInput.text.toString().trim()
            viewModel.register(username, password) { runRefreshUser() }
        }
    }

    /**
     * 绑定手机事件点击
     */
    private fun onBindingPhoneClick(v: View) {
        runBindPhone()
    }

    /**
     * 绑定QQ事件点击
     */
    private fun onBindingQqClick(v: View) {
        bindQq()
    }

    /**
     * QQ登录事件点击
     */
    private fun onQqLoginClick(v: View) {
        loginWithQq(0)
    }

    /**
     * 忘记密码事件点击
     */
    private fun onResetPasswordClick(v: View) {
        SmsDialogFragment.newInstance(SmsDialogFragment.SmsMode.ResetPassword)
            .show(requireActivity().supportFragmentManager, "ResetPassword")
    }

    /**
     * 应用商店评分事件点击
     */
    private fun onContactClick(v: View) {
        App.settings.openAppStoreRating(requireActivity())
    }

    /**
     * 注销账号事件点击
     */
    private fun onDeleteAccountClick(v: View) {
        showDeleteAccountDialog()
    }

    /**
     * 登录事件点击
     */
    private fun onSubmitClick(v: View) {
        submitLogin()
    }

    /**
     * 支付宝转账记录事件点击
     */
    private fun onBindingClick(v: View) {
        showAlipayTransferDialog()
    }

    /**
     * 修改账号事件点击
     */
    private fun onModifyAccountClick(v: View) {
        showModifyAccountDialog()
    }

    /**
     * 修改密码事件点击
     */
    private fun onModifyPasswordClick(v: View) {
        showModifyPasswordDialog()
    }

    /**
     * 按回车键事件
     */
    private fun onEnterKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            submitLogin()
            return true
        }
        return false
    }

    /**
     * 绑定手机逻辑
     */
    private fun runBindPhone() {
        promptBindPhone()
    }

    /**
     * 用户注销逻辑
     */
    private fun runLogout() {
        logout()
    }

    /**
     * 刷新用户信息逻辑
     */
    fun runRefreshUser() {
        refreshUserInfo()
    }

    /**
     * 用户登录逻辑
     */
    fun submitLogin() {
        // The input goes to only one of the two values, chosen by the tab, and the other is sent
        // as "". For example, tab 1 with "abc " gives account "" and phoneNumber "abc".
        var account = ""
        if (binding.tabLayout.selectedTabPosition == 0) {
            account = binding.accountInput.text.toString().trim()
        }
        var phoneNumber = ""
        if (binding.tabLayout.selectedTabPosition == 1) {
            phoneNumber = binding.accountInput.text.toString().trim()
        }
        val password = binding.passwordInput.text.toString().trim()
        // 检查账号密码为空？？
        var errMsg = ""
        // The password is checked first, so an empty password and an empty account together show
        // only the password message.
        if (password.isEmpty()) {
            errMsg = "请输入密码"
        } else if (binding.tabLayout.selectedTabPosition == 1 && TextUtils.isEmpty(phoneNumber)) {
            errMsg = "请输入手机号码"
        } else if (binding.tabLayout.selectedTabPosition == 0 && TextUtils.isEmpty(account)) {
            errMsg = "请输入账号"
        }
        if (errMsg.isNotEmpty()) {
            ToastUtils.instance.showShortToast(errMsg)
            return
        }
        viewModel.login(
            account, phoneNumber, password
        ) { refreshUserInfo() }

        // The keyboard is toggled right after the request is sent, before its callback runs.
        ViewUtils.instance.toggleKeyboard()
    }

    /**
     * The update is posted through runOnMainThread, so view model callbacks can call this from any
     * thread.
     */
    fun refreshUserInfo() {
        App.settings.runOnMainThread { showLoggedInState() }
    }

    /**
     * 刷新登录状态显示
     */
    private fun showLoggedInState() {
        // Callers run this only after a user has been set.
        val currentUser = checkNotNull(LoginViewModel.currentUser)
        binding.titleText.text = currentUser.loginName
        binding.cancelButton.text = getString(R.string.fragment_login_logout)
        binding.codeLayout.visibility = View.VISIBLE
        binding.passwordLayout.visibility = View.GONE
        // The donation line is shown only for a positive amount: 0 hides it, and 5 shows "捐助额：5".
        binding.closeButton.text = "捐助额：" + currentUser.money
        binding.closeButton.visibility = if (currentUser.money > 0) View.VISIBLE else View.GONE
    }

    /**
     * 显示注销状态
     */
    private fun showLoggedOutState() {
        // closeButton is not changed here, so after logout it keeps the visibility it had in the
        // logged-in state.
        binding.titleText.text = "用户登录"
        binding.cancelButton.text = getString(R.string.fragment_login_register)
        binding.passwordLayout.visibility = View.VISIBLE
        binding.codeLayout.visibility = View.GONE
    }

    /**
     * 用户注销
     */
    fun logout() {
        // Only the view change is posted to the main thread; the logged-in flag, login name,
        // authorized id and currentUser are cleared at once on the calling thread, and no server
        // request is made.
        val settings = App.settings
        settings.runOnMainThread { showLoggedOutState() }
        App.setLoggedIn(false)
        settings.loginName = ""
        settings.setAuthorizedId("")
        LoginViewModel.currentUser = null
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun initContent() {
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel
    }

    /**
     * 显示支付宝转账交易号输入对话框
     */
    fun showAlipayTransferDialog() {
        val settings = App.settings
        // The dialog opens only if checkLogin passes; a blank trade number after trimming shows a
        // toast and returns false, and any other value is sent to querySn.
        if (settings.checkLogin(requireContext())) {
            val title2 = "请输入支付宝转账交易号"
            AlertFragment.Factory.createInputAlert(
                requireActivity(), "记录", hint = title2,
                onSubmit = { input ->
                    val tradeNo = input.trim()
                    if (tradeNo.isEmpty()) {
                        App.settings.showToast("请输入交易号")
                        return@createInputAlert false
                    }
                    viewModel.querySn(tradeNo)
                    true
                })
        }
    }

    /**
     * 显示修改账号信息对话框
     */
    fun showModifyAccountDialog() {
        // Inflated with no parent and filled from currentUser, which must be set; both buttons
        // share one listener that acts by view id.
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.user_modify_account, null)
        val okButton = dialogView.findViewById<Button>(R.id.btnOk)
        val closeButton = dialogView.findViewById<Button>(R.id.btnClose)
        val nameEdit = dialogView.findViewById<EditText>(R.id.edtName)
        val qqEdit = dialogView.findViewById<EditText>(R.id.edtQQ)
        val emailEdit = dialogView.findViewById<EditText>(R.id.edtEmail)
        val currentUser = LoginViewModel.currentUser!!
        nameEdit.setText(currentUser.name)
        qqEdit.setText(currentUser.qq)
        emailEdit.setText(currentUser.email)
        val titleBar = dialogView.findViewById<View>(R.id.top)
        titleBar.setBackgroundColor(ThemeColors.instance.primaryColor)
        ThemeColors.instance.applyRippleToViews(okButton, closeButton)
        val alertDialog =
            AlertDialog.Builder(requireContext()).setView(dialogView).show()

        val onClick = View.OnClickListener {
            onModifyAccountConfirm(nameEdit, qqEdit, emailEdit, alertDialog, it)
        }

        okButton.setOnClickListener(onClick)
        closeButton.setOnClickListener(onClick)
    }

    private fun onModifyAccountConfirm(
        nameEdit: EditText,
        qqEdit: EditText,
        emailEdit: EditText,
        alertDialog: AlertDialog,
        it: View
    ) {
        when (it.id) {
            R.id.btnClose -> {
                alertDialog.dismiss()
            }

            R.id.btnOk -> {
                // The fields are sent untrimmed, and the dialog closes only when updateProfile
                // calls its callback.
                if (App.settings.checkLogin(
                        requireContext()
                    )
                ) viewModel.updateProfile(
                    nameEdit.text.toString(),
                    qqEdit.text.toString(),
                    emailEdit.text.toString()
                ) { alertDialog.dismiss() }
            }
        }
    }

    /**
     * 显示修改密码对话框
     */
    fun showModifyPasswordDialog() {
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.user_modify_password, null)
        val okButton = dialogView.findViewById<Button>(R.id.btnOk)
        val closeButton = dialogView.findViewById<Button>(R.id.btnClose)
        val oldEdit = dialogView.findViewById<EditText>(R.id.edtPassword)
        val password1Edit = dialogView.findViewById<EditText>(R.id.edtNewPassword)
        val password2Edit = dialogView.findViewById<EditText>(R.id.edtNewPassword2)
        val titleBar = dialogView.findViewById<View>(R.id.top)
        titleBar.setBackgroundColor(ThemeColors.instance.primaryColor)
        ThemeColors.instance.applyRippleToViews(okButton, closeButton)
        val alertDialog =
            AlertDialog.Builder(requireContext()).setView(dialogView).show()

        val onClick = View.OnClickListener {
            onModifyPasswordConfirm(oldEdit, password1Edit, password2Edit, alertDialog, it)
        }
        okButton.setOnClickListener(onClick)
        closeButton.setOnClickListener(onClick)
    }

    private fun onModifyPasswordConfirm(
        oldEdit: EditText,
        password1Edit: EditText,
        password2Edit: EditText,
        alertDialog: AlertDialog,
        it: View
    ) {
        when (it.id) {
            R.id.btnClose -> {
                alertDialog.dismiss()
            }

            R.id.btnOk -> {
                // The checks run in order: login, then the old password against the stored
                // password2, then equal new passwords; two empty new passwords pass the last
                // check.
                val settings = App.settings
                if (settings.checkLogin(
                        requireContext()
                    )
                ) {
                    val oldPassword = oldEdit.text.toString()
                    val newPassword1 = password1Edit.text.toString()
                    val newPassword2 = password2Edit.text.toString()
                    if (oldPassword != settings.password2) {
                        ToastUtils.instance.showShortToast("原密码错误")
                        return
                    }
                    if (newPassword1 != newPassword2) {
                        ToastUtils.instance.showShortToast("两次密码输入不一致")
                        return
                    }
                    // The dialog stays open until changePassword calls its callback.
                    viewModel.changePassword(oldPassword, newPassword1) { alertDialog.dismiss() }
                }
            }
        }
    }

    fun promptBindPhone() {
        val settings = App.settings
        // Posted to the main thread because this also runs from the QQ account-creation callback.
        settings.runOnMainThread { promptPhoneUnbind() }
    }

    /**
     * 提示绑定或解绑手机号码
     */
    private fun promptPhoneUnbind() {
        val currentUser = LoginViewModel.currentUser
        // With no user, nothing happens. With no phone, the Binding SMS dialog opens. Otherwise
        // the number is shown, and index 0 opens the Unbinding SMS dialog.
        if (currentUser != null) if (TextUtils.isEmpty(currentUser.phoneNumber)) {
            SmsDialogFragment.newInstance(SmsDialogFragment.SmsMode.Binding)
                .show(requireActivity().supportFragmentManager, "Binding")
        } else {
            val format = java.lang.String.format(
                "您已经绑定号码%s，是否需要解绑？", currentUser.phoneNumber
            )
            AlertMessageFragment.Factory.createAlert(
                requireActivity(),
                "提示",
                format,
                listOf("解绑", "取消")
            ) { index -> if (index == 0) SmsDialogFragment.newInstance(SmsDialogFragment.SmsMode.Unbinding)
                .show(requireActivity().supportFragmentManager, "Unbinding");true }
        }
    }

    /**
     * loginType is stored here for QqUserInfoListener to read at the end of the flow. Each call
     * creates a new Tencent instance (the !! throws if it is null), logs out any SDK session, then
     * logs in with scope "all".
     */
    fun loginWithQq(loginType: Int) {
        this.loginType = loginType
        val fragment = Tencent.createInstance(appId, context)
        tencent = fragment
        fragment!!.logout(context)
        checkNotNull(tencent).login(
            requireActivity(), "all", loginListener
        )
    }

    /**
     * QQ登录回调
     */
    @Suppress("DEPRECATION")
    inner class QqLoginListener : IUiListener {
        /**
         * A missing openid, access_token or expires_in raises JSONException, which is only printed
         * and ends the flow. Otherwise the token is set on tencent before the user-info request,
         * which carries the access token on to the next listener.
         */
        override fun onComplete(o: Any) {
            val obj = o as JSONObject
            try {
                val openId = obj.getString("openid")
                val accessToken = obj.getString("access_token")
                val expires = obj.getString("expires_in")
                checkNotNull(tencent).setOpenId(openId)
                checkNotNull(tencent).setAccessToken(accessToken, expires)
                val info = UserInfo(context, checkNotNull(tencent).getQQToken())
                info.getUserInfo(QqUserInfoListener(accessToken))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Authorization errors and cancels are only logged, and the screen is not changed.
         */
        override fun onError(uiError: UiError) {
            Logger.instance.logError("授权出错")
        }

        override fun onCancel() {
            Logger.instance.logError("授权取消")
        }

        /**
         * QQ 登录信息
         */
        inner class QqUserInfoListener(private val accessToken: String) : IUiListener {
            /**
             * In login mode (0), authorize's callback string decides the result: empty means
             * signed in, "未绑定" starts account creation on the main thread, and any other value
             * does nothing here. Bind mode (1) sends the token to bindQq, and other loginType
             * values do nothing.
             */
            override fun onComplete(o: Any) {
                val obj = o as JSONObject
                try {
                    val nickName = obj.getString("nickname")
                    val figureUrl = obj.getString("figureurl_qq_2")
                    if (loginType == 0) {
                        viewModel.authorize(
                            "qq",
                            accessToken,
                            nickName,
                        ) {
                            if (it.isEmpty()) {
                                refreshUserInfo()
                            } else if (it == "未绑定") {
                                App.settings.runOnMainThread {
                                    startLinkFlow(accessToken, nickName)
                                }
                            }
                        }
                    } else if (loginType == 1) viewModel.bindQq(accessToken)
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "BaseUiListener", Logger.instance)
                }
                // This log line runs after the try block whether or not the steps above succeeded.
                Logger.instance.log("登录成功" + obj.toString())
            }

            override fun onError(uiError: UiError) {
                Logger.instance.log("登录失败" + uiError)
            }

            override fun onCancel() {
                Logger.instance.log("登录取消")
            }
        }
    }

    /**
     * Only delegates to showLinkDialog.
     */
    private fun startLinkFlow(
        token: String,
        nickName: String,
    ) {
        showLinkDialog(token, nickName)
    }

    /**
     * 提示绑定QQ
     */
    private fun showLinkDialog(
        token: String,
        nickName: String,
    ) {
        // Any button but index 0 closes the alert without action. For index 0, the union id is
        // fetched on the IO dispatcher inside lifecycleScope, so the work is cancelled if the
        // fragment's lifecycle ends, and registerThirdParty then runs back on the launching
        // context.
        AlertMessageFragment.Factory.createAlert(
            requireActivity(),
            "注意",
            "已注册过账号的请登录后绑定QQ，或者您也可以直接通过QQ登录创建新账号。",
            listOf("创建新账号", "关闭")
        ) right@{ buttonIndex ->
            if (buttonIndex != 0) return@right true
            // After creating an account from QQ, the profile is shown and then the user is asked
            // to bind a phone.
            // The account is created under the QQ unionId, the id QQ login and binding look up.
            lifecycleScope.launch { viewModel.registerThirdParty("qq", withContext(Dispatchers.IO) { viewModel.fetchQqUnionId(token) }, nickName) {
                refreshUserInfo()
                promptBindPhone()
            } }
            true
        }
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }
}
