/*
 * Checks a phone number string before use, showing a short toast that explains the problem
 * whenever it returns false.
 */
package app.base.util;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneValidator {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final boolean isValidPhone(String phone) {
            if (phone.length() == 0){
                ToastUtils.showShort("请输入手机号", new Object[0]);
                return false;
            } else if (phone.length() != 11){
                ToastUtils.showShort("请输入正确的手机号", new Object[0]);
                return false;
            } else {
                // Only the length and a leading 1 are checked, not that every character is a
                // digit: 11 characters starting with 1 pass, while a 10-character number fails at
                // the length check.
                String substring = phone.substring(0, 1);
                if (!"1".equals(substring)){
                    ToastUtils.showShort("请输入正确的手机号", new Object[0]);
                    return false;
                }
            }
            return true;
        }
    }
}
