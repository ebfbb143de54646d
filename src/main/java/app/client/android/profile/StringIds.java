/*
 * Exposes six string resource ids as constants equal to the matching R.string entries, so code in
 * this package can refer to them; the private constructor keeps the class from being instantiated.
 */
package app.client.android.profile;

import com.welvilin.android.futurecommunity52.R;

public final class StringIds {
    public static final int add_photo_info = R.string.add_photo_info;
    public static final int elevator_report = R.string.elevator_report;
    public static final int input_problem_description = R.string.input_problem_description;
    public static final int network_failure_report = R.string.network_failure_report;
    public static final int other = R.string.other;
    public static final int trash_change = R.string.trash_change;

    private StringIds() {
    }
}
