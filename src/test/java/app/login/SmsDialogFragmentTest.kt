package app.login

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SmsDialogFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aWrongCodeIsRefusedOnceThoughAnEarlierDialogWasOpen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val earlier = SmsDialogFragment.newInstance(SmsDialogFragment.SmsMode.Unbinding)
        earlier.show(activity.supportFragmentManager, "earlier")
        idle()
        earlier.dismiss()
        idle()

        val dialog = SmsDialogFragment.newInstance(SmsDialogFragment.SmsMode.Unbinding)
        dialog.show(activity.supportFragmentManager, "Unbinding")
        idle()
        dialog.binding.edtPhoneNumber.setText("13800138000")
        dialog.binding.btnGetCode.performClick()
        idle()
        dialog.binding.edtCode.setText("1234567")
        dialog.binding.btnSubmit.performClick()
        idle()

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
