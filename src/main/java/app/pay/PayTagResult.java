/*
 * Serializable value holding a pay tag and a string map of fields, with equality based on both.
 */
package app.pay;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Map;

public final class PayTagResult implements Serializable {

    public String payTag;
    public final Map<String, String> map;

    /**
     * Only the map is checked for null; payTag may be null.
     */
    public PayTagResult(String payTag, Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        this.payTag = payTag;
        this.map = map;
    }

    public final String getPayTag() {
        return this.payTag;
    }

    public final Map<String, String> getMap() {
        return this.map;
    }
    @Override
    public boolean equals(Object o) {
        // 是否是同一个对象
        if (this == o) {
            return true;
        }

        // 是否是 PayTagResult 类型
        if (!(o instanceof PayTagResult)) {
            return false;
        }

        PayTagResult other = (PayTagResult) o;
        // 比较对象的每个域是否完全相同
        return Intrinsics.areEqual((Object) this.payTag, (Object) other.payTag) && Intrinsics.areEqual(this.map, other.map);
    }

    @Override
    public int hashCode() {
        String payTag = this.payTag;
        // A null payTag counts as 0, so with payTag null and an empty map the hash is 0*31 + 0 =
        // 0. Otherwise it is payTag's hash times 31 plus the map's hash.
        int result = (payTag != null ? payTag.hashCode() : 0) * 31;
        Map<String, String> map = this.map;
        return result + (map != null ? map.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PayTagEntity(payTag=" + this.payTag + ", map=" + this.map + ")";
    }
}
