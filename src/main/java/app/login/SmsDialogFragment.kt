/*
 * Shows a dialog where the user enters a phone number, requests an SMS code and submits it, in one
 * of three modes held in the fragment arguments. Button clicks pass the phone number and code to
 * SMSViewModel, and its successState, bindState and messageState feed back into enabling the
 * button and field and showing alerts. Results from SmsSdk arrive through an event handler
 * registered in initViews and removed in onDestroyView. When result is -1, events 3 and 2 forward
 * a phone number to handleSmsAction, which closes the dialog when its callback gets true. Other
 * results show a toast and, through a main-looper Handler, re-enable the inputs.
 */
package app.login

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.base.BaseDialogFragment
import app.base.StyledViewModelFragment
import app.core.ErrorLogger
import app.core.ThemeColors
import app.databinding.SmsBinding
import app.util.Logger
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.ui.login.LoginViewModel
import com.cz.hymn.ui.login.SMSViewModel
import org.json.JSONObject
import sms.SmsEventHandler
import sms.SmsSdk

class SmsDialogFragment : StyledViewModelFragment<SMSViewModel, SmsBinding>(BaseDialogFragment.DialogStyle.Dialog) {
  
  /**
   * Runs on the main looper, so the SDK error branch reaches the views by sending a message here.
   * The phone field stays disabled in Unbinding mode, and the get-code button is turned back on.
   * Exceptions are logged rather than thrown.
   */
  val handler = @SuppressLint("HandlerLeak") object :
    Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
      try {
        binding.edtPhoneNumber.isEnabled = mode != SmsMode.Unbinding
        binding.btnGetCode.isEnabled = true
      } catch (e: Exception) {
        ErrorLogger.logException(e, "sms handle", Logger)
      }
    }
  }
  
  enum class SmsMode {
    Binding,
    Unbinding,
    ResetPassword,
  }

  // Read from the arguments, which are saved with the fragment, so a recreated dialog keeps its mode.
  private val mode: SmsMode
    get() = arguments?.getSerializable("mode") as SmsMode? ?: SmsMode.Binding
  private var smsHandler: SmsEventHandler? = null

  companion object {
    /**
     * Stores the mode in the arguments bundle; a fragment created without it falls back to
     * Binding.
     */
    fun newInstance(type: SmsMode): SmsDialogFragment {
      val fragment = SmsDialogFragment()
      fragment.arguments = bundleOf("mode" to type)
      return fragment
    }
  }





  private fun onCloseClick(view: View) {
    dismiss()
  }

  /**
   * Resetting messageState to empty means the observer's next delivery of that value is skipped by
   * the isNotEmpty check, so a LiveData redelivery does not reopen the same alert.
   */
  private fun showMessage(message: String) {
    if (message.isNotEmpty()) {
      AlertDialog.Builder(requireContext()).setMessage(message).show()
      viewModel.messageState.value = ""
    }
  }

  @SuppressLint("HandlerLeak")
  override fun initViews() {
    binding.viewModel = viewModel
    // The handler is kept in smsHandler so that onDestroyView can unregister this exact instance.
    SmsSdk.registerEventHandler(object : SmsEventHandler {
      override fun onEvent(event: Int, result: Int, data: Any) {
        if (result == -1) {
          when (event) {
            3 -> {
              val map = data as HashMap<*, *>
              // The phone sent on is prefixed with the country code and "*" unless the code is 86.
              // For example, country code 1 and phone "5551234" give "1*5551234".
              val countryCode =
                viewModel.parseCountryCode((map["country"] as String?)) // 国家代码，如"86"为中国
              val phone = map["phone"] as String
              var fullPhone = phone
              if (countryCode != 86) {
                fullPhone = countryCode.toString() + "*" + phone
              }
              viewModel.handleSmsAction(fullPhone, mode) { b: Boolean ->
                if (b) {
                  dismiss()
                }
              }
            }
            2 -> {
              // The phone number is taken from the edit field, not from the event data.
              if (data as Boolean) {
                val s = binding.edtPhoneNumber.text.toString()
                viewModel.handleSmsAction(s,mode) { b: Boolean ->
                  if (b) {
                    dismiss()
                  }
                }
              }
            }
            1 -> {
              // 列表内容未被使用
              for (map in data as ArrayList<HashMap<*, *>>) {
              }
            }
            else -> {}
          }
        } else {
          // The error's message is parsed as JSON and its "detail" text is toasted. If the cast or
          // the parse throws, the catch only logs, so the handler message that re-enables the
          // inputs is not sent.
          try {
            val e = data as Throwable
            e.printStackTrace()
            val jo = JSONObject(e.message)
            val s: String = jo.optString("detail") // 错误描述
            val status: Int = jo.optInt("status")
            App.showToast(s)
            handler.sendEmptyMessage(0)
          } catch (e: java.lang.Exception) {
            Logger.d("afterEvent", e)
          }
        }
      }
    }.also { smsHandler = it })
  }

  // Each dialog removes its own handler, so a closed dialog does not act on later SMS events.
  override fun onDestroyView() {
    smsHandler?.let { SmsSdk.unregisterEventHandler(it) }
    super.onDestroyView()
  }

  override fun initData() {
    binding.topBar.setBackgroundColor(ThemeColors.getPrimaryColor())
    addThemedViews(
      binding.btnGetCode,
      binding.btnSubmit,
      binding.btnClose
    )

    // 更新编辑框状态
    binding.edtPhoneNumber.isEnabled = mode != SmsMode.Unbinding
    // Prefills the field only when a logged-in user has a non-empty phone number; otherwise the
    // field is left as inflated.
    val currentUser = LoginViewModel.currentUser
    if (currentUser != null && currentUser.phoneNumber.isNotEmpty()) {
      binding.edtPhoneNumber.setText(currentUser.phoneNumber)
    }

    binding.btnGetCode.setOnClickListener { onGetCodeClick(it) }
    binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
    binding.btnClose.setOnClickListener { onCloseClick(it) }
  }

  override fun getLayoutId3(): Int {
    return R.layout.fragment_sms
  }

  override fun getViewModelClass(): Class<SMSViewModel> {
    return SMSViewModel::class.java
  }


  private fun onGetCodeClick(view: View) {
    viewModel.requestSms(binding.edtPhoneNumber.text.toString(), mode)
  }

  private fun onSubmitClick(view: View) {
    viewModel.sendCode(binding.edtPhoneNumber.text.toString(), binding.edtCode.text.toString())
  }

  private fun updateGetCodeEnabled(enabled: Boolean) {
    binding.btnGetCode.isEnabled = enabled
  }

  private fun updateEdtPhoneEnabled(enabled: Boolean) {
    binding.edtPhoneNumber.isEnabled = enabled
  }

  /**
   * successState controls the get-code button and bindState controls the phone field, both as
   * plain booleans.
   */
  override fun observeViewModel() {
    super.observeViewModel()
    viewModel.successState.observe(this) {
      updateGetCodeEnabled(it)
    }
    viewModel.bindState.observe(this) {
      updateEdtPhoneEnabled(it)
    }
    
    viewModel.messageState.observe(this) {
      showMessage(it)
    }
  }
}
