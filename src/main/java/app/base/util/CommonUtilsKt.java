/*
 * Static helpers shared across screens. They set a view's enabled state, compound drawables and
 * role badges, map certificate labels to numeric codes and back, and mask phone numbers. They also
 * build today's date as text or as a Calendar, parse yyyy-MM-dd text to epoch millis, and request
 * storage and camera permissions through RxPermissions. The only state is the two mutable duration
 * fields read by their getters, so the methods can be called in any order. Most begin with Kotlin
 * null checks that throw at once when a non-null parameter is null.
 */
package app.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.base.Colors;
import app.base.Drawables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CommonUtilsKt {
    /**
     * These are mutable public statics, so whatever a caller assigns here is what getLongDuration
     * and getShortDuration return from then on.
     */
    public static int LONG_DURATION = 3200;
    public static int SHORT_DURATION = 1000;

    /**
     * Enabled and clickable are set together, so a disabled view neither looks active nor receives
     * clicks, and passing true restores both.
     */
    public static final void setCanClick(View view, boolean can) {
        Intrinsics.checkParameterIsNotNull(view, "$this$canClick");
        view.setEnabled(can);
        view.setClickable(can);
    }

    /**
     * A new list is built on each call, so callers may change it freely. Position plus one is the
     * code toCertificateCode returns for that label: index 0 gives 1, and index 3 gives 4.
     */
    public static final ArrayList<String> getCertificateTypes() {
        ArrayList<String> certificateTypes = new ArrayList<>();
        certificateTypes.add("\u8eab\u4efd\u8bc1\u53f7");
        certificateTypes.add("\u56de\u4e61\u8bc1\u53f7");
        certificateTypes.add("\u901a\u884c\u8bc1\u53f7");
        certificateTypes.add("\u62a4\u7167\u53f7");
        return certificateTypes;
    }

    /**
     * This is the inverse of toCertificateName for the four labels of getCertificateTypes. Any
     * other label falls through to code 1, the same as the first label.
     */
    public static final String toCertificateCode(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        switch (msg) {
            case "\u62a4\u7167\u53f7":
                return "4";
            case "\u56de\u4e61\u8bc1\u53f7":
                return "2";
            case "\u8eab\u4efd\u8bc1\u53f7":
                return "1";
            case "\u901a\u884c\u8bc1\u53f7":
                return "3";
            default:
                break;
        }
        return "1";
    }

    /**
     * Codes 1 to 4 map back to their labels, and any other code yields the label for code 1. So
     * toCertificateCode(toCertificateName(x)) is 1 for every x outside 1 to 4.
     */
    public static final String toCertificateName(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        switch (msg) {
            case "1":
                return "\u8eab\u4efd\u8bc1\u53f7";
            case "2":
                return "\u56de\u4e61\u8bc1\u53f7";
            case "3":
                return "\u901a\u884c\u8bc1\u53f7";
            case "4":
                return "\u62a4\u7167\u53f7";
            default:
                break;
        }
        return "\u8eab\u4efd\u8bc1\u53f7";
    }

    /**
     * A fresh list is returned on each call, and no method in this class maps these labels to
     * codes.
     */
    public static final ArrayList<String> getRepairTypes() {
        ArrayList<String> repairTypes = new ArrayList<>();
        repairTypes.add("\u5176\u4ed6");
        repairTypes.add("\u7f51\u7ebf\u6545\u969c\u62a5\u4fee");
        repairTypes.add("\u7535\u68af\u6545\u969c");
        repairTypes.add("\u5783\u573e\u6876\u66f4\u6362");
        return repairTypes;
    }

    // Hides the middle four digits of an 11-digit phone number.
    public static final String maskPhone(String it) {
        // Length is the only check, so any input not exactly 11 characters long comes back
        // unchanged, whether or not it is digits. For 13812345678 the code keeps indices 0 to 2
        // and 7 to 10, giving 138****5678.
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (it.length() != 11) {
            return it;
        }
        String start = it.substring(0, 3);
        Intrinsics.checkExpressionValueIsNotNull(start, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String end = it.substring(7, 11);
        Intrinsics.checkExpressionValueIsNotNull(end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        return start + "****" + end;
    }

    /**
     * Each known code (1, 2, 3, 7, 8, 9) sets text, text colour and background in one branch and
     * returns. Any other code gets exactly the code 1 styling, so all three properties are always
     * overwritten and nothing from an earlier badge remains.
     */
    public static final void setIdentity(TextView textView, String relCd, Context context) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$setIdentity");
        Intrinsics.checkParameterIsNotNull(relCd, "relCd");
        Intrinsics.checkParameterIsNotNull(context, "context");
        switch (relCd) {
            case "1":
                textView.setText("\u4e1a\u4e3b");
                textView.setTextColor(context.getResources().getColor(Colors.color_owner));
                textView.setBackgroundResource(Drawables.shape_role_owner);
                return;
            case "2":
                textView.setText("\u5bb6\u5c5e");
                textView.setTextColor(context.getResources().getColor(Colors.white));
                textView.setBackgroundResource(Drawables.shape_role_family);
                return;
            case "3":
                textView.setText("\u79df\u6237");
                textView.setTextColor(context.getResources().getColor(Colors.white));
                textView.setBackgroundResource(Drawables.shape_role_tenant);
                return;
            case "7":
                textView.setText("\u672a\u8ba4\u8bc1");
                textView.setTextColor(context.getResources().getColor(Colors.ajlblue50));
                textView.setBackgroundResource(Drawables.shape_not_renzheng);
                return;
            case "8":
                textView.setText("\u5df2\u8ba4\u8bc1");
                textView.setTextColor(context.getResources().getColor(Colors.ajlblue));
                textView.setBackgroundResource(Drawables.shape_3_blue);
                return;
            case "9":
                textView.setText("\u7269\u4e1a");
                textView.setTextColor(context.getResources().getColor(Colors.font_8f3d0b));
                textView.setBackgroundResource(Drawables.shape_role_property);
                return;
            default:
                break;
        }
        textView.setText("\u4e1a\u4e3b");
        textView.setTextColor(context.getResources().getColor(Colors.color_owner));
        textView.setBackgroundResource(Drawables.shape_role_owner);
    }

    /**
     * setCompoundDrawables draws only drawables that have bounds, so the drawable is first sized
     * to its minimum width and height. It is then put on the left, and the other three slots are
     * set to none.
     */
    public static final void setCheckBoxDrawable(Context context, CheckBox view, int res) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Drawable drawable = context.getResources().getDrawable(res);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * This uses the same sizing as setCheckBoxDrawable, but the drawable goes to the right slot
     * and the left, top and bottom slots are cleared.
     */
    public static final void setDrawableRight(TextView textView, Context context, int res) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$setDrawableRight");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Drawable drawable = context.getResources().getDrawable(res);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * This matches setDrawableRight except that the drawable takes the left slot, so calling one
     * after the other keeps only the last drawable.
     */
    public static final void setDrawableLeft(TextView textView, Context context, int res) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$setDrawableLeft");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Drawable drawable = context.getResources().getDrawable(res);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * All four compound drawables are cleared, not only the left one.
     */
    public static final void cleanDrawableLeft(TextView textView, Context context) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$cleanDrawableLeft");
        Intrinsics.checkParameterIsNotNull(context, "context");
        textView.setCompoundDrawables(null, null, null, null);
    }

    public static final int getShortDuration() {
        return SHORT_DURATION;
    }

    public static final int getLongDuration() {
        return LONG_DURATION;
    }

    /**
     * The current time is formatted in the default time zone with the pattern shown. Splitting on
     * dashes and joining the three parts with dashes gives back that same formatted text.
     */
    public static final String getTodayDate() {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd ");
        String format = sd.format(currentTimeMillis);
        Intrinsics.checkExpressionValueIsNotNull(format, "format");
        List split = StringsKt.split((CharSequence) format, new String[]{"-"}, false, 0);
        return ((String) split.get(0)) + "-" + ((String) split.get(1)) + "-" + ((String) split.get(2));
    }

    /**
     * Year, month and day come from the formatted text. The month is reduced by one because
     * Calendar months start at 0, so May becomes 4. Only these three fields are set, so hour,
     * minute and second keep the current time of day from Calendar.getInstance().
     */
    public static final Calendar getTodayCalendar() {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String format = sd.format(currentTimeMillis);
        Intrinsics.checkExpressionValueIsNotNull(format, "format");
        List split = StringsKt.split((CharSequence) format, new String[]{"-"}, false, 0);
        Calendar caleand = Calendar.getInstance();
        caleand.set(Integer.parseInt((String) split.get(0)), Integer.parseInt((String) split.get(1)) - 1, Integer.parseInt((String) split.get(2)));
        Intrinsics.checkExpressionValueIsNotNull(caleand, "caleand");
        return caleand;
    }

    /**
     * The text is parsed as yyyy-MM-dd in the default time zone, and the result is midnight of
     * that day in epoch millis. A ParseException from unparseable text goes back out unchecked
     * through rethrow, so callers need no throws clause.
     */
    public static final long toMillis(String dayTime) {
        try {
            Intrinsics.checkParameterIsNotNull(dayTime, "dayTime");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(dayTime);
            Intrinsics.checkExpressionValueIsNotNull(date, "simpleDateFormat.parse(dayTime)");
            return date.getTime();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * All three permissions are requested together. RxPermissions emits one combined Boolean, true
     * only when every permission was granted, and that value is passed to onRequstComplete.
     */
    public static final void requestStoragePermissions(FragmentActivity activity, Function1<? super Boolean, Unit> onRequstComplete) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(onRequstComplete, "onRequstComplete");
        new RxPermissions(activity).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                onRequstComplete.invoke(it);
            }
        });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as it is. The
        // declared RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
