/*
 * Checks SMSViewModel.requestSms in binding mode for a malformed number and for a number already
 * bound to an account.
 */
package com.cz.hymn.ui.login

import app.login.SmsDialogFragment.SmsMode
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SMSViewModelTest {
    @Before
    fun backend() = useBackend()

    @Test
    fun aNumberAlreadyBoundIsNotSentACodeForBindingNorAMalformedOne() {
        val vm = SMSViewModel()
        // A five-digit number is refused at once, so the toast can be checked without waiting.
        vm.requestSms("12345", SmsMode.Binding)
        assertEquals("请输入有效的手机号码", vm.toastMessage.value)

        // the stand-in's account "tester" has 13900000001
        vm.requestSms("13900000001", SmsMode.Binding)
        // The request for the bound number completes with successState true, but the toast reports
        // it as bound, bindState is true and areaCode is 86.
        idleUntil { vm.successState.value == true }
        assertEquals("您输入的手机号码已被绑定过", vm.toastMessage.value)
        assertEquals(true, vm.bindState.value)
        assertEquals(86, vm.areaCode)
    }
}
