/*
 * Exposes six drawable resource ids as constants equal to the matching R.drawable entries, so
 * other code can name them here; the private constructor blocks instances.
 */
package app.base;

public final class Drawables {
    public static final int shape_3_blue = R.drawable.shape_3_blue;
    public static final int shape_not_renzheng = R.drawable.shape_not_renzheng;
    public static final int shape_role_family = R.drawable.shape_role_family;
    public static final int shape_role_owner = R.drawable.shape_role_owner;
    public static final int shape_role_property = R.drawable.shape_role_property;
    public static final int shape_role_tenant = R.drawable.shape_role_tenant;

    private Drawables() {
    }
}
