/*
 * Runs a password-reset screen where the user enters a phone number, an SMS code and a new
 * password, and ResetPasswordPresenter sends the requests. Field edits toggle the submit button,
 * and clicks check the input before calling the presenter. LoginView callbacks then re-enable
 * whichever button was disabled, start a 60-second resend countdown or close the screen. The
 * countdown's subscription is kept in the presenter's disposables so onDestroy can stop it.
 */
package com.welvilin.android.register.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.base.util.LogUtils
import app.base.util.PhoneValidator
import app.base.util.setCanClick
import app.client.android.register.R
import app.auth.presenter.ResetPasswordPresenter
import app.login.view.LoginView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_forget_psw.*
import java.util.concurrent.TimeUnit

@Route(path = "/loginAndRegister/forget")
class ForgetActivity : BaseMvpActivity<LoginView>(), LoginView, View.OnClickListener,
    TextWatcher {

    /**
     * Assigned only in createPresenter; reading it before that call throws.
     */
    private lateinit var resetPresenter: ResetPasswordPresenter
    /**
     * True while the countdown emits and reset to false on completion or error; checked before
     * each code request.
     */
    private var smsCodeSent: Boolean = false
    @JvmField
    @Autowired(name = "titleName")
    var title: String = "修改密码"
    override fun getLayoutId(): Int =
        R.layout.activity_forget_psw

    override fun initView() {
    }

    override fun initData() {
        // The extra written by start overrides the default; a missing extra leaves the current
        // title.
        title = intent.getStringExtra("titleName") ?: title
        setTitleText(title)
        setBackVisible(true)
        initListeners()
    }

    private fun initListeners() {
        tvGetCode.setOnClickListener(this)
        tvRegister.setOnClickListener(this)
        editPhone.addTextChangedListener(this)
        editSecCodes.addTextChangedListener(this)
        editPwd.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on each edit in any of the three fields, so the button follows their current
        // contents.
        updateRegisterButtonState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * 修改注册按钮状态
     */
    private fun updateRegisterButtonState() {
        val phone = editPhone.text.toString()
        val sms = editSecCodes.text.toString()
        val password = editPwd.text.toString()

        // Only non-emptiness is checked here; the format rules are enforced in onClick.
        if (phone.isNotEmpty() && sms.isNotEmpty() && password.isNotEmpty()) {
            tvRegister.isEnabled = true
            tvRegister.isClickable = true
        } else {
            tvRegister.isEnabled = false
            tvRegister.isClickable = false
        }
    }

    /**
     * 点击事件处理方法
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tvGetCode) {
            //避免按钮快速点击
            tvGetCode.setCanClick(false)
            // Re-enables the button at once because no request is made while a countdown is
            // running.
            if (smsCodeSent) {
                ToastUtils.showShort("短信验证码已发送，请稍候...")
                tvGetCode.setCanClick(true)
                return
            }
            val phone = editPhone.text.toString()
            // On a valid number the button stays disabled until showError or onPasswordReset
            // re-enables it.
            if (PhoneValidator.Companion().isValidPhone(phone)) {
                // 调用 presenter 发送验证码
                resetPresenter.sendCode(phone, "forgot")
            }else{
                tvGetCode.setCanClick(true)
            }
            return
        }

        if (id == R.id.tvRegister) {
            val phone = editPhone.text.toString()
            val sms = editSecCodes.text.toString()
            val pwd1 = editPwd.text.toString()

            // isEmpty is tested first so substring never runs on an empty string; for example
            // 13800000000 passes, while 23800000000 fails on the first digit.
            if (phone.isEmpty() || phone.substring(0, 1) != "1" || phone.length != 11) {
                ToastUtils.showShort("请输入正确的手机号")
                return
            }
            if (sms.isEmpty() || sms.length != 6) {
                ToastUtils.showShort("请输入正确的验证码")
                return
            }

            // The range is inclusive: 8 and 12 characters are accepted, while 7 or 13 are
            // rejected.
            if (pwd1.length in 8..12) {
                // Stays disabled until showMessage or hideLoading4 re-enables it.
                tvRegister.setCanClick(false)
                resetPresenter.resetPassword(sms, pwd1, phone)
            } else {
                ToastUtils.showShort("请输入规范的密码")
            }

            return
        }
    }

    override fun showError(str: String) {
        tvGetCode.setCanClick(true)
        ToastUtils.showShort(str)
    }

    override fun showMessage(str: String) {
        tvRegister.setCanClick(true)
        ToastUtils.showShort(str)
    }

    override fun onPasswordReset() {
        tvGetCode.setCanClick(true)
        // 开始倒计时
        startCountdown()
    }

    /**
     * Success path for the reset: re-enables the submit button, shows a confirmation and closes
     * the screen.
     */
    override fun hideLoading4() {
        tvRegister.setCanClick(true)
        ToastUtils.showShort("修改成功")
        finish()
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): BasePresenter<LoginView> {
        resetPresenter = ResetPasswordPresenter(this)
        return resetPresenter
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        val countdownTime: Long = 60
        // interval emits 0, 1, 2 and so on each second from subscription, and take(61) keeps 0 to
        // 60, which the mapper turns into 60 down to 0 before completing; the ticks arrive off the
        // main thread, hence observeOn before onNext touches the view.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countdownTime + 1)
            .map(CountdownMapper(countdownTime))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Registering with the presenter's disposables lets onDestroy stop the ticks,
                    // so they no longer touch the views after the screen is gone.
                    resetPresenter.disposables?.add(d)
                }

                override fun onNext(t: Long) {
                    // 倒计时中，标记已发送
                    smsCodeSent = true
                    tvGetCode.text = "${t}s"
                    LogUtils.instance.log("倒计时", t.toString())
                }

                override fun onError(e: Throwable) {
                    // Clears the flag so a new code can be requested; the label keeps its last
                    // value.
                    smsCodeSent = false
                }

                override fun onComplete() {
                    // 倒计时结束
                    smsCodeSent = false
                    tvGetCode.text = "重新获取"
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the countdown and anything else held in the presenter's disposables; skipped if
        // that is null.
        resetPresenter.disposables?.dispose()
    }

    companion object {

        fun start(context: Context, str: String) {
            val intent = Intent(context, ForgetActivity::class.java)
            // The key must match the one initData reads.
            intent.putExtra("titleName", str)
            context.startActivity(intent)

        }
    }
}
