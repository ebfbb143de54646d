/*
 * Registration screen: the user enters a phone number, an SMS code and a password, requests a
 * code, then submits. onClick validates input and calls RegisterPresenter, and results arrive
 * through the RegisterView callbacks. showLoading starts a 60-second countdown on the code button,
 * and the register callbacks re-enable the submit button. smsCodeSent blocks repeat code requests
 * during the countdown, and onDestroy cancels the countdown through the presenter's disposables.
 */
package com.welvilin.android.register.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.base.util.PhoneValidator
import app.base.util.setCanClick
import app.client.android.register.R
import app.auth.presenter.RegisterPresenter
import app.login.view.RegisterView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_register.*
import java.util.concurrent.TimeUnit

/**
 * 新用户注册 (LoginActivity 的 "新用户注册"): 手机号, 短信验证码, 密码
 */
@Route(path = "/loginAndRegister/register")
class RegisterActivity : BaseMvpActivity<RegisterView>(), RegisterView, View.OnClickListener,
    TextWatcher {

    private lateinit var registerPresenter: RegisterPresenter
    /**
     * Set true on each countdown tick and false when the countdown completes or fails.
     */
    private var smsCodeSent: Boolean = false

    override fun getLayoutId(): Int =
        R.layout.activity_register

    override fun initView() {
    }

    override fun initData() {
        setTitleText("新用户注册")
        setBackVisible(true)
        tvGetCode.setOnClickListener(this)
        tvRegister.setOnClickListener(this)
        editPhone.addTextChangedListener(this)
        editSecCodes.addTextChangedListener(this)
        editPwd.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The activity watches all three fields, so any edit re-evaluates them; the button is
        // enabled only when none is empty.
        val filled = editPhone.text.isNotEmpty() && editSecCodes.text.isNotEmpty() && editPwd.text.isNotEmpty()
        tvRegister.isEnabled = filled
        tvRegister.isClickable = filled
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tvGetCode) {
            // Disabled first so a double tap cannot send two requests. Paths that skip sendCode
            // turn it back on; otherwise it stays off until showLoading or showAccountError runs.
            tvGetCode.setCanClick(false)
            if (smsCodeSent) {
                ToastUtils.showShort("短信验证码已发送，请稍候...")
                tvGetCode.setCanClick(true)
                return
            }
            val phone = editPhone.text.toString()
            if (PhoneValidator.Companion().isValidPhone(phone)) {
                registerPresenter.sendCode(phone, "register")
            } else {
                tvGetCode.setCanClick(true)
            }
            return
        }

        if (id == R.id.tvRegister) {
            val phone = editPhone.text.toString()
            val sms = editSecCodes.text.toString()
            val pwd = editPwd.text.toString()
            // Example: "13012345678" passes, since it has 11 characters and starts with 1. Only
            // length and the first character are checked here, while the code request uses
            // PhoneValidator.
            if (phone.length != 11 || phone.substring(0, 1) != "1") {
                ToastUtils.showShort("请输入正确的手机号")
                return
            }
            if (sms.length != 6) {
                ToastUtils.showShort("请输入正确的验证码")
                return
            }
            // Passwords of 8 to 12 characters inclusive pass; the submit button then stays off
            // until onRegisterSuccess or showRegisterError.
            if (pwd.length in 8..12) {
                tvRegister.setCanClick(false)
                registerPresenter.register(phone, sms, pwd)
            } else {
                ToastUtils.showShort("请输入规范的密码")
            }
        }
    }

    /** 验证码已发送: 开始倒计时 */
    override fun showLoading() {
        tvGetCode.setCanClick(true)
        startCountdown()
    }

    override fun showAccountError(message: String) {
        tvGetCode.setCanClick(true)
        ToastUtils.showShort(message)
    }

    override fun onRegisterSuccess() {
        tvRegister.setCanClick(true)
        ToastUtils.showShort("注册成功")
        finish()
    }

    override fun showRegisterError(message: String) {
        tvRegister.setCanClick(true)
        ToastUtils.showShort(message)
    }

    override fun needEventBus(): Boolean {
        return false
    }

    override fun createPresenter(): BasePresenter<RegisterView> {
        registerPresenter = RegisterPresenter(this)
        return registerPresenter
    }

    private fun startCountdown() {
        val countdownTime: Long = 60
        // interval emits at once, then every second, on a background scheduler. take(61) gives 61
        // ticks, which CountdownMapper maps from the 60-second total, and the ticks are moved to
        // the main thread before touching tvGetCode.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countdownTime + 1)
            .map(CountdownMapper(countdownTime))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Tracked so onDestroy can cancel it; if disposables is null, the subscription
                    // is not tracked.
                    registerPresenter.disposables?.add(d)
                }

                override fun onNext(t: Long) {
                    smsCodeSent = true
                    tvGetCode.text = "${t}s"
                }

                override fun onError(e: Throwable) {
                    smsCodeSent = false
                }

                override fun onComplete() {
                    smsCodeSent = false
                    tvGetCode.text = "重新获取"
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick writes to the views of a finished activity.
        registerPresenter.disposables?.dispose()
    }
}
