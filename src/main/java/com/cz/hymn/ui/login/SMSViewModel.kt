/*
 * Drives SMS verification for binding, unbinding and resetting the password of a phone number.
 * Input arrives as "area*mobile" or as a bare mobile number. requestSms parses and validates it,
 * stores the area code and number in fields, checks registration through LoginRepository, then
 * asks SmsSdk to send a code. sendCode submits the user's code to SmsSdk, and handleSmsAction
 * makes the repository call that matches the mode. Outcomes reach the UI through toastMessage, the
 * three LiveData states and a callback.
 */
package com.cz.hymn.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.core.OnlineConfig
import app.login.SmsDialogFragment.SmsMode
import app.sync.LoginRepository
import app.util.NetworkUtils
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.R
import util.result.Result
import sms.SmsSdk

class SMSViewModel : BaseViewModel() {
    /**
     * Set by requestSms to 86 unless the input carried an "area*" prefix.
     */
    var areaCode:Int=0
    /**
     * Reset to false by requestSms and set to true when the registration check rejects the number.
     */
    val successState = MutableLiveData<Boolean>()
    val bindState = MutableLiveData<Boolean>()
    val messageState= MutableLiveData<String>()
    val repository = LoginRepository()
    /**
     * Mobile part of the last input that requestSms accepted.
     */
    var phoneNumber = ""
    /**
     * Uses the remote "PhoneRegex" setting when it is non-empty. Otherwise the default needs 11
     * digits starting with 1, with a second digit from 3, 4, 5, 7 or 8. An empty input is never
     * valid.
     */
    fun isValidPhone( mobiles:String):Boolean {
        val regex =
            OnlineConfig.getConfigValue("PhoneRegex").let {
                if(TextUtils.isEmpty(it))  "^[1][34578]\\d{9}\$"
                else it
            }
            return if (TextUtils.isEmpty(mobiles)) false else Regex(regex).matches(mobiles)
    }
    fun sendCode(tel:String,code:String){
        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        }
        // Exactly two parts select a parsed area code, so "+44*7700900" gives 44 and "7700900".
        // Any other count keeps 86 and the whole string.
        val parts: List<String> = tel.split("*")
        var areacode=86
        var mobile=tel
        if (parts.size == 2) {
            areacode= parseCountryCode(parts[0])
            mobile= parts[1]
        }
        SmsSdk.submitVerifyCode(areacode.toString() +"",mobile,code)
    }
    /**
     * Removes every "+", trims characters at or below space from both ends and parses the rest, so
     * " +44 " gives 44. Null or non-numeric input falls to the catch and returns 0.
     */
    fun parseCountryCode(country:String?):Int  {
        try {
            val str=country!!.replace("+","")
            var i = 0
            var len = str.length - 1
            var firstFound = false
            while (i <= len) {
                // Until the first visible character is found the front index is examined; after
                // that the back end is examined.
                val match = if (!firstFound) str[i] <= ' ' else str[len] <= ' ';
                if (!firstFound) {
                    if (!match) {
                        firstFound = true;
                    } else {
                        i++;
                    }
                } else {
                    if (!match) {
                        break;
                    } else {
                        len--;
                    }
                }
            }
            return   str.subSequence(i, len + 1).toString().toInt()
        }catch (e:java.lang.Exception){

        }
        return 0
    }
    fun requestSms(tel: String,type:SmsMode) {
       val parts: List<String> = tel.split("*")
        var mobile=tel
        areaCode=86
        if (parts.size == 2) {
            areaCode= parseCountryCode(parts[0])
            mobile= parts[1]
        }else if(parts.size == 1){
            if(!isValidPhone(tel)){
                toastMessage.value =  "请输入有效的手机号码"
                return
            }
        }else{
            toastMessage.value =  "格式错误"
            return
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        }
        phoneNumber=mobile
        // Both flags are cleared before the asynchronous check, so observers start from false.
        successState.value = false
        bindState.value = false

        if(type!= SmsMode.Unbinding){
            //检查手机号状态
            launch {
                repository.isPhoneRegistered(phoneNumber).let { result ->
                    if (result is Result.Success<*>) {
                        val registered = result.data as Boolean
                        var check=true
                        // Binding needs an unregistered number and ResetPassword a registered one.
                        // A mismatch shows a message and sets both flags instead of sending a
                        // code.
                        if(registered&& type == SmsMode.Binding){
                            check=false
                            toastMessage.value = "您输入的手机号码已被绑定过"
                        }else if(!registered&& type == SmsMode.ResetPassword){
                            check=false
                            toastMessage.value = "您输入的手机号码尚未绑定过"
                        }
                        if(!check){
                            successState.value = true
                            if(type!= SmsMode.Unbinding){
                                bindState.value=true
                            }
                        }else{
                            SmsSdk.sendVerifyCode(areaCode.toString() +"", phoneNumber)
                        }
                    } else if (result is Result.Error) {
                        toastMessage.setValue(result.exception.message)
                    }
                }
            }
        }else{
            // Unbinding skips the registration check and sends the code at once.
            SmsSdk.sendVerifyCode(areaCode.toString() +"", phoneNumber)
        }
    }

    // 统一处理短信动作
    fun handleSmsAction(phoneNumber: String, type: SmsMode, onResult: (Boolean) -> Unit) {
        // Runs the repository call for the mode in a coroutine; the phoneNumber parameter shadows
        // the field. On success, Binding and Unbinding update the current user's number, and
        // ResetPassword posts the returned text to messageState. onResult receives true on success
        // and false on Error.
        launch {
            when (type) {
                SmsMode.Binding -> {
                    val result = repository.getVerifyCode(App.getLoginName(), phoneNumber)
                    if (result is Result.Success<*>) {
                        LoginViewModel.currentUser!!.phoneNumber = phoneNumber
                        toastMessage.setValue("绑定成功")
                        onResult(true)
                    } else if (result is Result.Error) {
                        toastMessage.setValue(result.exception.message)
                        onResult(false)
                    }
                }
                SmsMode.Unbinding -> {
                    val result = repository.getRecoveryCode(App.getLoginName(), phoneNumber)
                    if (result is Result.Success<*>) {
                        LoginViewModel.currentUser!!.phoneNumber = ""
                        toastMessage.setValue("解绑成功")
                        onResult(true)
                    } else if (result is Result.Error) {
                        toastMessage.setValue(result.exception.message)
                        onResult(false)
                    }
                }
                SmsMode.ResetPassword -> {
                    val result = repository.getResetCode(phoneNumber)
                    if (result is Result.Error) {
                        toastMessage.setValue(result.exception.message)
                        onResult(false)
                    } else if (result is Result.Success<*>) {
                        messageState.setValue((result as Result.Success<String>).data)
                        onResult(true)
                    }
                }
                else->{}
            }
        }
    }

}
